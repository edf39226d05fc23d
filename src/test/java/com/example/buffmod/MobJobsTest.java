package com.example.buffmod;

import com.example.buffmod.entity.*;
import com.example.buffmod.registry.*;
import host.*;
import java.util.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import org.junit.jupiter.api.*;

import static com.example.buffmod.BossTest.*;
import static org.junit.jupiter.api.Assertions.*;

class MobJobsTest {
    @BeforeEach
    void world() {
        Launcher.start();
        Game.newWorld();
    }

    static int amp(LivingEntity e, MobEffect m) {
        MobEffectInstance i = e.m_21124_(m);
        // Returns −1 when the effect is absent, to tell it apart from amplifier 0.
        return i == null ? -1 : i.m_19564_();
    }

    // an Evoker killed by a player holding Flint turns into the Vex Boss (no finalizeSpawn: no sword); /summon arms it
    static CurseCursingVexBoss flintVex() {
        // 99 damage from the player kills the evoker, and that death produces the boss.
        run("damage " + summon("minecraft:evoker 0 0 5").m_19879_() + " 99 by @s");
        return all(CurseCursingVexBoss.class).get(0);
    }

    @Test
    void vexBoss() {
        run("give minecraft:flint");
        // A boss born from flint holds nothing in its main hand.
        assertTrue(flintVex().m_21205_().m_41619_());
        CurseCursingVexBoss v = summon("buffmod:curse_cursing_vex_boss 0 0 5");
        assertEquals(ModItems.CURSE_CURSING_SWORD.get(), v.m_21205_().m_41720_());
    }

    // right-click with a splash potion: the spirit holds it, follows and heals its new owner
    @Test
    void lifelineSpirit() {
        LifelineSpiritEntity s = summon("buffmod:lifeline_spirit 0 0 2");
        run("give minecraft:splash_potion 1 minecraft:healing");
        run("interact " + s.m_19879_());
        assertEquals(Items.f_42736_, s.getHeldItem().m_41720_());
        assertSame(Game.player, s.getOwner());
        run("damage @s 10");
        // The spirit has 200 ticks to bring the player from 10 back to 20.
        assertTrue(until(200, () -> Game.player.m_21223_() == 20));
    }

    // with a harmful potion it waits for the owner to be hurt, then jumps onto the attacker and throws it there (thrown
    // from inside the attacker's box, it flies up and lands beside it: the villager is held still)
    @Test
    void spiritHarmfulPotion() {
        LifelineSpiritEntity s = summon("buffmod:lifeline_spirit 0 0 2");
        run("give minecraft:splash_potion 1 minecraft:weakness");
        run("interact " + s.m_19879_());
        Villager v = summon("minecraft:villager 6 0 6");
        // A movement speed of 0 keeps the villager still.
        v.m_21051_(Attributes.f_22279_).m_22100_(0);
        Game.tick();
        run("damage @s 2 by " + v.m_19879_());
        // Right after the hurt, the spirit is already within 1 block of the attacker.
        assertTrue(s.m_20270_(v) < 1);
        assertTrue(until(60, () -> v.m_21023_(MobEffects.f_19613_)));
    }

    // a mob holding a splash potion hands it to an empty spirit; a spirit holding one keeps it
    @Test
    void spiritTakesMobPotion() {
        LifelineSpiritEntity s = summon("buffmod:lifeline_spirit 0 0 2");
        Zombie z = summon("minecraft:zombie 0 0 4"), y = summon("minecraft:zombie 0 0 5");
        z.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42736_));
        y.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42736_));
        // The first zombie gives its potion to the empty spirit. The second finds the spirit full
        // and keeps its own.
        s.interactWithMob(z);
        s.interactWithMob(y);
        assertSame(z, s.getOwner());
        assertTrue(z.m_21205_().m_41619_());
        assertFalse(y.m_21205_().m_41619_());
    }

    // Gaze set, Tucamentu sword, ring, boss bar; with 5 debuffs it fires wither skulls of 9 x debuffs at its target, a golem 5
    // blocks away (both held in place: the stand-in does not push mobs apart), and none of its own volley hurts it
    @Test
    void effectMaster() {
        EffectMasterEntity m = summon("buffmod:effect_master 0 0 60");
        assertEquals(ModItems.GAZE_HELMET.get(), m.m_6844_(EquipmentSlot.HEAD).m_41720_());
        assertEquals(ModItems.TUCAMENTU_SWORD.get(), m.m_21205_().m_41720_());
        assertEquals(ModItems.RING_OF_OTHER_LIFE.get(), m.m_21206_().m_41720_());
        assertTrue(run("tick 1").contains("[bossbar] Effect Master shown"));
        IronGolem g = summon("minecraft:iron_golem 0 0 65");
        for (LivingEntity e : List.of(m, g)) {
            // These two attribute values pin both mobs in place, so they stay 5 blocks apart.
            e.m_21051_(Attributes.f_22279_).m_22100_(0);
            e.m_21051_(Attributes.f_22278_).m_22100_(1);
        }
        // The golem hurts the master first, so it becomes the master's target.
        run("damage " + m.m_19879_() + " 1 by " + g.m_19879_());
        List<Float> hits = new ArrayList<>(), own = new ArrayList<>();
        // The listener runs at the lowest priority, so it records amounts after other handlers. It
        // is added after the golem's hit, so that hit is not counted.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, false, LivingAttackEvent.class, e -> {
            if (e.getEntity() == g && e.getSource().m_19385_().equals("witherSkull")) hits.add(e.getAmount());
            if (e.getEntity() == m && e.getSource().m_7640_() instanceof WitherSkull) own.add(e.getAmount());
        });
        for (String e : "poison slowness weakness blindness hunger".split(" ")) run("effect " + m.m_19879_() + " minecraft:" + e + " 60");
        assertTrue(until(100, () -> !all(WitherSkull.class).isEmpty()));
        assertTrue(until(40, () -> !hits.isEmpty()));
        // Five debuffs × 9 gives at least 45, and every amount is a multiple of 9.
        assertTrue(hits.get(0) >= 45 && hits.get(0) % 9 == 0, hits::toString);
        assertTrue(own.isEmpty(), own::toString);
    }

    // an illusion saved by a reload comes back as an illusion and still vanishes within its 200 ticks
    @Test
    void illusionReload() {
        tough();
        EffectMasterEntity m = summon("buffmod:effect_master 0 0 30");
        m.m_21051_(Attributes.f_22279_).m_22100_(0);
        // Waits for a second Effect Master to appear, which is the illusion.
        assertTrue(until(2000, () -> all(EffectMasterEntity.class).size() > 1));
        int id = all(EffectMasterEntity.class).stream().filter(EffectMasterEntity::isIllusion).findFirst().get().m_19879_();
        run("reload");
        // After the reload, the same id still belongs to an illusion.
        assertTrue(((EffectMasterEntity) Game.server.m_6815_(id)).isIllusion());
        assertTrue(until(200, () -> Game.server.m_6815_(id) == null));
    }

    // the phantom swoops, explodes (cloud, damage), dies and drops gunpowder
    @Test
    void explodingPhantom() {
        ExplodingPhantomEntity p = summon("buffmod:exploding_phantom 0 5 5");
        p.m_6710_(Game.player);
        assertTrue(until(600, () -> !p.m_6084_()));
        assertFalse(all(AreaEffectCloud.class).isEmpty());
        assertTrue(Game.player.m_21223_() < 20);
        assertTrue(all(ItemEntity.class).stream().anyMatch(i -> i.m_32055_().m_150930_(Items.f_42403_)));
    }

    // an owned phantom goes for whoever hurt its owner, never the owner
    @Test
    void phantomServesOwner() {
        ExplodingPhantomEntity p = summon("buffmod:exploding_phantom 0 5 5");
        p.setOwner(Game.player);
        Villager v = summon("minecraft:villager 4 0 4");
        run("damage @s 1 by " + v.m_19879_());
        assertTrue(until(40, () -> {
            // Resetting the phantom's position each tick keeps it near the player while its target
            // is checked.
            p.m_6034_(0, 5, 5);
            return p.m_5448_() == v;
        }));
    }

    // 5 orbiting totems; each cancels one hit whatever its damage
    @Test
    void vexTotems() {
        CurseCursingVexBoss v = summon("buffmod:curse_cursing_vex_boss 0 0 5");
        Game.tick();
        assertEquals(5, all(TotemOfUndyingOrbitEntity.class).size());
        run("damage " + v.m_19879_() + " 50 by @s");
        // 125 is the boss's full max health, so the totem absorbed the whole 50.
        assertEquals(125, v.m_21223_());
        assertEquals(4, all(TotemOfUndyingOrbitEntity.class).size());
    }

    // the Vex Boss barrage hits with all 6 damage types in turn (a flint-spawned boss: no Curse sword)
    @Test
    void curseSnowballs() {
        tough();
        Set<String> seen = new HashSet<>();
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, false, LivingAttackEvent.class, e -> {
            if (e.getEntity() == Game.player) seen.add(e.getSource().m_19385_());
        });
        run("give minecraft:flint");
        flintVex();
        // Each of these six damage type ids must be seen at least once.
        Set<String> six = Set.of("magic", "stalagmite", "genericKill", "wither", "sonic_boom", "badRespawnPoint");
        assertTrue(until(1500, () -> seen.containsAll(six)), seen::toString);
    }

    // Huan Ku Zhe summons Ku Gui with a Renation sword and Gong Ku amp (level - 1) % 128
    @Test
    void huanKuZhe() {
        HuanKuZheEntity h = summon("buffmod:huan_ku_zhe 0 0 5");
        assertTrue(until(400, () -> !all(KuGuiEntity.class).isEmpty()));
        KuGuiEntity k = all(KuGuiEntity.class).get(0);
        // Taking the result modulo 128 keeps the amplifier in 0 to 127. For example, level 1 gives
        // 0 and level 130 gives 1.
        assertEquals((h.getGongKuLevel() - 1) % 128, amp(k, ModEffects.GONG_KU.get()));
        assertEquals(ModItems.RENATION_SWORD.get(), k.m_21205_().m_41720_());
        assertTrue(k.m_21220_().size() >= 4);
    }

    // an owned Huan Ku Zhe takes on what its owner attacks
    @Test
    void huanKuZheOwnerTarget() {
        tough();
        HuanKuZheEntity h = summon("buffmod:huan_ku_zhe 0 0 8");
        h.setOwner(Game.player);
        Zombie z = summon("minecraft:zombie 0.5 0 3");
        run("attack " + z.m_19879_());
        assertTrue(until(20, () -> h.m_5448_() == z));
    }

    // a Ku Gui hit passes its Gong Ku on
    @Test
    void kuGuiHit() {
        KuGuiEntity k = summon("buffmod:ku_gui 0 0 2");
        k.m_34033_(Game.player.m_20183_());
        k.m_6710_(Game.player);
        run("effect " + k.m_19879_() + " buffmod:gong_ku 100 5");
        assertTrue(until(2000, () -> Game.player.m_21023_(ModEffects.GONG_KU.get())));
        // The amplifier is passed on unchanged: 5 on the Ku Gui, 5 on the player.
        assertEquals(5, amp(Game.player, ModEffects.GONG_KU.get()));
    }

    // the Suffering Skeleton charges and shoots an arrow tagged SufferingBow
    @Test
    void sufferingSkeleton() {
        tough();
        summon("buffmod:suffering_skeleton 0 0 8");
        assertTrue(until(1200, () -> all(Arrow.class).stream().anyMatch(a -> a.getPersistentData().m_128471_("SufferingBow"))));
    }

    // the Holy Ghast shoots Holy Fireballs and the player's health falls
    @Test
    void holyGhast() {
        HolyGhastEntity g = summon("buffmod:holy_ghast 0 0 20");
        g.m_6710_(Game.player);
        assertTrue(until(400, () -> !all(HolyFireball.class).isEmpty()));
        assertTrue(until(200, () -> Game.player.m_21223_() < 20));
    }

    // a Blood Witch fights like a zombie
    @Test
    void bloodWitch() {
        summon("buffmod:blood_witch 0 0 2");
        assertTrue(until(200, () -> Game.player.m_21223_() < 20));
    }

    // Twin Star Alpha brings a Beta
    @Test
    void twinStarAlphaBringsBeta() {
        summon("buffmod:twin_star_alpha 0 0 2");
        assertEquals(1, all(TwinStarBeta.class).size());
    }
}
