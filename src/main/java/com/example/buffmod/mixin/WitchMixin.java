/*
 * Changes witch behaviour in three places. Goal setup swaps the stock ranged attack for
 * CustomRangedAttackGoal; aiStep randomizes the drink the witch equips and raises three chance
 * constants; and performRangedAttack is replaced by a throw carrying one random negative effect.
 * The effect pools come from ModEventHandler.POSITIVE_EFFECTS and NEGATIVE_EFFECTS. An empty pool
 * turns the related step into a no-op or, for the attack, into no throw at all.
 */
package com.example.buffmod.mixin;

import com.example.buffmod.entity.ai.CustomRangedAttackGoal;
import com.example.buffmod.event.ModEventHandler;

import java.util.List;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.RangedAttackGoal;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Witch.class)
public abstract class WitchMixin {

    @Inject(method = "registerGoals", at = @At("RETURN"))
    private void modifyRangedAttackGoal(CallbackInfo ci) {
        Witch self = (Witch) (Object) this;
        // 移除原版远程攻击目标
        self.f_21345_.m_148105_().removeIf(wrappedGoal -> wrappedGoal.m_26015_() instanceof RangedAttackGoal);
        // 添加自定义远程攻击目标
        self.f_21345_.m_25352_(2, new CustomRangedAttackGoal(self, 1.0D, 20, 15.0f));
    }

    @Inject(method = "aiStep", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/monster/Witch;setItemSlot(Lnet/minecraft/world/entity/EquipmentSlot;Lnet/minecraft/world/item/ItemStack;)V", ordinal = 1, shift = At.Shift.AFTER))
    private void randomizePositivePotion(CallbackInfo ci) {
        Witch self = (Witch) (Object) this;
        ItemStack stack = self.m_6844_(EquipmentSlot.MAINHAND);
        if (!stack.m_150930_(Items.f_42589_)) {
            return;
        }
        List<MobEffect> positives = ModEventHandler.POSITIVE_EFFECTS;
        if (!positives.isEmpty()) {
            int idx = self.m_217043_().m_188503_(positives.size());
            MobEffect effect = positives.get(idx);
            int amp = self.m_217043_().m_188503_(2);
            int dur = 200 + self.m_217043_().m_188503_(200);
            PotionUtils.m_43552_(stack, List.of(new MobEffectInstance(effect, dur, amp)));
        }
    }

    @ModifyConstant(method = "aiStep", constant = @Constant(floatValue = 0.15F))
    private float increaseDrinkChanceFireWater(float original) {
        return 0.4F;
    }

    @ModifyConstant(method = "aiStep", constant = @Constant(floatValue = 0.05F))
    private float increaseHealingChance(float original) {
        return 0.3F;
    }

    @ModifyConstant(method = "aiStep", constant = @Constant(floatValue = 0.5F))
    private float increaseSwiftnessChance(float original) {
        return 0.7F;
    }

    @Inject(method = "performRangedAttack", at = @At("HEAD"), cancellable = true)
    private void onPerformRangedAttack(LivingEntity target, float distanceFactor, CallbackInfo ci) {
        Witch self = (Witch) (Object) this;
        // Returning without cancel lets the original method run, so the stock attack still applies
        // when level.f_46443_ is true, self.m_34161_() is true or the target is a Raider.
        if (self.m_9236_().f_46443_)
            return;
        if (self.m_34161_())
            return;
        if (target instanceof Raider)
            return;

        Vec3 targetVelocity = target.m_20184_();
        // Aim leads the target horizontally by one tick of its velocity; vertical aim ignores
        // velocity.
        double dx = target.m_20185_() + targetVelocity.f_82479_ - self.m_20185_();
        double dy = target.m_20188_() - 1.1F - self.m_20186_();
        double dz = target.m_20189_() + targetVelocity.f_82481_ - self.m_20189_();
        double horizDist = Math.sqrt(dx * dx + dz * dz);

        List<MobEffect> negatives = ModEventHandler.NEGATIVE_EFFECTS;
        // When the pool is empty nothing is thrown, and the cancel after this block still stops
        // the original throw.
        if (!negatives.isEmpty()) {
            int idx = self.m_217043_().m_188503_(negatives.size());
            MobEffect effect = negatives.get(idx);
            int amp = self.m_217043_().m_188503_(3);
            int dur = 200 + self.m_217043_().m_188503_(200);

            ItemStack potionStack = new ItemStack(Items.f_42736_);
            PotionUtils.m_43552_(potionStack, List.of(new MobEffectInstance(effect, dur, amp)));

            ThrownPotion thrownPotion = new ThrownPotion(self.m_9236_(), self);
            thrownPotion.m_37446_(potionStack);
            thrownPotion.m_146926_(thrownPotion.m_146909_() + 20.0F);
            // Lob compensation adds a fifth of the horizontal distance; e.g. a target 10 blocks
            // away raises dy by 2.0.
            thrownPotion.m_6686_(dx, dy + horizDist * 0.2D, dz, 0.75F, 2.0F);
            if (!self.m_20067_()) {
                self.m_9236_().m_6263_(null, self.m_20185_(), self.m_20186_(), self.m_20189_(),
                        SoundEvents.f_12553_, self.m_5720_(), 1.0F, 0.8F + self.m_217043_().m_188501_() * 0.4F);
            }
            self.m_9236_().m_7967_(thrownPotion);
            self.m_6674_(InteractionHand.MAIN_HAND);
        }

        // 阻止原版投掷逻辑执行
        ci.cancel();
    }
}
