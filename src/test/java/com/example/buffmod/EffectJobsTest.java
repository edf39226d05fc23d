/*
 * Exercises the mod's effects, each in its own fresh world. It applies effects with the "effect"
 * command and then checks health, amplifiers, attributes and entity state after ticking. mob()
 * summons and returns an entity by the id in the summon output. id() and fx() build command
 * targets and effect names.
 */
package com.example.buffmod;

import com.example.buffmod.entity.SpaceSuppressionFieldEntity;
import com.example.buffmod.entity.TwinStarBeta;
import com.example.buffmod.registry.ModEffects;
import host.Launcher;
import java.util.regex.*;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Silverfish;
import net.minecraft.world.entity.monster.Zombie;
import org.junit.jupiter.api.*;

import static host.Game.*;
import static org.junit.jupiter.api.Assertions.*;

class EffectJobsTest {
    @BeforeEach
    void world() {
        Launcher.start();
        newWorld();
    }

    static String run(String c) {
        return Launcher.run(c);
    }

    @SuppressWarnings("unchecked")
    static <T extends Entity> T mob(String type, String pos) {
        Matcher m = Pattern.compile("#(\\d+)").matcher(run("summon " + type + " " + pos));
        m.find();
        return (T) server.m_6815_(Integer.parseInt(m.group(1)));
    }

    static String id(Entity e) {
        // The player is addressed as "@s" and every other entity by its numeric id.
        return e == player ? "@s" : "" + e.m_19879_();
    }

    static String fx(Entity e, String effect, int seconds, int amp) {
        // Names without a colon get the buffmod: prefix, so "antiregeneration" becomes
        // "buffmod:antiregeneration".
        return run("effect " + id(e) + " " + (effect.contains(":") ? effect : "buffmod:" + effect) + " " + seconds + " " + amp);
    }

    @Test
    void antiregenerationHurtsLivingHealsUndead() {
        LivingEntity v = mob("minecraft:villager", "5 0 5"), w = mob("minecraft:wither_skeleton", "-5 0 -5");
        run("damage " + id(w) + " 5");
        fx(v, "antiregeneration", 10, 0);
        fx(w, "antiregeneration", 10, 0);
        run("tick 60");
        // Over 60 ticks the villager drops from 20 to 18. The wither skeleton, first damaged to
        // 15, rises to 17, so the effect works in opposite directions on the two.
        assertEquals(18, v.m_21223_());
        assertEquals(17, w.m_21223_());
    }

    @Test
    void secondSoulPushesWithersThenHaunts() {
        LivingEntity v = mob("minecraft:villager", "2.5 0 0.5");
        fx(player, "second_soul", 2, 0);
        run("tick 5");
        // The villager starts at x 2.5 and must be pushed past 4.
        assertTrue(v.m_20185_() > 4);
        assertEquals(2, v.m_21124_(MobEffects.f_19615_).m_19564_());
        assertEquals(4, player.m_21124_(MobEffects.f_19605_).m_19564_());
        run("tick 40");
        // Checked 45 ticks in total after applying a 2-second effect.
        assertNotNull(player.m_21124_(ModEffects.HAUNTED_SOUL.get()));
    }

    @Test
    void hauntedSoulBurnsAndPullsProjectiles() {
        Mob golem = mob("minecraft:iron_golem", "4 0 4");
        Entity ball = mob("minecraft:snowball", "6 1 0.5");
        fx(player, "haunted_soul", 30, 0);
        run("tick 1");
        assertTrue(player.m_6060_());
        // The snowball starts at x 6 and must get an f_82479_ velocity below −0.5.
        assertTrue(ball.m_20184_().f_82479_ < -0.5);
        assertSame(player, golem.m_5448_());
    }

    @Test
    void undyingCancelsLethalHit() {
        fx(player, "undying", 60, 0);
        run("damage @s 100");
        // A 100-damage hit leaves exactly 1 health, with f_19605_ amplifier 1 and f_19617_
        // amplifier 2 granted.
        assertEquals(1, player.m_21223_());
        assertEquals(1, player.m_21124_(MobEffects.f_19605_).m_19564_());
        assertEquals(2, player.m_21124_(MobEffects.f_19617_).m_19564_());
    }

    @Test
    void undyingCooldownBlocksSecondSave() {
        fx(player, "undying", 60, 2);
        run("damage @s 100");
        run("tick 20");
        // A second lethal hit 20 ticks later kills, even at undying amplifier 2.
        run("damage @s 100");
        assertFalse(player.m_6084_());
    }

    @Test
    void cancelledHitSkipsLowPriorityTongMing() {
        LivingEntity v = mob("minecraft:villager", "2.5 0 0.5");
        fx(player, "undying", 60, 0);
        fx(player, "tong_ming", 60, 0);
        run("damage @s 100");
        // The nearby villager stays at 20, so the cancelled hit never reaches the tong_ming
        // spread.
        assertEquals(20, v.m_21223_());
    }

    @Test
    void spaceSuppressionFieldSlowsOthers() {
        LivingEntity z = mob("minecraft:zombie", "3 0 0.5");
        fx(player, "space_suppression", 10, 0);
        for (int i = 0; i < 45; i++) {
            // Re-pinning the zombie every tick for 45 ticks keeps it inside the field while it
            // forms.
            z.m_6034_(3, 0, 0.5);
            tick();
        }
        assertTrue(server.entityList().stream().anyMatch(e -> e instanceof SpaceSuppressionFieldEntity));
        assertTrue(z.m_21133_(Attributes.f_22279_) < 0.2);
        // The player's own f_22279_ reads exactly 0.1.
        assertEquals(0.1, player.m_21133_(Attributes.f_22279_), 1e-6);
    }

    @Test
    void spaceEaterBuffsInCrowd() {
        mob("minecraft:zombie", "0.5 0 1.3");
        fx(player, "space_eater", 10, 0);
        run("tick 1");
        assertEquals(1, player.m_21124_(MobEffects.f_19617_).m_19564_());
        assertEquals(0, player.m_21124_(MobEffects.f_19606_).m_19564_());
        // One zombie about 0.8 blocks away raises max health to 25. After 200 more ticks it is
        // back to 20 and f_22284_ to 0.
        assertEquals(25, player.m_21233_());
        run("tick 200");
        assertEquals(20, player.m_21233_());
        assertEquals(0, player.m_21133_(Attributes.f_22284_));
    }

    // 16.8% spreads as stalagmite damage, which does not spread back
    @Test
    void tongMingSpreadsDamage() {
        LivingEntity v = mob("minecraft:villager", "3.5 0 0.5");
        fx(player, "tong_ming", 10, 0);
        fx(v, "tong_ming", 10, 0);
        run("damage @s 10");
        // 16.8% of 10 is 1.68, so the villager reads 18.32. The player takes only the original 10,
        // which shows that stalagmite damage does not spread back.
        assertEquals(18.32f, v.m_21223_(), 1e-3);
        assertEquals(10, player.m_21223_());
    }

    @Test
    void explosionVulnerabilityScalesExplosions() {
        LivingEntity v = mob("minecraft:villager", "3.5 0 0.5");
        fx(v, "explosion_vulnerability", 10, 0);
        run("damage " + id(v) + " 4 explosion");
        // 4 explosion damage lowers the villager from 20 to 13, a loss of 7.
        assertEquals(13, v.m_21223_());
    }

    @Test
    void spacebugSpreadsOnHit() {
        LivingEntity v = mob("minecraft:villager", "1.5 0 0.5");
        fx(player, "spacebug", 30, 1);
        run("attack " + id(v));
        // Attacking with spacebug amplifier 1 leaves the target with amplifier 1.
        assertEquals(1, v.m_21124_(ModEffects.SPACEBUG.get()).m_19564_());
    }

    @Test
    void tongGanGongKuUpgradeDenied() {
        LivingEntity v = mob("minecraft:villager", "3 0 3");
        for (String e : new String[] {"tong_gan", "gong_ku"}) {
            fx(v, e, 10, 1);
            // An amplifier above the current one is refused, while the same amplifier with a
            // longer duration is applied. GONG_KU therefore ends at amplifier 1.
            assertTrue(fx(v, e, 10, 2).contains("refused"));
            assertTrue(fx(v, e, 20, 1).contains("applied"));
        }
        assertEquals(1, v.m_21124_(ModEffects.GONG_KU.get()).m_19564_());
    }

    @Test
    void entomotaxisSpawnsSilverfishWhenHurt() {
        fx(player, "entomotaxis", 60, 0);
        // Up to 20 rounds of 1 damage and 10 ticks, stopping once a silverfish exists.
        for (int i = 0; i < 20 && silverfish() == null; i++) {
            run("damage @s 1");
            run("tick 10");
        }
        assertTrue(silverfish().getPersistentData().m_128441_("buffmod:summon_time"));
    }

    static Entity silverfish() {
        return server.entityList().stream().filter(e -> e instanceof Silverfish).findFirst().orElse(null);
    }

    // a 3-damage arrow +2 archery bonus; the melee attacker heals 30% of the hit
    @Test
    void archeryBoostAndMixInBlood() {
        LivingEntity v = mob("minecraft:villager", "0.5 0 3.5");
        // Slowness amplifier 9 holds the villager in place for the shot.
        fx(v, "minecraft:slowness", 60, 9);
        fx(player, "archery_boost", 60, 0);
        fx(player, "mix_in_blood", 60, 0);
        run("give minecraft:bow");
        run("give minecraft:arrow");
        run("tick 10");
        run("use 10");
        run("tick 15");
        // 20 − 15 = 5 damage, which is the arrow's 3 plus the +2 bonus.
        assertEquals(15, v.m_21223_());
        run("damage @s 10");
        float h = player.m_21223_();
        run("attack " + id(v));
        // The heal must equal 30% of the villager's loss from the melee hit.
        assertEquals(0.3f * (15 - v.m_21223_()), player.m_21223_() - h, 1e-4);
    }

    @Test
    void pureDamageHurtsUndeadToo() {
        LivingEntity v = mob("minecraft:villager", "5 0 5"), w = mob("minecraft:wither_skeleton", "-5 0 -5");
        fx(v, "pure_damage", 10, 1);
        fx(w, "pure_damage", 10, 1);
        run("tick 60");
        // Amplifier 1 takes 6 health from both, over 60 ticks, the undead included.
        assertEquals(14, v.m_21223_());
        assertEquals(14, w.m_21223_());
    }

    @Test
    void twinStarsTagTheirTargets() {
        fx(player, "minecraft:resistance", 60, 4);
        server.setDayTime(14000);
        for (String twin : new String[] {"beta", "alpha"}) {
            server.entityList().stream().filter(e -> e instanceof Zombie).forEach(Entity::m_146870_);
            mob("buffmod:twin_star_" + twin, "2.5 0 0.5");
            // On the alpha pass, any TwinStarBeta present is removed right after the alpha is
            // summoned.
            server.entityList().stream().filter(e -> e instanceof TwinStarBeta && twin.equals("alpha")).forEach(Entity::m_146870_);
            MobEffect tag = twin.equals("beta") ? ModEffects.BETA_TAG.get() : ModEffects.ALPHA_TAG.get();
            // Waits up to 30 × 10 ticks for the tag to appear.
            for (int i = 0; i < 30 && !player.m_21023_(tag); i++) run("tick 10");
            assertTrue(player.m_21023_(tag));
        }
    }

    @Test
    void tongGanGongKuShareAmongSameAmplifier() {
        LivingEntity a = mob("minecraft:villager", "3 0 3"), b = mob("minecraft:villager", "4 0 3"), c = mob("minecraft:villager", "5 0 3");
        for (LivingEntity e : new LivingEntity[] {a, b, c}) fx(e, "gong_ku", 60, e == c ? 4 : 3);
        run("tick 1");
        run("damage " + id(a) + " 6");
        run("tick 1");
        assertEquals(17, a.m_21223_());
        assertEquals(17, b.m_21223_());
        // a and b share amplifier 3, so 6 damage on a leaves both at 17. c, at amplifier 4, stays
        // at 20.
        assertEquals(20, c.m_21223_());
        fx(a, "tong_gan", 60, 5);
        fx(b, "tong_gan", 60, 5);
        fx(a, "minecraft:regeneration", 5, 4);
        run("tick 30");
        // With tong_gan amplifier 5 on both, regeneration on a must lift b above 17.5 within 30
        // ticks.
        assertTrue(b.m_21223_() > 17.5);
    }
}
