package com.example.buffmod;

import com.example.buffmod.entity.*;
import com.example.buffmod.registry.*;
import host.*;
import java.util.*;
import java.util.function.BooleanSupplier;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import org.junit.jupiter.api.*;

import static org.junit.jupiter.api.Assertions.*;

class BossTest {
    BossSkeletonEntity b;

    @BeforeEach
    void world() {
        Launcher.start();
        Game.newWorld();
    }

    static String run(String c) {
        return Launcher.run(c);
    }

    @SuppressWarnings("unchecked")
    static <T extends Entity> T summon(String a) {
        // Reads the entity id from "summoned #N" in the command output. (?s) lets the pattern
        // cross line breaks.
        return (T) Game.server.m_6815_(Integer.parseInt(run("summon " + a).replaceAll("(?s).*?summoned #(\\d+).*", "$1")));
    }

    static <T> List<T> all(Class<T> c) {
        // Entities for which m_213877_ is true are left out.
        return Game.server.entityList().stream().filter(e -> c.isInstance(e) && !e.m_213877_()).map(c::cast).toList();
    }

    static boolean until(int n, BooleanSupplier ok) {
        // Ticks at most n times and stops once ok holds. It returns the final check, so a timeout
        // fails the assertion.
        for (int i = 0; i < n && !ok.getAsBoolean(); i++) Game.tick();
        return ok.getAsBoolean();
    }

    /**
     * Resistance V, Regeneration X, the two attributes set to 1 and 1000, and health 1000 keep the
     * player alive through long boss runs.
     */
    static void tough() {
        run("effect @s minecraft:resistance 999 4");
        run("effect @s minecraft:regeneration 999 9");
        Game.player.m_21051_(Attributes.f_22278_).m_22100_(1);
        Game.player.m_21051_(Attributes.f_22276_).m_22100_(1000);
        Game.player.m_21153_(1000);
    }

    String boss(String pos) {
        tough();
        b = summon("buffmod:boss_skeleton " + pos);
        // The id is padded with spaces so "damage" + id + amount forms a valid command.
        return " " + b.m_19879_() + " ";
    }

    // finalizeSpawn equips it, tracking shows the bar, a reload keeps it enraged with its gear and health, death drops the loot
    @Test
    void basics() {
        String id = boss("0 0 8");
        assertTrue(run("tick 1").contains("[bossbar] §c§lSkeleton Wizard shown"));
        // 130 damage is the amount enrage() uses to push the boss below 120 HP.
        run("damage" + id + "130");
        Game.tick();
        float h = b.m_21223_();
        run("reload");
        // The boss is looked up again by id after the reload.
        b = (BossSkeletonEntity) Game.server.m_6815_(b.m_19879_());
        assertTrue(b.m_20240_(new CompoundTag()).m_128471_("isEnraged"));
        assertEquals(h, b.m_21223_());
        assertEquals(ModItems.RENATION_CHESTPLATE.get(), b.m_6844_(EquipmentSlot.CHEST).m_41720_());
        assertEquals(Items.f_42411_, b.m_21205_().m_41720_());
        run("damage" + id + "1000");
        List<Item> drops = all(ItemEntity.class).stream().map(i -> i.m_32055_().m_41720_()).toList();
        assertTrue(drops.containsAll(List.of(ModItems.CURSE_CURSING_SWORD.get(), ModItems.PHANTOM_STAFF.get(), Items.f_41959_)));
    }

    // the summon pool brings a Blood Witch with an iron sword, bound to the boss
    @Test
    void summons() {
        boss("0 0 8");
        // Allows up to 12000 ticks for the summon pool to produce a Blood Witch.
        assertTrue(until(12000, () -> !all(BloodWitchEntity.class).isEmpty()));
        BloodWitchEntity w = all(BloodWitchEntity.class).get(0);
        assertEquals(Items.f_42383_, w.m_21205_().m_41720_());
        assertTrue(b.isMyMinion(w));
    }

    // minions never target the boss or each other; a hit on the boss turns them on the attacker
    @Test
    void faction() {
        boss("0 0 8");
        // At least two minions are needed so one can be aimed at another.
        assertTrue(until(600, () -> all(Monster.class).stream().filter(b::isMyMinion).count() > 1));
        List<Monster> m = all(Monster.class).stream().filter(b::isMyMinion).toList();
        Monster n = m.get(1);
        n.m_6710_(b);
        assertNull(n.m_5448_());
        n.m_6710_(m.get(0));
        assertNull(n.m_5448_());
        // The zombie spawns at the minion's x/z, so the minion has it close by.
        Zombie z = summon("minecraft:zombie " + n.m_20185_() + " 0 " + n.m_20189_());
        // "by" credits the boss hit to the zombie, which should turn the minions on it.
        run("damage " + b.m_19879_() + " 1 by " + z.m_19879_());
        assertSame(z, n.m_5448_());
    }

    // the thrown bow knocks what it hits away from it
    @Test
    void thrownBowKnocksAway() {
        Zombie z = summon("minecraft:zombie 0.5 0 4");
        Game.server.m_7967_(new ThrownBowEntity(Game.server, Game.player, new Vec3(0, 0, 1)));
        // The zombie starts at z 4 and the bow flies along +z, so passing z 8 means a push of over
        // 4 blocks.
        assertTrue(until(40, () -> z.m_20189_() > 8), () -> "z " + z.m_20189_());
    }

    // a normal arrow carries Pure Damage amp 2-4 to the player (the boss held in place, its minions removed: nothing blocks the arrows)
    @Test
    void pureDamageArrows() {
        List<Integer> amps = new ArrayList<>();
        // LOWEST priority records each amplifier after every other listener has had its turn.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, false, MobEffectEvent.Added.class, e -> {
            if (e.getEntity() == Game.player && e.getEffectInstance().m_19544_() == ModEffects.PURE_DAMAGE.get()) amps.add(e.getEffectInstance().m_19564_());
        });
        boss("0.5 0 5");
        assertTrue(until(4000, () -> {
            // The boss is pinned at its spawn and its minions are discarded every tick, so arrows
            // reach the player.
            b.m_6034_(0.5, 0, 5);
            all(Mob.class).stream().filter(b::isMyMinion).forEach(Entity::m_146870_);
            // Any amplifier from 2 to 4 passes; other amplifiers are recorded but ignored.
            return amps.stream().anyMatch(a -> a >= 2 && a <= 4);
        }), amps::toString);
    }

    // the raid throws the bow, draws the Curse sword and lands its strikes (the first one's 12 stalagmite damage in the same tick as the sword's hit)
    @Test
    void swordRaid() {
        List<Float> bonus = new ArrayList<>();
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, false, LivingHurtEvent.class, e -> {
            if (e.getEntity() == Game.player && e.getSource().m_19385_().equals("stalagmite")) bonus.add(e.getAmount());
        });
        boss("0.5 0 2.5");
        assertTrue(until(20000, () -> {
            // Each tick the player is placed 2 blocks ahead of where the boss is heading, keeping
            // it in range until a bow is thrown.
            Vec3 front = b.m_20182_().m_82549_(b.m_20184_()).m_82549_(b.m_20154_().m_82490_(2));
            Game.player.m_6034_(front.f_82479_, b.m_20186_(), front.f_82481_);
            return !all(ThrownBowEntity.class).isEmpty();
        }));
        assertFalse(b.isSwordSheathed());
        assertTrue(until(42, () -> b.m_21205_().m_150930_(ModItems.CURSE_CURSING_SWORD.get())));
        assertTrue(until(200, () -> b.getRemainingSwordAttacks() < 2));
        // Only hits whose source id is "stalagmite" are collected.
        assertTrue(bonus.contains(12.0f), bonus::toString);
    }

    // below 120 HP: Hunger III around, self buffs, then 3 totems that absorb only hits >= r (25 at first)
    @Test
    void enrage() {
        String id = boss("0.5 0 2");
        run("damage" + id + "130");
        Game.tick();
        // Amplifier 2 is Hunger III.
        assertEquals(2, Game.player.m_21124_(MobEffects.f_19612_).m_19564_());
        assertTrue(until(101, () -> b.m_21023_(ModEffects.ANTIREGENERATION.get())));
        assertTrue(until(100, () -> all(TotemOfUndyingOrbitEntity.class).size() == 3));
        float h = b.m_21223_();
        // 30 is at or above the first 25 threshold, so a totem takes it and health is unchanged.
        run("damage" + id + "30");
        assertEquals(h, b.m_21223_());
        // 10 is below the threshold, so it lands, and only one totem has been used.
        run("damage" + id + "10");
        assertTrue(b.m_21223_() < h);
        assertEquals(2, all(TotemOfUndyingOrbitEntity.class).size());
    }
}
