/*
 * Turns the player's harmful effects into an attack. With at least two active, use fires three
 * CustomWitherSkullEntity projectiles whose damage scales with the count, then removes up to two
 * of those effects at random, plays a sound and spends one point of stack damage.
 * countActiveDebuffs and clearRandomNegativeEffects both select by MobEffectCategory.HARMFUL, so
 * the gate and the cleanup see the same set of effects.
 */
package com.example.buffmod.item;

import com.example.buffmod.entity.CustomWitherSkullEntity;
import com.example.buffmod.registry.ModEntities;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class WitherSkullStaffItem extends Item {
    private static final int DEBUFF_THRESHOLD = 2;
    private static final int SKULL_COUNT = 3;
    private static final float DAMAGE_PER_DEBUFF = 9.0F;
    private static final int CLEAR_DEBUFFS = 2;

    public WitherSkullStaffItem() {
        super(new Properties().m_41503_(500).m_41497_(Rarity.UNCOMMON));
    }
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // All spawning and effect changes happen only when level.f_46443_ is false.
        if (level.f_46443_) {
            return InteractionResultHolder.m_19090_(stack);
        }

        // 检查玩家负面效果数量（不考虑等级，仅考虑是否存在）
        int debuffCount = countActiveDebuffs(player);
        // The failure path sends a message built from the translation key with the threshold as
        // its argument, and it spends no durability or effects.
        if (debuffCount < DEBUFF_THRESHOLD) {
            player.m_5661_(Component.m_237110_("item.buffmod.wither_skull_staff.need_debuff", DEBUFF_THRESHOLD),
                    true);
            return InteractionResultHolder.m_19100_(stack);
        }

        // 计算伤害（负面效果数 × 每效果伤害）
        float damage = DAMAGE_PER_DEBUFF * debuffCount;

        // 召唤3个定制凋零骷髅
        Vec3 eyePos = player.m_146892_(); // 玩家眼睛位置
        Vec3 lookVec = player.m_20154_(); // 玩家视角方向
        RandomSource rand = player.m_217043_();

        for (int i = 0; i < SKULL_COUNT; i++) {
            CustomWitherSkullEntity skull = new CustomWitherSkullEntity(
                    ModEntities.CUSTOM_WITHER_SKULL.get(), level);
            skull.m_5602_(player);
            skull.m_6034_(eyePos.f_82479_, eyePos.f_82480_ - 0.1, eyePos.f_82481_);

            // 散射方向：大致朝视角方向，增加随机偏移
            double spreadX = lookVec.f_82479_ + (rand.m_188500_() - 0.5) * 0.6;
            double spreadY = lookVec.f_82480_ + (rand.m_188500_() - 0.5) * 0.2;
            double spreadZ = lookVec.f_82481_ + (rand.m_188500_() - 0.5) * 0.6;
            // Normalizing after the random offset keeps every skull at speed 1.5, whatever the
            // spread.
            Vec3 direction = new Vec3(spreadX, spreadY, spreadZ).m_82541_();
            skull.m_20256_(direction.m_82490_(1.5));

            // 传递伤害
            skull.setDamage(damage);

            level.m_7967_(skull);
        }

        // 清除2个负面效果（随机移除）
        clearRandomNegativeEffects(player, CLEAR_DEBUFFS);

        // 音效
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12558_, player.m_5720_(), 1.0F, 1.0F);

        // 消耗耐久
        stack.m_41622_(1, player, (user) -> user.m_21190_(hand));
        return InteractionResultHolder.m_19096_(stack);
    }

    private int countActiveDebuffs(LivingEntity entity) {
        int count = 0;
        for (MobEffectInstance inst : entity.m_21220_()) {
            if (inst.m_19544_().m_19483_() == MobEffectCategory.HARMFUL) { // 负面效果
                count++;
            }
        }
        return count;
    }

    /**
     * Each chosen effect is taken off the candidate list, so no effect is picked twice. With fewer
     * candidates than numToClear, the loop stops when the list is empty; e.g. one harmful effect
     * and numToClear 2 clears just that one.
     */
    private void clearRandomNegativeEffects(LivingEntity entity, int numToClear) {
        List<MobEffect> negatives = new ArrayList<>();
        for (MobEffectInstance inst : entity.m_21220_()) {
            if (inst.m_19544_().m_19483_() == MobEffectCategory.HARMFUL) {
                negatives.add(inst.m_19544_());
            }
        }
        RandomSource rand = entity.m_217043_();
        for (int i = 0; i < numToClear && !negatives.isEmpty(); i++) {
            entity.m_21195_(negatives.remove(rand.m_188503_(negatives.size())));
        }
    }
}
