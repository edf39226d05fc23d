/*
 * Eats the renation apple through the test console in a fresh world, then checks the two effects
 * it leaves and that the main hand is empty.
 */
package com.example.buffmod;

import com.example.buffmod.registry.ModEffects;
import host.Game;
import host.Launcher;
import net.minecraft.world.effect.MobEffects;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class RenationAppleTest {
    @BeforeEach
    void world() {
        Launcher.start();
        Game.newWorld();
    }

    // eating the apple gives Antiregeneration III and Absorption II
    @Test
    void eatingGivesAntiregenerationAndAbsorption() {
        Launcher.run("give buffmod:renation_apple");
        Launcher.run("use 40");
        // Amplifiers count from zero, so 2 is level III and 1 is level II.
        assertEquals(2, Game.player.m_21124_(ModEffects.ANTIREGENERATION.get()).m_19564_());
        assertEquals(1, Game.player.m_21124_(MobEffects.f_19617_).m_19564_());
        assertTrue(Game.player.m_21205_().m_41619_());
    }
}
