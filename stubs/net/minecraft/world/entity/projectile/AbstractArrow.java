// Stand-in for net.minecraft.world.entity.projectile.AbstractArrow (Minecraft 1.20.1 / Forge 47): arrow flight (gravity 0.05, drag 0.99), damage = ceil(speed x baseDamage), sticks in the ground, bounces off when the hit does not land.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

public abstract class AbstractArrow extends Projectile {
    private double baseDamage = 2.0D;
    protected boolean inGround;
    private boolean critArrow;
    private int life;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) { super(type, level); }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, double x, double y, double z, Level level) { this(type, level); m_6034_(x, y, z); }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, shooter.m_20185_(), shooter.m_20188_() - 0.1D, shooter.m_20189_(), level);
        m_5602_(shooter);
    }

    public void m_36781_(double damage) { this.baseDamage = damage; }

    public double m_36789_() { return this.baseDamage; }

    public void m_36762_(boolean crit) { this.critArrow = crit; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Once in the ground, this arrow never moves again; the real arrow starts falling when the
        // block it stuck in is gone.
        if (this.inGround) {
            if (!m_9236_().f_46443_ && ++this.life >= 1200) m_146870_();
            return;
        }
        Vec3 pos = m_20182_();
        HitResult hit = findHit(pos, pos.m_82549_(m_20184_()));
        if (hit != null) {
            m_6532_(hit);
            if (m_213877_() || this.inGround) return;
        }
        // Drag is always 0.99 here; the real arrow slows by 0.6 per tick in water.
        Vec3 v = m_20184_();
        m_6034_(m_20185_() + v.f_82479_, m_20186_() + v.f_82480_, m_20189_() + v.f_82481_);
        m_20334_(v.f_82479_ * 0.99D, v.f_82480_ * 0.99D - 0.05D, v.f_82481_ * 0.99D);
        m_146922_((float) (Mth.m_14136_(v.f_82479_, v.f_82481_) * (180D / Math.PI)));
        m_146926_((float) (Mth.m_14136_(v.f_82480_, Math.sqrt(v.f_82479_ * v.f_82479_ + v.f_82481_ * v.f_82481_)) * (180D / Math.PI)));
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        Entity target = result.m_82443_();
        int damage = (int) Math.ceil(Math.min(m_20184_().m_82553_() * this.baseDamage, Integer.MAX_VALUE));
        if (this.critArrow) damage += f_19796_.m_188503_(damage / 2 + 2);
        Entity owner = m_19749_();
        if (owner instanceof LivingEntity shooter) shooter.m_21335_(target);
        if (target.m_6469_(m_269291_().arrow(this, owner == null ? this : owner), (float) damage)) {
            if (target instanceof LivingEntity living && !m_9236_().f_46443_) m_7761_(living);
            m_146870_();
        } else {
            m_20256_(m_20184_().m_82490_(-0.1D));
            m_146922_(m_146908_() + 180.0F);
        }
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        super.m_8060_(result);
        Vec3 at = result.m_82450_();
        m_6034_(at.f_82479_, at.f_82480_, at.f_82481_);
        m_20256_(new Vec3(0.0D, 0.0D, 0.0D));
        this.inGround = true;
    }

    protected void m_7761_(LivingEntity target) { }

    /**
     * Only damage and the in-ground flag are saved; the real arrow also stores life, shake, crit,
     * pierce level and pickup rules.
     */
    @Override
    public void m_7380_(CompoundTag tag) { super.m_7380_(tag); tag.m_128347_("damage", this.baseDamage); tag.m_128379_("inGround", this.inGround); }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("damage")) this.baseDamage = tag.m_128459_("damage");
        this.inGround = tag.m_128471_("inGround");
    }
}
