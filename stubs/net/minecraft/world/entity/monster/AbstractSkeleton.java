// Stand-in for net.minecraft.world.entity.monster.AbstractSkeleton (Minecraft 1.20.1 / Forge 47): undead archer; bow or melee goal chosen from the held item, arrows via performRangedAttack, burns in daylight.
package net.minecraft.world.entity.monster;

import java.util.EnumSet;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.goal.*;
import net.minecraft.world.entity.ai.goal.target.*;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.*;

public abstract class AbstractSkeleton extends Monster implements RangedAttackMob {
    private BowAttackGoal bowGoal;
    private MeleeAttackGoal meleeGoal;

    protected AbstractSkeleton(EntityType<? extends AbstractSkeleton> type, Level level) {
        super(type, level);
        reassessWeaponGoal();
    }

    public static AttributeSupplier.Builder m_32166_() { return Monster.m_33035_().m_22268_(Attributes.f_22279_, 0.25D); }

    @Override
    protected void m_8099_() {
        // Only stroll and targeting goals are added; the game's skeleton also avoids sun and
        // wolves, looks at players and around, and targets baby turtles.
        f_21345_.m_25352_(5, new RandomStrollGoal(this, 1.0D));
        f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, IronGolem.class, true));
    }

    @Override
    public MobType m_6336_() { return MobType.f_21641_; }

    @Override
    public void m_8107_() { Monster.burnInDaylight(this); super.m_8107_(); }

    @Override
    protected void m_213945_(RandomSource random, DifficultyInstance difficulty) { m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42411_)); }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData data, CompoundTag tag) {
        SpawnGroupData result = super.m_6518_(level, difficulty, reason, data, tag);
        m_213945_(m_217043_(), difficulty);
        return result;
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { super.m_8061_(slot, stack); reassessWeaponGoal(); }

    @Override
    public void m_7378_(CompoundTag tag) { super.m_7378_(tag); reassessWeaponGoal(); }

    ItemStack bowStack() { return m_21205_().m_41720_() instanceof BowItem ? m_21205_() : m_21206_(); }

    public void reassessWeaponGoal() {
        if (m_9236_() == null || m_9236_().f_46443_ || f_21345_ == null) return;
        if (this.bowGoal == null) {
            this.bowGoal = new BowAttackGoal(this);
            this.meleeGoal = new MeleeAttackGoal(this, 1.2D, false);
        }
        f_21345_.m_25363_(this.meleeGoal);
        f_21345_.m_25363_(this.bowGoal);
        if (bowStack().m_41720_() instanceof BowItem) {
            this.bowGoal.interval = m_9236_().m_46791_() == Difficulty.HARD ? 20 : 40;
            f_21345_.m_25352_(4, this.bowGoal);
        } else {
            f_21345_.m_25352_(4, this.meleeGoal);
        }
    }

    protected AbstractArrow createArrow(ItemStack bow, float distanceFactor) {
        Arrow arrow = new Arrow(m_9236_(), this);
        // Difficulty adds exactly 0.11 per level here, and only Power is applied; the game adds a
        // random triangle spread and also applies Punch and Flame.
        arrow.m_36781_(distanceFactor * 2.0F + m_9236_().m_46791_().m_19028_() * 0.11F);
        int power = EnchantmentHelper.m_44843_(Enchantments.f_44988_, bow);
        if (power > 0) arrow.m_36781_(arrow.m_36789_() + power * 0.5D + 0.5D);
        return arrow;
    }

    @Override
    public void m_6504_(LivingEntity target, float distanceFactor) {
        AbstractArrow arrow = createArrow(bowStack(), distanceFactor);
        double dx = target.m_20185_() - m_20185_(), dz = target.m_20189_() - m_20189_();
        arrow.m_6686_(dx, target.m_20227_(0.3333333333333333D) - arrow.m_20186_() + Math.sqrt(dx * dx + dz * dz) * 0.2D, dz, 1.6F, (float) (14 - m_9236_().m_46791_().m_19028_() * 4));
        m_5496_(SoundEvents.f_12382_, 1.0F, 1.0F / (m_217043_().m_188501_() * 0.4F + 0.8F));
        m_9236_().m_7967_(arrow);
    }

    static class BowAttackGoal extends Goal {
        private final AbstractSkeleton mob;
        int interval = 40;
        private int attackTime = -1;
        private int drawTicks = -1;

        BowAttackGoal(AbstractSkeleton mob) { this.mob = mob; m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK)); }

        @Override
        public boolean m_8036_() {
            LivingEntity target = this.mob.m_5448_();
            return target != null && target.m_6084_() && this.mob.bowStack().m_41720_() instanceof BowItem;
        }

        @Override
        public void m_8041_() { this.attackTime = this.drawTicks = -1; }

        @Override
        public boolean m_183429_() { return true; }

        @Override
        public void m_8037_() {
            LivingEntity target = this.mob.m_5448_();
            if (target == null) return;
            if (this.mob.m_20280_(target) <= 225.0D) {
                this.mob.m_21573_().m_26573_();
                this.mob.m_146922_(this.mob.f_20885_); // strafing faces the target (vanilla lookAt)
            } else this.mob.m_21573_().m_5624_(target, 1.0D);
            this.mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
            // Shoots after 20 draw ticks with no sight check, no bow use and no strafing; the
            // game's bow goal draws the item and fires only while seeing the target.
            if (this.drawTicks >= 0) {
                if (++this.drawTicks >= 20) {
                    this.drawTicks = -1;
                    this.mob.m_6504_(target, 1.0F);
                    this.attackTime = this.interval;
                }
            } else if (--this.attackTime <= 0) {
                this.drawTicks = 0;
            }
        }
    }
}
