/*
 * Checks the mod's changes to vanilla mobs and effects: the Undead effect switching the player's
 * mob type, and witches that attack with CustomRangedAttackGoal and drink beneficial potions. Each
 * test runs in a new world, and witch() summons a witch and looks it up by the id parsed from the
 * command output.
 */
package com.example.buffmod;

import com.example.buffmod.entity.ai.CustomRangedAttackGoal;
import host.*;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import org.junit.jupiter.api.*;

import static org.junit.jupiter.api.Assertions.*;

class MixinTest {
    @BeforeEach
    void world() {
        Launcher.start();
        Game.newWorld();
    }

    static Witch witch() {
        String out = Launcher.run("summon minecraft:witch 0 0 6");
        // With (?s) the regex spans line breaks and keeps only the digits after "summoned #".
        return (Witch) Game.server.m_6815_(Integer.parseInt(out.replaceAll("(?s).*?summoned #(\\d+).*", "$1")));
    }

    // with Undead the player's getMobType is UNDEAD, so Regeneration is refused
    @Test
    void undeadEffect() {
        assertEquals(MobType.f_21640_, Game.player.m_6336_());
        Launcher.run("effect @s buffmod:undead 30");
        assertEquals(MobType.f_21641_, Game.player.m_6336_());
        // The effect command's output reports the refusal.
        assertTrue(Launcher.run("effect @s minecraft:regeneration 10").contains("refused"));
    }

    // the witch attacks with CustomRangedAttackGoal, throwing splash potions of one random harmful effect (200-399 t, amp 0-2)
    @Test
    void witchThrowsHarmfulPotions() {
        Witch witch = witch();
        assertTrue(witch.f_21345_.m_148105_().stream().anyMatch(g -> g.m_26015_() instanceof CustomRangedAttackGoal));
        // Giving the witch the player as its target starts its ranged attack.
        witch.m_6710_(Game.player);
        ThrownPotion thrown = null;
        // Ticks up to 3000 times and stops at the first thrown potion found.
        for (int t = 0; t < 3000 && thrown == null; t++) {
            Game.tick();
            thrown = (ThrownPotion) Game.server.entityList().stream().filter(e -> e instanceof ThrownPotion).findFirst().orElse(null);
        }
        assertEquals(Items.f_42736_, thrown.m_7846_().m_41720_());
        List<MobEffectInstance> effects = PotionUtils.m_43547_(thrown.m_7846_());
        assertEquals(1, effects.size());
        MobEffectInstance e = effects.get(0);
        // Passing e.toString() as the message shows the offending effect if the check fails.
        assertTrue(e.m_19544_().m_19483_() == MobEffectCategory.HARMFUL && e.m_19557_() >= 200 && e.m_19557_() < 400 && e.m_19564_() <= 2, e.toString());
    }

    // a hurt witch drinks a potion of a random beneficial effect (200-399 t)
    @Test
    void hurtWitchDrinksBeneficial() {
        Witch witch = witch();
        // Only beneficial effects for which m_8093_ is false count.
        Predicate<MobEffectInstance> lasting = e -> e.m_19544_().m_19483_() == MobEffectCategory.BENEFICIAL && !e.m_19544_().m_8093_();
        for (int t = 0; t < 400 && witch.m_21220_().stream().noneMatch(lasting); t++) {
            // The witch is damaged only when at full health, so it stays hurt and keeps a reason
            // to drink.
            if (witch.m_21223_() >= witch.m_21233_()) Launcher.run("damage " + witch.m_19879_() + " 10");
            Game.tick();
        }
        // A duration below 400 matches the 200-399 tick range.
        assertTrue(witch.m_21220_().stream().anyMatch(lasting.and(e -> e.m_19557_() < 400)), witch.m_21220_().toString());
    }
}
