/*
 * Fireball wand. Each server-side use launches a HolyFireball along the player's view, plays a
 * sound, sets a 20-tick cooldown and costs 1 durability.
 */
package com.example.buffmod.item;

import com.example.buffmod.entity.HolyFireball;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class HolyWandItem extends Item {
    private static final int COOLDOWN = 20;

    public HolyWandItem(Properties properties) {
        super(properties);
    }

    // 神圣魔杖: fires a holy fireball along the player's view, 1 durability per shot
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!level.f_46443_) {
            Vec3 look = player.m_20154_();
            Vec3 eyePos = player.m_146892_();
            // The raw look vector is the direction. HolyFireball normalises it, so the
            // acceleration size does not depend on it.
            HolyFireball fireball = new HolyFireball(level, player, look.f_82479_, look.f_82480_, look.f_82481_);
            // Spawned one block along the view from 0.1 below eye level, so it starts clear of the
            // player.
            fireball.m_6034_(eyePos.f_82479_ + look.f_82479_, eyePos.f_82480_ - 0.1 + look.f_82480_, eyePos.f_82481_ + look.f_82481_);
            level.m_7967_(fireball);
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12558_, player.m_5720_(), 1.0F, 1.0F);
            // The 20-tick cooldown allows at most one shot per second.
            player.m_36335_().m_41524_(this, COOLDOWN);
            // When durability runs out, the callback signals the break for the hand that held the
            // wand.
            stack.m_41622_(1, player, (user) -> user.m_21190_(hand));
        }
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }
}
