// Stand-in for net.minecraft.world.entity.monster.Phantom (Minecraft 1.20.1 / Forge 47): undead flyer (FlyingMob collapsed) that circles an anchor and swoops at its target, hitting it with doHurtTarget; burns in daylight.
package net.minecraft.world.entity.monster;

import java.util.EnumSet;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.Vec3;

public class Phantom extends Mob implements Enemy {
    Vec3 moveTargetPoint = new Vec3(0.0D, 0.0D, 0.0D);
    BlockPos anchorPoint = new BlockPos(0, 0, 0);
    boolean swooping;
    private float speed = 0.1F;

    public Phantom(EntityType<? extends Phantom> type, Level level) {
        super(type, level);
        this.f_21364_ = 5;
        this.m_20242_(true);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new PhantomAttackStrategyGoal());
        this.f_21345_.m_25352_(2, new PhantomSweepAttackGoal());
        this.f_21345_.m_25352_(3, new PhantomCircleAroundAnchorGoal());
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public MobType m_6336_() { return MobType.f_21641_; }

    @Override
    public void m_8107_() { Monster.burnInDaylight(this); super.m_8107_(); }

    @Override
    public void m_7023_(Vec3 travelVector) {
        if (!this.m_6109_()) return;
        Vec3 to = this.moveTargetPoint.m_82546_(this.m_20182_());
        if (to.m_82556_() > 1.0E-5D) {
            this.speed = Math.min(1.0F, this.speed + 0.02F);
            Vec3 want = to.m_82541_().m_82490_(this.speed);
            this.m_20256_(this.m_20184_().m_82549_(want.m_82546_(this.m_20184_()).m_82490_(0.2D)));
            this.m_146922_(-((float) Mth.m_14136_(to.f_82479_, to.f_82481_)) * (180F / (float) Math.PI));
            this.f_20883_ = this.m_146908_();
        }
        this.m_6478_(MoverType.SELF, this.m_20184_());
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData data, CompoundTag tag) {
        this.anchorPoint = this.m_20183_().m_7918_(0, 5, 0);
        return super.m_6518_(level, difficulty, reason, data, tag);
    }

    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) { return false; }

    private void setAnchorAboveTarget(LivingEntity target) { this.anchorPoint = target.m_20183_().m_7918_(0, 20 + this.m_217043_().m_188503_(20), 0); }

    private class PhantomAttackStrategyGoal extends Goal {
        private int nextSweepTick;

        @Override
        public boolean m_8036_() {
            LivingEntity target = Phantom.this.m_5448_();
            return target != null && target.m_6084_() && Phantom.this.m_6779_(target);
        }

        @Override
        public void m_8056_() {
            this.nextSweepTick = m_186073_(10);
            Phantom.this.swooping = false;
            Phantom.this.setAnchorAboveTarget(Phantom.this.m_5448_());
        }

        @Override
        public void m_8041_() { Phantom.this.anchorPoint = Phantom.this.anchorPoint.m_7918_(0, 10 + Phantom.this.m_217043_().m_188503_(20), 0); }

        @Override
        public void m_8037_() {
            if (!Phantom.this.swooping && --this.nextSweepTick <= 0) {
                Phantom.this.swooping = true;
                Phantom.this.setAnchorAboveTarget(Phantom.this.m_5448_());
                this.nextSweepTick = m_186073_((8 + Phantom.this.m_217043_().m_188503_(4)) * 20);
            }
        }
    }

    private class PhantomSweepAttackGoal extends Goal {
        PhantomSweepAttackGoal() { this.m_7021_(EnumSet.of(Goal.Flag.MOVE)); }

        @Override
        public boolean m_8036_() {
            LivingEntity target = Phantom.this.m_5448_();
            return target != null && target.m_6084_() && !target.m_5833_() && Phantom.this.swooping;
        }

        @Override
        public void m_8041_() { Phantom.this.swooping = false; }

        @Override
        public boolean m_183429_() { return true; }

        @Override
        public void m_8037_() {
            LivingEntity target = Phantom.this.m_5448_();
            if (target == null) return;
            Phantom.this.moveTargetPoint = new Vec3(target.m_20185_(), target.m_20227_(0.5D), target.m_20189_());
            if (Phantom.this.m_20191_().m_82400_(0.2D).m_82381_(target.m_20191_())) {
                Phantom.this.m_7327_(target);
                Phantom.this.swooping = false;
            }
        }
    }

    private class PhantomCircleAroundAnchorGoal extends Goal {
        private float angle;

        PhantomCircleAroundAnchorGoal() { this.m_7021_(EnumSet.of(Goal.Flag.MOVE)); }

        @Override
        public boolean m_8036_() { return Phantom.this.m_5448_() == null || !Phantom.this.swooping; }

        @Override
        public void m_8056_() { this.selectNext(); }

        @Override
        public void m_8037_() {
            Vec3 t = Phantom.this.moveTargetPoint;
            if (Phantom.this.m_20275_(t.f_82479_, t.f_82480_, t.f_82481_) < 4.0D) this.selectNext();
        }

        private void selectNext() {
            this.angle += 0.26F;
            BlockPos a = Phantom.this.anchorPoint;
            Phantom.this.moveTargetPoint = new Vec3(a.m_123341_() + 10.0D * Math.cos(this.angle), a.m_123342_(), a.m_123343_() + 10.0D * Math.sin(this.angle));
        }
    }
}
