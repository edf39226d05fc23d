// Stand-in for net.minecraft.world.entity.projectile.EvokerFangs (Minecraft 1.20.1 / Forge 47): fangs that bite 8 ticks after their warm-up: 6 (indirect) magic damage to live non-owner, non-allied living entities; damage is a constant, as in vanilla.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

/**
 * Bites once, 8 ticks after warm-up; unlike the game, the owner is not saved, invulnerable targets
 * are not skipped, and no bite event reaches clients.
 */
public class EvokerFangs extends Entity {
    private int warmupDelayTicks;
    private int lifeTicks = 22;
    private LivingEntity owner;

    public EvokerFangs(EntityType<? extends EvokerFangs> type, Level level) { super(type, level); }

    public EvokerFangs(Level level, double x, double y, double z, float yRotRadians, int warmupDelay, LivingEntity owner) {
        this(EntityType.f_20569_, level);
        this.warmupDelayTicks = warmupDelay;
        this.owner = owner;
        m_146922_(yRotRadians * (180F / (float) Math.PI));
        m_6034_(x, y, z);
    }

    @Override
    protected void m_8097_() { }

    @Override
    public void m_7378_(CompoundTag tag) { this.warmupDelayTicks = tag.m_128451_("Warmup"); }

    @Override
    public void m_7380_(CompoundTag tag) { tag.m_128405_("Warmup", this.warmupDelayTicks); }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().f_46443_ || --this.warmupDelayTicks >= 0) return;
        if (this.warmupDelayTicks == -8) {
            for (LivingEntity target : m_9236_().m_45976_(LivingEntity.class, m_20191_().m_82377_(0.2D, 0.0D, 0.2D))) {
                if (!target.m_6084_() || target == this.owner) continue;
                if (this.owner == null) target.m_6469_(m_269291_().m_269425_(), 6.0F);
                else if (!this.owner.m_7307_(target)) target.m_6469_(m_269291_().indirectMagic(this, this.owner), 6.0F);
            }
        }
        if (--this.lifeTicks < 0) m_146870_();
    }
}
