/*
 * Gives an item that, when used while level.f_46443_ is false, creates an ExplodingPhantomEntity
 * from the registered type and adds it to the level with the player as owner. It then plays a
 * sound, starts a cooldown and takes one point of durability. The result always wraps the same
 * stack, and m_5776_ sets its flag.
 */
package com.example.buffmod.item;

import com.example.buffmod.entity.ExplodingPhantomEntity;
import com.example.buffmod.registry.ModEntities;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class PhantomStaffItem extends Item {
    /**
     * Cooldown length handed to m_41524_ on each successful summon.
     */
    private static final int COOLDOWN = 40;

    public PhantomStaffItem(Properties properties) {
        super(properties);
    }

    // 幻影魔杖: summons an exploding phantom that serves the user
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!level.f_46443_) {
            ExplodingPhantomEntity phantom = ModEntities.EXPLODING_PHANTOM.get().m_20615_(level);
            // A null entity means nothing is spawned, so the method returns early through
            // m_19100_, with no cooldown started and no durability spent.
            if (phantom == null) {
                return InteractionResultHolder.m_19100_(stack);
            }
            // The phantom appears at the player's position raised by 2.0 on the m_20186_
            // coordinate.
            phantom.m_6034_(player.m_20185_(), player.m_20186_() + 2.0, player.m_20189_());
            phantom.setOwner(player);
            level.m_7967_(phantom);
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11862_, player.m_5720_(), 1.0F, 1.0F);
            player.m_36335_().m_41524_(this, COOLDOWN);
            // Durability is spent only after the phantom has been added. The lambda is handed the
            // holder and calls m_21190_ with the hand that held the stack.
            stack.m_41622_(1, player, (user) -> user.m_21190_(hand));
        }
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }
}
