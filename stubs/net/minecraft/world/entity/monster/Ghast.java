// Stand-in for net.minecraft.world.entity.monster.Ghast (Minecraft 1.20.1 / Forge 47): floating flyer (FlyingMob collapsed) that charges (synced flag) and shoots large fireballs at its target.
package net.minecraft.world.entity.monster;

import java.util.EnumSet;

import net.minecraft.network.syncher.*;
import net.minecraft.util.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * No explosion power is stored, so fireballs always get power 1, and a fireball reflected by a
 * player does not deal the ghast the lethal damage the real class gives it.
 */
public class Ghast extends Mob implements Enemy {
    private static final EntityDataAccessor<Boolean> DATA_IS_CHARGING = SynchedEntityData.m_135353_(Ghast.class, EntityDataSerializers.f_135035_);

    public Ghast(EntityType<? extends Ghast> type, Level level) {
        super(type, level);
        f_21364_ = 5;
        f_21342_ = new GhastMoveControl(this);
        m_20242_(true);
    }

    public static AttributeSupplier.Builder m_32752_() {
        return Mob.m_21552_().m_22268_(Attributes.f_22276_, 10.0D).m_22268_(Attributes.f_22277_, 100.0D);
    }

    @Override
    protected void m_8097_() { super.m_8097_(); f_19804_.m_135372_(DATA_IS_CHARGING, false); }

    @Override
    protected void m_8099_() {
        f_21345_.m_25352_(5, new RandomFloatAroundGoal(this));
        f_21345_.m_25352_(7, new GhastLookGoal(this));
        f_21345_.m_25352_(7, new GhastShootFireballGoal(this));
        f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false,
                e -> Math.abs(e.m_20186_() - m_20186_()) <= 4.0D));
    }

    public boolean m_32756_() { return f_19804_.m_135370_(DATA_IS_CHARGING); }

    public void m_32758_(boolean charging) { f_19804_.m_135381_(DATA_IS_CHARGING, charging); }

    /**
     * The travel vector is ignored and the damping never changes; the real flying mob slows
     * differently in water and lava.
     */
    @Override
    public void m_7023_(Vec3 travelVector) {
        if (!m_6109_()) return;
        m_6478_(MoverType.SELF, m_20184_());
        m_20256_(m_20184_().m_82490_(0.91D));
    }

    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) { return false; }

    public static class GhastShootFireballGoal extends Goal {
        private final Ghast ghast;
        public int chargeTime;

        public GhastShootFireballGoal(Ghast ghast) { this.ghast = ghast; }

        @Override
        public boolean m_8036_() { return this.ghast.m_5448_() != null; }

        @Override
        public void m_8056_() { this.chargeTime = 0; }

        @Override
        public void m_8041_() { this.ghast.m_32758_(false); }

        @Override
        public boolean m_183429_() { return true; }

        @Override
        public void m_8037_() {
            LivingEntity target = this.ghast.m_5448_();
            if (target == null) return;
            // The real goal also needs line of sight and plays a warning sound at charge 10 and a
            // shot sound on firing; neither happens here.
            if (target.m_20280_(this.ghast) < 4096.0D) {
                if (++this.chargeTime == 20) {
                    Vec3 view = this.ghast.m_20154_().m_82490_(4.0D);
                    Vec3 at = new Vec3(this.ghast.m_20185_() + view.f_82479_, this.ghast.m_20227_(0.5D) + 0.5D, this.ghast.m_20189_() + view.f_82481_);
                    Vec3 d = new Vec3(target.m_20185_(), target.m_20227_(0.5D), target.m_20189_()).m_82546_(at);
                    LargeFireball fireball = new LargeFireball(this.ghast.m_9236_(), this.ghast, d.f_82479_, d.f_82480_, d.f_82481_, 1);
                    fireball.m_6034_(at.f_82479_, at.f_82480_, at.f_82481_);
                    this.ghast.m_9236_().m_7967_(fireball);
                    this.chargeTime = -40;
                }
            } else if (this.chargeTime > 0) --this.chargeTime;
            this.ghast.m_32758_(this.chargeTime > 10);
        }
    }

    static class RandomFloatAroundGoal extends Goal {
        private final Ghast ghast;

        RandomFloatAroundGoal(Ghast ghast) { this.ghast = ghast; m_7021_(EnumSet.of(Goal.Flag.MOVE)); }

        @Override
        public boolean m_8036_() {
            double d = this.ghast.m_21566_() instanceof GhastMoveControl c && c.m_24995_() ? c.distSq() : 0.0D;
            return d < 1.0D || d > 3600.0D;
        }

        @Override
        public boolean m_8045_() { return false; }

        @Override
        public void m_8056_() {
            RandomSource r = this.ghast.m_217043_();
            this.ghast.m_21566_().m_6849_(this.ghast.m_20185_() + (r.m_188501_() * 2.0F - 1.0F) * 16.0F,
                    Math.max(1.0D, this.ghast.m_20186_() + (r.m_188501_() * 2.0F - 1.0F) * 16.0F), this.ghast.m_20189_() + (r.m_188501_() * 2.0F - 1.0F) * 16.0F, 1.0D);
        }
    }

    static class GhastLookGoal extends Goal {
        private final Ghast ghast;

        GhastLookGoal(Ghast ghast) { this.ghast = ghast; m_7021_(EnumSet.of(Goal.Flag.LOOK)); }

        @Override
        public boolean m_8036_() { return true; }

        @Override
        public boolean m_183429_() { return true; }

        @Override
        public void m_8037_() {
            LivingEntity target = this.ghast.m_5448_();
            Vec3 d = target != null && target.m_20280_(this.ghast) < 4096.0D ? target.m_20182_().m_82546_(this.ghast.m_20182_()) : this.ghast.m_20184_();
            if (d.f_82479_ * d.f_82479_ + d.f_82481_ * d.f_82481_ > 1.0E-7D) {
                this.ghast.m_146922_(-((float) Mth.m_14136_(d.f_82479_, d.f_82481_)) * (180F / (float) Math.PI));
                this.ghast.f_20883_ = this.ghast.m_146908_();
            }
        }
    }

    static class GhastMoveControl extends MoveControl {
        private int floatDuration;

        GhastMoveControl(Ghast ghast) { super(ghast); }

        double distSq() { return f_24974_.m_20275_(f_24975_, f_24976_, f_24977_); }

        @Override
        public void m_8126_() {
            // Unlike the real control, this never checks collisions along the path, and it waits
            // once within one block of the wanted point.
            if (f_24981_ != MoveControl.Operation.MOVE_TO || this.floatDuration-- > 0) return;
            this.floatDuration += f_24974_.m_217043_().m_188503_(5) + 2;
            Vec3 to = new Vec3(f_24975_, f_24976_, f_24977_).m_82546_(f_24974_.m_20182_());
            if (to.m_82553_() < 1.0D) f_24981_ = MoveControl.Operation.WAIT;
            else f_24974_.m_20256_(f_24974_.m_20184_().m_82549_(to.m_82541_().m_82490_(0.1D)));
        }
    }
}
