// Stand-in for net.minecraft.world.entity.projectile.Projectile (Minecraft 1.20.1 / Forge 47): owner (by UUID), shoot, and the per-tick hit test along the motion against entity boxes and the ground (y = 0) dispatching onHit -> onHitEntity/onHitBlock.
package net.minecraft.world.entity.projectile;

import java.util.UUID;
import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

/**
 * Tracks the owner by UUID and finds hits by sampling nine points along each move against entity
 * boxes grown by 0.3 and a floor at y = 0; unlike the game, no block is ray-traced, so only that
 * floor is struck as a block.
 */
public abstract class Projectile extends Entity {
    private UUID ownerUUID;
    private Entity cachedOwner;
    private boolean leftOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

    public void m_5602_(Entity owner) { this.cachedOwner = owner; this.ownerUUID = owner == null ? null : owner.m_20148_(); }

    public Entity m_19749_() {
        if ((this.cachedOwner == null || this.cachedOwner.m_213877_()) && this.ownerUUID != null && m_9236_() instanceof ServerLevel level) {
            this.cachedOwner = level.m_8791_(this.ownerUUID);
        }
        return this.cachedOwner;
    }

    @Override
    protected void m_8097_() { }

    @Override
    public void m_7380_(CompoundTag tag) { if (this.ownerUUID != null) tag.m_128362_("Owner", this.ownerUUID); tag.m_128379_("LeftOwner", this.leftOwner); }

    @Override
    public void m_7378_(CompoundTag tag) {
        if (tag.m_128403_("Owner")) { this.ownerUUID = tag.m_128342_("Owner"); this.cachedOwner = null; }
        this.leftOwner = tag.m_128471_("LeftOwner");
    }

    @Override
    public void m_8119_() {
        if (!this.leftOwner) {
            Entity owner = m_19749_();
            // The game also treats the owner as not yet left while any pickable entity nearby
            // shares its root vehicle; only the owner's own box counts here.
            this.leftOwner = owner == null || !owner.m_20191_().m_82381_(m_20191_().m_82369_(m_20184_()).m_82400_(1.0D));
        }
        super.m_8119_();
    }

    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        double s = 0.0172275D * inaccuracy;
        Vec3 v = new Vec3(x, y, z).m_82541_().m_82520_(s * (f_19796_.m_188500_() - f_19796_.m_188500_()),
                s * (f_19796_.m_188500_() - f_19796_.m_188500_()), s * (f_19796_.m_188500_() - f_19796_.m_188500_())).m_82490_(velocity);
        m_20256_(v);
        m_146922_((float) (Mth.m_14136_(v.f_82479_, v.f_82481_) * (180D / Math.PI)));
        m_146926_((float) (Mth.m_14136_(v.f_82480_, Math.sqrt(v.f_82479_ * v.f_82479_ + v.f_82481_ * v.f_82481_)) * (180D / Math.PI)));
    }

    public void m_37251_(Entity shooter, float xRot, float yRot, float zOffset, float velocity, float inaccuracy) {
        double r = Math.PI / 180D;
        m_6686_(-Math.sin(yRot * r) * Math.cos(xRot * r), -Math.sin((xRot + zOffset) * r), Math.cos(yRot * r) * Math.cos(xRot * r), velocity, inaccuracy);
        Vec3 sm = shooter.m_20184_();
        m_20256_(m_20184_().m_82520_(sm.f_82479_, shooter.m_20096_() ? 0.0D : sm.f_82480_, sm.f_82481_));
    }

    protected boolean m_5603_(Entity target) {
        return !target.m_5833_() && target.m_6084_() && target.m_6087_() && (this.leftOwner || m_19749_() != target);
    }

    protected void m_6532_(HitResult result) {
        if (result instanceof EntityHitResult entityHit) m_5790_(entityHit);
        else if (result instanceof BlockHitResult blockHit) m_8060_(blockHit);
    }

    protected void m_5790_(EntityHitResult result) { }

    protected void m_8060_(BlockHitResult result) { }

    protected HitResult findHit(Vec3 from, Vec3 to) {
        Vec3 d = to.m_82546_(from);
        java.util.List<Entity> near = m_9236_().m_6249_(this, m_20191_().m_82369_(d).m_82400_(1.0D), e -> m_5603_(e) && !holds(e, from));
        for (int i = 0; i <= 8; i++) {
            Vec3 p = from.m_82549_(d.m_82490_(i / 8.0D));
            for (Entity e : near) {
                if (holds(e, p)) return new EntityHitResult(e, p);
            }
            if (p.f_82480_ < 0.0D) return new BlockHitResult(new Vec3(p.f_82479_, 0.0D, p.f_82481_), Direction.UP, BlockPos.m_274561_(p.f_82479_, -1.0D, p.f_82481_), false);
        }
        return null;
    }

    private static boolean holds(Entity e, Vec3 p) {
        return e.m_20191_().m_82400_(0.3D).m_82314_(p.f_82479_, p.f_82480_, p.f_82481_, p.f_82479_, p.f_82480_, p.f_82481_);
    }
}
