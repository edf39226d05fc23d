// Stand-in for net.minecraft.world.entity.AreaEffectCloud (Minecraft 1.20.1): a lingering cloud that, after its wait time, gives its effects to living entities inside its radius and shrinks.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.*;
import net.minecraft.network.syncher.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class AreaEffectCloud extends Entity implements TraceableEntity {
    private static final EntityDataAccessor<Float> DATA_RADIUS = SynchedEntityData.m_135353_(AreaEffectCloud.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Boolean> DATA_WAITING = SynchedEntityData.m_135353_(AreaEffectCloud.class, EntityDataSerializers.f_135035_);
    private Potion potion;
    private final List<MobEffectInstance> effects = new ArrayList<>();
    private final Map<Entity, Integer> victims = new HashMap<>();
    private int duration = 600;
    private int waitTime = 20;
    private int reapplicationDelay = 20;
    private int durationOnUse;
    private float radiusOnUse;
    private float radiusPerTick;
    private LivingEntity owner;
    private UUID ownerUUID;
    private ParticleOptions particle;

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
        this.f_19804_.m_135372_(DATA_WAITING, false);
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

    public List<MobEffectInstance> cloudEffects() {
        List<MobEffectInstance> list = new ArrayList<>();
        if (potion != null) list.addAll(potion.m_43488_());
        list.addAll(effects);
        return list;
    }


    public void m_19724_(ParticleOptions particle) {
        this.particle = particle;
    }

    protected void m_19730_(boolean waiting) {
        f_19804_.m_135381_(DATA_WAITING, waiting);
    }

    public boolean m_19747_() {
        return f_19804_.m_135370_(DATA_WAITING);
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
        this.ownerUUID = owner == null ? null : owner.m_20148_();
    }

    @Override
    public LivingEntity m_19749_() {
        if (owner == null && ownerUUID != null && m_9236_() instanceof ServerLevel level && level.m_8791_(ownerUUID) instanceof LivingEntity living) {
            owner = living;
        }
        return owner;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().f_46443_) return;
        float radius = m_19743_();
        if (f_19797_ >= waitTime + duration) {
            m_146870_();
            return;
        }
        boolean waiting = f_19797_ < waitTime;
        if (m_19747_() != waiting) m_19730_(waiting);
        if (waiting) return;
        if (radiusPerTick != 0.0F) {
            radius += radiusPerTick;
            if (radius < 0.5F) {
                m_146870_();
                return;
            }
            m_19712_(radius);
        }
        if (f_19797_ % 5 == 0) {
            victims.entrySet().removeIf(e -> f_19797_ >= e.getValue());
            List<MobEffectInstance> list = cloudEffects();
            if (list.isEmpty()) {
                victims.clear();
                return;
            }
            List<LivingEntity> inside = m_9236_().m_6443_(LivingEntity.class, m_20191_(), e -> true);
            for (LivingEntity living : inside) {
                if (victims.containsKey(living)) continue;
                double dx = living.m_20185_() - m_20185_();
                double dz = living.m_20189_() - m_20189_();
                if (dx * dx + dz * dz > (double) (radius * radius)) continue;
                victims.put(living, f_19797_ + reapplicationDelay);
                for (MobEffectInstance instance : list) {
                    if (instance.m_19544_().m_8093_()) {
                        instance.m_19544_().m_19461_(this, m_19749_(), living, instance.m_19564_(), 0.5D);
                    } else {
                        living.m_147207_(new MobEffectInstance(instance), this);
                    }
                }
                if (radiusOnUse != 0.0F) {
                    radius += radiusOnUse;
                    if (radius < 0.5F) {
                        m_146870_();
                        return;
                    }
                    m_19712_(radius);
                }
                if (durationOnUse != 0) {
                    duration += durationOnUse;
                    if (duration <= 0) {
                        m_146870_();
                        return;
                    }
                }
            }
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        f_19797_ = tag.m_128451_("Age");
        duration = tag.m_128451_("Duration");
        waitTime = tag.m_128451_("WaitTime");
        reapplicationDelay = tag.m_128451_("ReapplicationDelay");
        durationOnUse = tag.m_128451_("DurationOnUse");
        radiusOnUse = tag.m_128457_("RadiusOnUse");
        radiusPerTick = tag.m_128457_("RadiusPerTick");
        m_19712_(tag.m_128457_("Radius"));
        if (tag.m_128403_("Owner")) ownerUUID = tag.m_128342_("Owner");
        effects.clear();
        ListTag list = tag.m_128437_("Effects", 10);
        for (int i = 0; i < list.size(); i++) {
            MobEffectInstance instance = MobEffectInstance.m_19560_(list.m_128728_(i));
            if (instance != null) effects.add(instance);
        }
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128405_("Age", f_19797_);
        tag.m_128405_("Duration", duration);
        tag.m_128405_("WaitTime", waitTime);
        tag.m_128405_("ReapplicationDelay", reapplicationDelay);
        tag.m_128405_("DurationOnUse", durationOnUse);
        tag.m_128350_("RadiusOnUse", radiusOnUse);
        tag.m_128350_("RadiusPerTick", radiusPerTick);
        tag.m_128350_("Radius", m_19743_());
        if (ownerUUID != null) tag.m_128362_("Owner", ownerUUID);
        if (!effects.isEmpty()) {
            ListTag list = new ListTag();
            for (MobEffectInstance instance : effects) list.add(instance.m_19555_(new CompoundTag()));
            tag.m_128365_("Effects", list);
        }
    }
}
