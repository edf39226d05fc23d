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
        f_21364_ = 5;
        m_20242_(true);
    }

    @Override
    protected void m_8099_() {
        f_21345_.m_25352_(1, new PhantomAttackStrategyGoal());
        f_21345_.m_25352_(2, new PhantomSweepAttackGoal());
        f_21345_.m_25352_(3, new PhantomCircleAroundAnchorGoal());
        f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public MobType m_6336_() { return MobType.f_21641_; }

    /**
     * The shared helper only damages a worn head item; the real phantom catches fire in sunlight
     * whatever it wears.
     */
    @Override
    public void m_8107_() { Monster.burnInDaylight(this); super.m_8107_(); }

    @Override
    public void m_7023_(Vec3 travelVector) {
        if (!m_6109_()) return;
        Vec3 to = this.moveTargetPoint.m_82546_(m_20182_());
        if (to.m_82556_() > 1.0E-5D) {
            this.speed = Math.min(1.0F, this.speed + 0.02F);
            Vec3 want = to.m_82541_().m_82490_(this.speed);
            m_20256_(m_20184_().m_82549_(want.m_82546_(m_20184_()).m_82490_(0.2D)));
            m_146922_(-((float) Mth.m_14136_(to.f_82479_, to.f_82481_)) * (180F / (float) Math.PI));
            f_20883_ = m_146908_();
        }
        m_6478_(MoverType.SELF, m_20184_());
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData data, CompoundTag tag) {
        this.anchorPoint = m_20183_().m_7918_(0, 5, 0);
        return super.m_6518_(level, difficulty, reason, data, tag);
    }

    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) { return false; }

    private void setAnchorAboveTarget(LivingEntity target) { this.anchorPoint = target.m_20183_().m_7918_(0, 20 + m_217043_().m_188503_(20), 0); }

    private class PhantomAttackStrategyGoal extends Goal {
        private int nextSweepTick;

        @Override
        public boolean m_8036_() {
            LivingEntity target = m_5448_();
            return target != null && target.m_6084_() && m_6779_(target);
        }

        @Override
        public void m_8056_() {
            this.nextSweepTick = m_186073_(10);
            swooping = false;
            setAnchorAboveTarget(m_5448_());
        }

        @Override
        public void m_8041_() { anchorPoint = anchorPoint.m_7918_(0, 10 + m_217043_().m_188503_(20), 0); }

        @Override
        public void m_8037_() {
            if (!swooping && --this.nextSweepTick <= 0) {
                swooping = true;
                setAnchorAboveTarget(m_5448_());
                this.nextSweepTick = m_186073_((8 + m_217043_().m_188503_(4)) * 20);
            }
        }
    }

    private class PhantomSweepAttackGoal extends Goal {
        PhantomSweepAttackGoal() { m_7021_(EnumSet.of(Goal.Flag.MOVE)); }

        @Override
        public boolean m_8036_() {
            LivingEntity target = m_5448_();
            return target != null && target.m_6084_() && !target.m_5833_() && swooping;
        }

        @Override
        public void m_8041_() { swooping = false; }

        @Override
        public boolean m_183429_() { return true; }

        @Override
        public void m_8037_() {
            LivingEntity target = m_5448_();
            if (target == null) return;
            moveTargetPoint = new Vec3(target.m_20185_(), target.m_20227_(0.5D), target.m_20189_());
            // The real sweep also ends on a wall hit or when hurt, avoids nearby cats and plays a
            // bite sound; none of that is done here.
            if (m_20191_().m_82400_(0.2D).m_82381_(target.m_20191_())) {
                m_7327_(target);
                swooping = false;
            }
        }
    }

    private class PhantomCircleAroundAnchorGoal extends Goal {
        private float angle;

        PhantomCircleAroundAnchorGoal() { m_7021_(EnumSet.of(Goal.Flag.MOVE)); }

        @Override
        public boolean m_8036_() { return m_5448_() == null || !swooping; }

        @Override
        public void m_8056_() { selectNext(); }

        @Override
        public void m_8037_() {
            Vec3 t = moveTargetPoint;
            if (m_20275_(t.f_82479_, t.f_82480_, t.f_82481_) < 4.0D) selectNext();
        }

        /**
         * The circle here has a fixed 10-block radius, height and direction; the real goal varies
         * all three at random.
         */
        private void selectNext() {
            this.angle += 0.26F;
            BlockPos a = anchorPoint;
            moveTargetPoint = new Vec3(a.m_123341_() + 10.0D * Math.cos(this.angle), a.m_123342_(), a.m_123343_() + 10.0D * Math.sin(this.angle));
        }
    }
}
