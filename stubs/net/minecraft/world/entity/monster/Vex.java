// Stand-in for net.minecraft.world.entity.monster.Vex (Minecraft 1.20.1 / Forge 47): wall-passing flyer with its own move control, charge attack (synced flag), owner, bound origin and limited life.
package net.minecraft.world.entity.monster;

import java.util.EnumSet;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.*;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.*;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.Vec3;

public class Vex extends Monster {
    private static final EntityDataAccessor<Boolean> DATA_CHARGING = SynchedEntityData.m_135353_(Vex.class, EntityDataSerializers.f_135035_);
    Mob owner;
    private BlockPos boundOrigin;
    private boolean hasLimitedLife;
    private int limitedLifeTicks;

    public Vex(EntityType<? extends Vex> type, Level level) {
        super(type, level);
        f_21342_ = new VexMoveControl(this);
        f_21364_ = 3;
    }

    public static AttributeSupplier.Builder m_34040_() {
        return Monster.m_33035_().m_22268_(Attributes.f_22276_, 14.0D).m_22268_(Attributes.f_22281_, 4.0D);
    }

    @Override
    protected void m_8097_() { super.m_8097_(); f_19804_.m_135372_(DATA_CHARGING, false); }

    /**
     * Unlike the real Vex, no goal floats or looks at players or mobs, and being hurt does not
     * alert other raiders.
     */
    @Override
    protected void m_8099_() {
        f_21345_.m_25352_(4, new VexChargeAttackGoal());
        f_21345_.m_25352_(8, new VexRandomMoveGoal());
        f_21346_.m_25352_(1, new HurtByTargetGoal(this, Raider.class));
        f_21346_.m_25352_(2, new VexCopyOwnerTargetGoal());
        f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void m_8119_() {
        f_19794_ = true;
        super.m_8119_();
        f_19794_ = false;
        m_20242_(true);
        if (!m_9236_().f_46443_ && this.hasLimitedLife && --this.limitedLifeTicks <= 0) {
            this.limitedLifeTicks = 20;
            m_6469_(m_269291_().starve(), 1.0F);
        }
    }

    @Override
    public void m_7023_(Vec3 travelVector) {
        if (!m_6109_()) return;
        m_6478_(MoverType.SELF, m_20184_());
        m_20256_(m_20184_().m_82490_(0.91D));
    }

    @Override
    protected void m_213945_(RandomSource random, DifficultyInstance difficulty) {
        m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42383_));
        m_21409_(EquipmentSlot.MAINHAND, 0.0F);
    }

    /**
     * The real spawn setup also enchants the sword by difficulty; only the plain sword is given
     * here.
     */
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData data, CompoundTag tag) {
        m_213945_(m_217043_(), difficulty);
        return super.m_6518_(level, difficulty, reason, data, tag);
    }

    /**
     * The real Vex also saves and loads its bound origin; only the remaining life is kept here, so
     * the origin is null after a reload.
     */
    @Override
    public void m_7378_(CompoundTag tag) { super.m_7378_(tag); if (tag.m_128441_("LifeTicks")) m_33987_(tag.m_128451_("LifeTicks")); }

    @Override
    public void m_7380_(CompoundTag tag) { super.m_7380_(tag); if (this.hasLimitedLife) tag.m_128405_("LifeTicks", this.limitedLifeTicks); }

    public void m_33994_(Mob owner) { this.owner = owner; }

    public BlockPos m_34027_() { return this.boundOrigin; }

    public void m_34033_(BlockPos pos) { this.boundOrigin = pos; }

    public void m_33987_(int ticks) { this.hasLimitedLife = true; this.limitedLifeTicks = ticks; }

    public boolean m_34028_() { return f_19804_.m_135370_(DATA_CHARGING); }

    public void m_34042_(boolean charging) { f_19804_.m_135381_(DATA_CHARGING, charging); }

    void moveToEye(LivingEntity target) { Vec3 eye = target.m_146892_(); f_21342_.m_6849_(eye.f_82479_, eye.f_82480_, eye.f_82481_, 1.0D); }

    private class VexMoveControl extends MoveControl {
        VexMoveControl(Vex vex) { super(vex); }

        @Override
        public void m_8126_() {
            if (f_24981_ != MoveControl.Operation.MOVE_TO) return;
            Vec3 to = new Vec3(f_24975_ - m_20185_(), f_24976_ - m_20186_(), f_24977_ - m_20189_());
            double dist = to.m_82553_();
            if (dist < m_20191_().m_82309_()) {
                f_24981_ = MoveControl.Operation.WAIT;
                m_20256_(m_20184_().m_82490_(0.5D));
            } else {
                m_20256_(m_20184_().m_82549_(to.m_82490_(f_24978_ * 0.05D / dist)));
                Vec3 d = m_5448_() == null ? m_20184_() : m_5448_().m_20182_().m_82546_(m_20182_());
                m_146922_(-((float) Mth.m_14136_(d.f_82479_, d.f_82481_)) * (180F / (float) Math.PI));
                f_20883_ = m_146908_();
            }
        }
    }

    private class VexChargeAttackGoal extends Goal {
        VexChargeAttackGoal() { m_7021_(EnumSet.of(Goal.Flag.MOVE)); }

        @Override
        public boolean m_8036_() {
            LivingEntity target = m_5448_();
            return target != null && target.m_6084_() && !m_21566_().m_24995_()
                    && m_217043_().m_188503_(m_186073_(7)) == 0 && m_20280_(target) > 4.0D;
        }

        @Override
        public boolean m_8045_() {
            LivingEntity target = m_5448_();
            return m_21566_().m_24995_() && m_34028_() && target != null && target.m_6084_();
        }

        @Override
        public void m_8056_() {
            moveToEye(m_5448_());
            m_34042_(true);
            m_5496_(SoundEvents.f_12500_, 1.0F, 1.0F);
        }

        @Override
        public void m_8041_() { m_34042_(false); }

        @Override
        public boolean m_183429_() { return true; }

        @Override
        public void m_8037_() {
            LivingEntity target = m_5448_();
            if (target == null) return;
            if (m_20191_().m_82381_(target.m_20191_())) {
                m_7327_(target);
                m_34042_(false);
            } else if (m_20280_(target) < 9.0D) {
                moveToEye(target);
            }
        }
    }

    private class VexRandomMoveGoal extends Goal {
        VexRandomMoveGoal() { m_7021_(EnumSet.of(Goal.Flag.MOVE)); }

        @Override
        public boolean m_8036_() { return !m_21566_().m_24995_() && m_217043_().m_188503_(m_186073_(7)) == 0; }

        @Override
        public boolean m_8045_() { return false; }

        /**
         * The real goal tries up to three spots and moves only to an empty block, aiming at its
         * centre; this one takes the first roll without checking.
         */
        @Override
        public void m_8056_() {
            BlockPos o = boundOrigin == null ? m_20183_() : boundOrigin;
            RandomSource r = m_217043_();
            f_21342_.m_6849_(o.m_123341_() + r.m_188503_(15) - 6.5D, Math.max(0.5D, o.m_123342_() + r.m_188503_(11) - 4.5D), o.m_123343_() + r.m_188503_(15) - 6.5D, 0.25D);
        }
    }

    private class VexCopyOwnerTargetGoal extends Goal {
        @Override
        public boolean m_8036_() {
            LivingEntity t = owner == null ? null : owner.m_5448_();
            return t != null && t.m_6084_() && m_5448_() != t && m_6779_(t);
        }

        @Override
        public boolean m_8045_() { return false; }

        @Override
        public void m_8056_() { m_6710_(owner.m_5448_()); }
    }
}
