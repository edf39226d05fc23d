/*
 * Tests the Gaze armor pieces in a freshly started game world. Each test equips pieces with text
 * commands through run, applies effects or spawns mobs with statically imported helpers, advances
 * ticks, and then checks health, active effects, chat output or the player's persistent data. The
 * set tests also write the orb count and cooldown keys directly, so a lethal hit can trigger the
 * set again without waiting.
 */
package com.example.buffmod;

import com.example.buffmod.entity.CurseSnowballEntity;
import com.example.buffmod.registry.*;
import java.util.*;
import host.Launcher;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.*;

import static com.example.buffmod.EffectJobsTest.*;
import static host.Game.*;
import static org.junit.jupiter.api.Assertions.*;

class GazeArmorTest {
    /**
     * Restarting the launcher and building a new world before every test keeps equipment, effects
     * and persistent data from carrying over between tests.
     */
    @BeforeEach
    void world() {
        Launcher.start();
        newWorld();
    }

    // boots +7 max health per harmful effect; helmet heals 0.05/tick per beneficial effect
    @Test
    void bootsAndHelmetFollowEffects() {
        run("equip feet buffmod:gaze_boots");
        fx(player, "minecraft:poison", 10, 0);
        fx(player, "minecraft:weakness", 10, 0);
        run("tick 1");
        // Two harmful effects on 20 base max health: 20 + 2 × 7 = 34.
        assertEquals(34, player.m_21233_());
        LivingEntity v = mob("minecraft:villager", "4 0 4");
        v.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItems.GAZE_HELMET.get()));
        // The villager drops from 20 to 10 health, which leaves room to observe the helmet's
        // healing.
        run("damage " + id(v) + " 10");
        fx(v, "minecraft:speed", 10, 0);
        fx(v, "minecraft:haste", 10, 0);
        run("tick 20");
        // Two beneficial effects heal 2 × 0.05 = 0.1 per tick, so 20 ticks add 2 and health goes
        // from 10 to 12.
        assertEquals(12, v.m_21223_(), 1e-3);
    }

    @Test
    void helmetAndBootsRaiseAttackDamage() {
        run("equip head buffmod:gaze_helmet");
        run("equip feet buffmod:gaze_boots");
        LivingEntity v = mob("minecraft:villager", "1.5 0 0.5");
        fx(v, "minecraft:speed", 10, 0);
        fx(v, "minecraft:weakness", 10, 0);
        run("tick 20");
        run("attack " + id(v));
        // The hit's expected damage is the two factors multiplied together, 1.12 × 1.08 ≈ 1.21, so
        // the villager ends near 18.79.
        assertEquals(20 - 1.12f * 1.08f, v.m_21223_(), 1e-4);
    }

    @Test
    void chestplateCopiesHarmfulEffectToAttacker() {
        run("equip chest buffmod:gaze_chestplate");
        fx(player, "minecraft:weakness", 30, 0);
        LivingEntity v = mob("minecraft:villager", "2 0 2");
        // Up to ten hurts are allowed, and the loop stops as soon as the attacker has Weakness, so
        // the copy need not come on the first hurt.
        for (int i = 0; i < 10 && !v.m_21023_(MobEffects.f_19613_); i++) {
            run("damage @s 1 by " + id(v));
            run("tick 10");
        }
        assertTrue(v.m_21023_(MobEffects.f_19613_));
    }

    @Test
    void leggingsGiveSecondSoulBelowThirtyPercent() {
        run("equip legs buffmod:gaze_leggings");
        LivingEntity v = mob("minecraft:villager", "2 0 2");
        // 15 damage leaves 5 of 20 health, which is 25%, below the thirty percent threshold.
        run("damage @s 15");
        for (int i = 0; i < 10 && !player.m_21023_(ModEffects.SECOND_SOUL.get()); i++) {
            run("tick 10");
            run("damage @s 1 by " + id(v));
        }
        assertTrue(player.m_21023_(ModEffects.SECOND_SOUL.get()));
    }

    // 13 hurts make an orb; a lethal hit spends it and leaves 10 health
    @Test
    void fullSetOrbSavesFromLethalHit() {
        for (String s : new String[] {"head helmet", "chest chestplate", "legs leggings", "feet boots"}) run("equip " + s.replace(" ", " buffmod:gaze_"));
        CompoundTag data = player.getPersistentData();
        // Ticking 10 between hurts lets each damage command register, giving 13 counted hurts and
        // one orb.
        for (int i = 0; i < 13; i++) {
            run("damage @s 1");
            run("tick 10");
        }
        assertEquals(1, data.m_128451_("buffmod:gaze_orb_count"));
        // The command output is kept so the chat announcement can be checked afterwards.
        String out = run("damage @s 100");
        assertEquals(10, player.m_21223_());
        assertEquals(0, data.m_128451_("buffmod:gaze_orb_count"));
        assertTrue(out.contains("[chat] Player 的凝视套装触发"));
    }

    // the untouchable mode's barrage shoots a curse snowball every 5 t, also while a second dimension ticks
    @Test
    void untouchableBarrageKeepsPace() {
        for (String s : new String[] {"head helmet", "chest chestplate", "legs leggings", "feet boots"}) run("equip " + s.replace(" ", " buffmod:gaze_"));
        CompoundTag data = player.getPersistentData();
        String out = "";
        // Each attempt clears effects and resets the orb count to 1 and the cooldown end to 0, so
        // every lethal hit can trigger the set until the untouchable mode is reported.
        for (int i = 0; i < 40 && !out.contains("不可触摸"); i++) {
            run("tick 10");
            player.m_21219_();
            data.m_128405_("buffmod:gaze_orb_count", 1);
            data.m_128356_("buffmod:gaze_cooldown_end", 0);
            out = run("damage @s 100");
        }
        // A second level ticks alongside the main one, checking that the barrage's timing follows
        // only its own level.
        ServerLevel nether = new ServerLevel();
        // A set counts each snowball once even though it is seen on many ticks.
        Set<Entity> balls = new HashSet<>();
        for (int i = 0; i < 50; i++, nether.tickLevel()) {
            tick();
            server.entityList().stream().filter(e -> e instanceof CurseSnowballEntity).forEach(balls::add);
        }
        // 50 ticks at one snowball every 5 ticks gives 10.
        assertEquals(10, balls.size());
    }
}
