/*
 * Consumable item that, on the server, creates the boss skeleton, places it in front of the player
 * facing them, finalises it with the local difficulty, spawns it and plays a sound. The stack
 * shrinks unless the player can build instantly.
 */
package com.example.buffmod.item;

import com.example.buffmod.entity.BossSkeletonEntity;
import com.example.buffmod.registry.ModEntities;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class BossSummonerItem extends Item {
    public BossSummonerItem(Properties properties) {
        super(properties);
    }

    // Summons the Skeleton Wizard 3 blocks in front of the player (finalizeSpawn gives it its gear)
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The client skips the whole spawn and only returns the sided result below.
        if (level instanceof ServerLevel serverLevel) {
            BossSkeletonEntity boss = ModEntities.BOSS_SKELETON.get().m_20615_(serverLevel);
            if (boss == null) {
                // If the entity cannot be created, the use fails and the item is kept.
                return InteractionResultHolder.m_19100_(stack);
            }
            Vec3 look = player.m_20154_();
            // The look vector includes pitch, so the horizontal distance shrinks when looking up
            // or down. Looking level gives 3 blocks; at 45 degrees it is about 2.1. The boss
            // spawns at the player's feet height, with yaw plus 180 so it faces the player.
            boss.m_7678_(player.m_20185_() + look.f_82479_ * 3.0, player.m_20186_(), player.m_20189_() + look.f_82481_ * 3.0,
                    player.m_146908_() + 180.0F, 0.0F);
            // Positioning comes first so the difficulty is sampled where the boss will stand.
            // Finalising comes before spawning, as the spawn gear is set up there.
            boss.m_6518_(serverLevel, serverLevel.m_6436_(boss.m_20183_()), MobSpawnType.MOB_SUMMONED, null, null);
            serverLevel.m_7967_(boss);
            serverLevel.m_6263_(null, boss.m_20185_(), boss.m_20186_(), boss.m_20189_(),
                    SoundEvents.f_11868_, boss.m_5720_(), 1.0F, 1.0F);
            // The item is consumed unless the player's instant-build ability is set, as it is in
            // creative.
            if (!player.m_150110_().f_35937_) stack.m_41774_(1);
        }
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }
}
