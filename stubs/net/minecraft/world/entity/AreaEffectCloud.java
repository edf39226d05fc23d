// Stand-in for net.minecraft.world.entity.AreaEffectCloud (Minecraft 1.20.1): a lingering cloud that, after its wait time, gives its effects to living entities inside its radius and shrinks.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.*;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/**
 * Applies its effects every fifth tick after the wait time to living entities within its
 * horizontal radius, as Minecraft's cloud does, but with a fixed 20-tick reapplication delay and
 * no duration-on-use or potion-immunity check.
 */
public class AreaEffectCloud extends Entity implements TraceableEntity {
    private static final EntityDataAccessor<Float> DATA_RADIUS = SynchedEntityData.m_135353_(AreaEffectCloud.class, EntityDataSerializers.f_135029_);
    private final List<MobEffectInstance> effects = new ArrayList<>();
    private final Map<Entity, Integer> victims = new HashMap<>();
    private int duration = 600;
    private int waitTime = 20;
    private float radiusOnUse;
    private float radiusPerTick;
    private LivingEntity owner;

    public AreaEffectCloud(EntityType<? extends AreaEffectCloud> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
    }

    public AreaEffectCloud(Level level, double x, double y, double z) {
        this(EntityType.f_20476_, level);
        this.m_6034_(x, y, z);
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(DATA_RADIUS, 3.0F);
    }

    @Override
    protected AABB makeBoundingBox() {
        float r = f_19804_ == null || !f_19804_.m_285897_(DATA_RADIUS) ? 3.0F : m_19743_();
        return new AABB(m_20185_() - r, m_20186_(), m_20189_() - r, m_20185_() + r, m_20186_() + 0.5D, m_20189_() + r);
    }

    public void m_19712_(float radius) {
        if (!m_9236_().f_46443_) f_19804_.m_135381_(DATA_RADIUS, Math.max(0.0F, Math.min(radius, 32.0F)));
        m_6034_(m_20185_(), m_20186_(), m_20189_());
    }

    public float m_19743_() {
        return f_19804_.m_135370_(DATA_RADIUS);
    }

    public void m_19716_(MobEffectInstance effect) {
        effects.add(effect);
    }

    /**
     * Ignores the particle, which Minecraft keeps in synched data.
     */
    public void m_19724_(ParticleOptions particle) {
    }

    public int m_19748_() {
        return duration;
    }

    public void m_19734_(int duration) {
        this.duration = duration;
    }

    public void m_19740_(int waitTime) {
        this.waitTime = waitTime;
    }

    public void m_19732_(float radiusOnUse) {
        this.radiusOnUse = radiusOnUse;
    }

    public void m_19738_(float radiusPerTick) {
        this.radiusPerTick = radiusPerTick;
    }

    public void m_19718_(LivingEntity owner) {
        this.owner = owner;
    }

    @Override
    public LivingEntity m_19749_() {
        return owner;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().f_46443_ || f_19797_ < waitTime) return;
        float radius = m_19743_() + radiusPerTick;
        if (f_19797_ >= waitTime + duration || radiusPerTick != 0.0F && radius < 0.5F) {
            m_146870_();
            return;
        }
        if (radiusPerTick != 0.0F) m_19712_(radius);
        if (f_19797_ % 5 != 0 || effects.isEmpty()) return;

        victims.entrySet().removeIf(e -> f_19797_ >= e.getValue());
        for (LivingEntity living : m_9236_().m_6443_(LivingEntity.class, m_20191_(), e -> true)) {
            double dx = living.m_20185_() - m_20185_();
            double dz = living.m_20189_() - m_20189_();
            if (victims.containsKey(living) || dx * dx + dz * dz > (double) (radius * radius)) continue;
            victims.put(living, f_19797_ + 20);
            for (MobEffectInstance instance : effects) {
                if (instance.m_19544_().m_8093_()) instance.m_19544_().m_19461_(this, m_19749_(), living, instance.m_19564_(), 0.5D);
                else living.m_147207_(new MobEffectInstance(instance), this);
            }
            if (radiusOnUse != 0.0F) {
                radius += radiusOnUse;
                if (radius < 0.5F) {
                    m_146870_();
                    return;
                }
                m_19712_(radius);
            }
        }
    }

    /**
     * Loads nothing, unlike Minecraft, which reads age, duration, radius and effects.
     */
    @Override
    protected void m_7378_(CompoundTag tag) {
    }

    /**
     * Writes nothing, whereas Minecraft saves those same fields.
     */
    @Override
    protected void m_7380_(CompoundTag tag) {
    }
}
