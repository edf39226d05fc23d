// Stand-in for net.minecraft.world.entity.projectile.Projectile (Minecraft 1.20.1 / Forge 47): owner (by UUID), shoot, and the per-tick hit test along the motion against entity boxes and the ground (y = 0) dispatching onHit -> onHitEntity/onHitBlock.
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

public abstract class Projectile extends Entity {
    @Nullable
    private UUID ownerUUID;
    @Nullable
    private Entity cachedOwner;
    private boolean leftOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void m_5602_(@Nullable Entity owner) {
        if (owner != null) {
            this.ownerUUID = owner.m_20148_();
            this.cachedOwner = owner;
        } else {
            this.ownerUUID = null;
            this.cachedOwner = null;
        }
    }

    @Nullable
    public Entity m_19749_() {
        if (this.cachedOwner != null && !this.cachedOwner.m_213877_()) {
            return this.cachedOwner;
        }
        if (this.ownerUUID != null && this.m_9236_() instanceof ServerLevel level) {
            this.cachedOwner = level.m_8791_(this.ownerUUID);
            return this.cachedOwner;
        }
        return null;
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        if (this.ownerUUID != null) {
            tag.m_128362_("Owner", this.ownerUUID);
        }
        tag.m_128379_("LeftOwner", this.leftOwner);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        if (tag.m_128403_("Owner")) {
            this.ownerUUID = tag.m_128342_("Owner");
            this.cachedOwner = null;
        }
        this.leftOwner = tag.m_128471_("LeftOwner");
    }

    @Override
    public void m_8119_() {
        if (!this.leftOwner) {
            Entity owner = this.m_19749_();
            this.leftOwner = owner == null || !owner.m_20191_().m_82381_(this.m_20191_().m_82369_(this.m_20184_()).m_82400_(1.0D));
        }
        super.m_8119_();
    }

    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 dir = new Vec3(x, y, z).m_82541_();
        double spread = 0.0172275D * inaccuracy;
        Vec3 v = dir.m_82520_(this.triangle(spread), this.triangle(spread), this.triangle(spread)).m_82490_(velocity);
        this.m_20256_(v);
        double horiz = Math.sqrt(v.f_82479_ * v.f_82479_ + v.f_82481_ * v.f_82481_);
        this.m_146922_((float) (Mth.m_14136_(v.f_82479_, v.f_82481_) * (180D / Math.PI)));
        this.m_146926_((float) (Mth.m_14136_(v.f_82480_, horiz) * (180D / Math.PI)));
    }

    public void m_37251_(Entity shooter, float xRot, float yRot, float zOffset, float velocity, float inaccuracy) {
        double toRad = Math.PI / 180D;
        double x = -Math.sin(yRot * toRad) * Math.cos(xRot * toRad);
        double y = -Math.sin((xRot + zOffset) * toRad);
        double z = Math.cos(yRot * toRad) * Math.cos(xRot * toRad);
        this.m_6686_(x, y, z, velocity, inaccuracy);
        Vec3 sm = shooter.m_20184_();
        this.m_20256_(this.m_20184_().m_82520_(sm.f_82479_, shooter.m_20096_() ? 0.0D : sm.f_82480_, sm.f_82481_));
    }

    private double triangle(double spread) {
        return spread * (this.f_19796_.m_188500_() - this.f_19796_.m_188500_());
    }

    protected boolean m_5603_(Entity target) {
        if (target.m_5833_() || !target.m_6084_() || !target.m_6087_()) return false;
        Entity owner = this.m_19749_();
        return owner == null || this.leftOwner || owner != target;
    }

    protected void m_6532_(HitResult result) {
        if (result instanceof EntityHitResult entityHit) {
            this.m_5790_(entityHit);
        } else if (result instanceof BlockHitResult blockHit) {
            this.m_8060_(blockHit);
        }
    }

    protected void m_5790_(EntityHitResult result) {
    }

    protected void m_8060_(BlockHitResult result) {
    }

    @Nullable
    protected HitResult findHit(Vec3 from, Vec3 to) {
        HitResult best = null;
        double bestT = Double.MAX_VALUE;
        Vec3 d = to.m_82546_(from);
        if (to.f_82480_ < 0.0D) {
            double t = from.f_82480_ <= 0.0D ? 0.0D : from.f_82480_ / (from.f_82480_ - to.f_82480_);
            Vec3 at = new Vec3(from.f_82479_ + d.f_82479_ * t, 0.0D, from.f_82481_ + d.f_82481_ * t);
            best = new BlockHitResult(at, Direction.UP, new BlockPos((int) Math.floor(at.f_82479_), -1, (int) Math.floor(at.f_82481_)), false);
            bestT = t;
        }
        AABB sweep = this.m_20191_().m_82369_(d).m_82400_(1.0D);
        for (Entity e : this.m_9236_().m_6249_(this, sweep, this::m_5603_)) {
            double t = clip(e.m_20191_().m_82400_(0.3D), from, d);
            if (t >= 0.0D && t < bestT) {
                bestT = t;
                best = new EntityHitResult(e, from.m_82549_(d.m_82490_(t)));
            }
        }
        return best;
    }

    private static double clip(AABB box, Vec3 from, Vec3 d) {
        double tMin = 0.0D, tMax = 1.0D;
        double[] o = {from.f_82479_, from.f_82480_, from.f_82481_};
        double[] v = {d.f_82479_, d.f_82480_, d.f_82481_};
        double[] lo = {box.f_82288_, box.f_82289_, box.f_82290_};
        double[] hi = {box.f_82291_, box.f_82292_, box.f_82293_};
        for (int i = 0; i < 3; i++) {
            if (Math.abs(v[i]) < 1.0E-9D) {
                if (o[i] < lo[i] || o[i] > hi[i]) return -1.0D;
            } else {
                double t1 = (lo[i] - o[i]) / v[i];
                double t2 = (hi[i] - o[i]) / v[i];
                tMin = Math.max(tMin, Math.min(t1, t2));
                tMax = Math.min(tMax, Math.max(t1, t2));
                if (tMin > tMax) return -1.0D;
            }
        }
        return tMin;
    }
}
