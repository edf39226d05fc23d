/*
 * Reusable clock item that stacks to one. Using it on the server grants the Borrow effect for a
 * length set by its tier and starts a cooldown on the item.
 */
package com.example.buffmod.item;

import com.example.buffmod.registry.ModEffects;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class BorrowClockItem extends Item {
    /**
     * 1200 ticks is one minute. The cooldown is keyed on this item object.
     */
    private static final int COOLDOWN = 1200;

    // 借取时钟: tier 0, 1, 2 lends 5, 10, 15 seconds of Borrow
    private final int tier;

    public BorrowClockItem(int tier) {
        super(new Properties().m_41487_(1));
        this.tier = tier;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!level.f_46443_) {
            // Duration is 100 × (tier + 1) ticks. Tier 2 gives 300 ticks at amplifier 0.
            player.m_7292_(new MobEffectInstance(ModEffects.BORROW.get(), 100 * (tier + 1), 0));
            player.m_36335_().m_41524_(this, COOLDOWN);
        }
        // The stack is handed back unchanged, so the clock is never consumed.
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }
}
