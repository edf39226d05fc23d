/*
 * Drives the Borrow, Repay and Debt effects through text commands to a launched game. It asserts
 * on the command output and on the player's effect instances. Each test starts from a fresh world
 * through world(). bow() sets up a bow, arrows and optionally a Debt level before the test fires
 * shots with "use".
 */
package com.example.buffmod;

import com.example.buffmod.registry.ModEffects;
import host.Game;
import host.Launcher;
import java.util.List;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class BorrowDebtTest {
    @BeforeEach
    void world() {
        Launcher.start();
        Game.newWorld();
    }

    /**
     * Returns the command's text output, which assertions search for screen, actionbar and
     * inventory messages.
     */
    static String run(String c) {
        return Launcher.run(c);
    }

    /**
     * The tests treat a null from m_21124_ as the effect being absent.
     */
    static MobEffectInstance fx(RegistryObject<MobEffect> o) {
        return Game.player.m_21124_(o.get());
    }

    static List<AbstractArrow> arrows() {
        return Game.server.entityList().stream().filter(e -> e instanceof AbstractArrow).map(e -> (AbstractArrow) e).toList();
    }

    static void bow(int debt) {
        run("equip mainhand minecraft:bow");
        run("give minecraft:arrow 16");
        // A negative debt skips the Debt effect. Otherwise debt is the amplifier, with duration
        // 100.
        if (debt >= 0) run("effect @s buffmod:debt 100 " + debt);
    }

    // Borrow shots fire at full draw and add Debt; when Borrow ends Repay cancels shots, each lowering Debt
    @Test
    void borrowShotsAddDebtThenRepayLowersIt() {
        bow(-1);
        run("effect @s buffmod:borrow 2");
        run("use 3");
        // Speed above 2.9 on the first arrow shows that a 3-tick draw still fires at full power
        // under Borrow.
        assertTrue(arrows().get(0).m_20184_().m_82553_() > 2.9);
        run("use 3");
        // Two Borrow shots leave Debt at amplifier 1.
        assertEquals(1, fx(ModEffects.DEBT).m_19564_());
        // 41 ticks outlasts Borrow's 2-second duration, so Repay must have replaced it.
        run("tick 41");
        assertNull(fx(ModEffects.BORROW));
        assertNotNull(fx(ModEffects.REPAY));
        assertEquals(1, fx(ModEffects.DEBT).m_19564_());
        // Each Repay shot is cancelled and lowers Debt by one, so no third arrow is added. The
        // size check after it expects two arrows.
        assertTrue(run("use 3").contains("[actionbar] 债务等级降低至 1"));
        assertEquals(0, fx(ModEffects.DEBT).m_19564_());
        run("use 3");
        assertNull(fx(ModEffects.DEBT));
        assertNull(fx(ModEffects.REPAY));
        assertEquals(2, arrows().size());
    }

    // Debt alone grows 1 amp a tick; at 254 (by ticking or by a Borrow shot) the void punishment kills
    @Test
    void debtGrowsThenVoidPunishment() {
        // Starting at 251, three ticks reach 254. The next tick triggers the punishment and clears
        // Debt.
        run("effect @s buffmod:debt 100 251");
        run("tick 3");
        assertEquals(254, fx(ModEffects.DEBT).m_19564_());
        run("tick 1");
        assertFalse(Game.player.m_6084_());
        assertNull(fx(ModEffects.DEBT));
        // Resets to a new world within the same test for the second path.
        world();
        bow(254);
        run("effect @s buffmod:borrow 100");
        run("use 3");
        assertFalse(Game.player.m_6084_());
    }

    // in debt, trading is canceled, food and drink are not used (the honey bottle too, drunk at any hunger otherwise),
    // and a crafting table is closed as it opens
    @Test
    void debtBlocksTradeFoodAndCrafting() {
        run("summon minecraft:villager 0.5 0 2");
        Villager v = (Villager) Game.server.entityList().stream().filter(e -> e instanceof Villager).findFirst().get();
        assertTrue(run("interact " + v.m_19879_()).contains("[screen] trading with villager opened"));
        assertTrue(run("open crafting_table").contains("opened crafting_table"));
        run("equip mainhand minecraft:honey_bottle");
        // Baseline: without Debt the honey bottle is used up, leaving the main hand empty.
        assertTrue(run("use 40").contains("main hand: empty"));
        run("effect @s buffmod:debt 100");
        assertFalse(run("interact " + v.m_19879_()).contains("[screen]"));
        for (String food : "buffmod:renation_apple minecraft:potion minecraft:honey_bottle".split(" ")) {
            run("equip mainhand " + food);
            // Under Debt each item stays as one in the main hand. The item name is passed as the
            // failure message.
            assertTrue(run("use 40").contains("main hand: 1 " + food), food);
        }
        assertTrue(run("open crafting_table").contains("crafting_table was closed"));
    }
}
