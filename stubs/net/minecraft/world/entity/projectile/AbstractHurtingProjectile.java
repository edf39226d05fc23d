// Stand-in for net.minecraft.world.entity.projectile.AbstractHurtingProjectile (Minecraft 1.20.1 / Forge 47): self-propelled projectile: no gravity, accelerates by (xPower, yPower, zPower), inertia 0.95, can be punched back by an attacker.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

/**
 * Moves a powered projectile each tick by its current velocity, then adds the power vector and
 * scales by 0.95; unlike the game, inertia never drops to 0.8 in water, the projectile is never
 * set burning, and being hurt skips the invulnerability check.
 */
public abstract class AbstractHurtingProjectile extends Projectile {
    public double f_36813_;
    public double f_36814_;
    public double f_36815_;

    protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, Level level) { super(type, level); }

    public AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, double x, double y, double z,
                                     double dx, double dy, double dz, Level level) {
        this(type, level);
        m_7678_(x, y, z, m_146908_(), m_146909_());
        double d = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (d != 0.0D) {
            f_36813_ = dx / d * 0.1D;
            f_36814_ = dy / d * 0.1D;
            f_36815_ = dz / d * 0.1D;
        }
    }

    public AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, LivingEntity shooter,
                                     double dx, double dy, double dz, Level level) {
        this(type, shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_(), dx, dy, dz, level);
        m_5602_(shooter);
        m_146922_(shooter.m_146908_());
        m_146926_(shooter.m_146909_());
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        Vec3 pos = m_20182_();
        HitResult hit = findHit(pos, pos.m_82549_(m_20184_()));
        if (hit != null) m_6532_(hit);
        Vec3 v = m_20184_();
        m_20256_(v.m_82520_(f_36813_, f_36814_, f_36815_).m_82490_(0.95D));
        m_6034_(m_20185_() + v.f_82479_, m_20186_() + v.f_82480_, m_20189_() + v.f_82481_);
    }

    @Override
    public boolean m_6087_() { return true; }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        Entity attacker = source.m_7639_();
        if (attacker == null) return false;
        Vec3 look = attacker.m_20154_();
        m_20256_(look);
        f_36813_ = look.f_82479_ * 0.1D;
        f_36814_ = look.f_82480_ * 0.1D;
        f_36815_ = look.f_82481_ * 0.1D;
        m_5602_(attacker);
        return true;
    }

    @Override
    public void m_7380_(CompoundTag tag) { super.m_7380_(tag); tag.m_128347_("xPower", f_36813_); tag.m_128347_("yPower", f_36814_); tag.m_128347_("zPower", f_36815_); }

    @Override
    public void m_7378_(CompoundTag tag) { super.m_7378_(tag); f_36813_ = tag.m_128459_("xPower"); f_36814_ = tag.m_128459_("yPower"); f_36815_ = tag.m_128459_("zPower"); }
}
