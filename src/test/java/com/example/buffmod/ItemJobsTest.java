package com.example.buffmod;

import com.example.buffmod.entity.*;
import com.example.buffmod.registry.*;
import host.Game;
import host.Launcher;
import java.util.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ItemJobsTest {
    @BeforeEach
    void world() {
        Launcher.start();
        Game.newWorld();
    }

    static String run(String c) {
        return Launcher.run(c);
    }

    /**
     * Each call takes a fresh snapshot of the server's entities of that class.
     */
    static <T> List<T> all(Class<T> c) {
        return Game.server.entityList().stream().filter(c::isInstance).map(c::cast).toList();
    }

    static LivingEntity summon(String type, String effect) {
        String o = run("summon " + type + " 0.5 0 3");
        // The id is the digits after "summoned #" in the command output. If nothing matches, the
        // whole output is kept and parseInt throws.
        String id = o.replaceAll("(?s).*?summoned #(\\d+).*", "$1");
        if (effect != null) run("effect " + id + " " + effect);
        return (LivingEntity) Game.server.m_6815_(Integer.parseInt(id));
    }

    static MobEffectInstance fx(LivingEntity e, RegistryObject<MobEffect> o) {
        return e.m_21124_(o.get());
    }

    static void hit(String item, Entity target) {
        run("equip mainhand " + item);
        run("tick 1");
        run("attack " + target.m_19879_());
    }

    // the apple only works on a villager with Strength; 2400 t later a zombie villager drops Shuangling
    @Test
    void appleConvertsStrongVillager() {
        LivingEntity v = summon("minecraft:villager", null);
        run("give buffmod:renation_apple");
        run("interact " + v.m_19879_());
        // Without Strength the villager refuses the apple, so the hand still holds it.
        assertFalse(Game.player.m_21205_().m_41619_());
        run("effect " + v.m_19879_() + " minecraft:strength 200");
        run("interact " + v.m_19879_());
        assertTrue(Game.player.m_21205_().m_41619_());
        // The conversion must not happen at 2399 ticks and must happen at exactly 2400.
        run("tick 2399");
        assertFalse(v.m_213877_());
        run("tick 1");
        assertTrue(v.m_213877_());
        assertSame(VillagerProfession.f_35596_, all(ZombieVillager.class).get(0).m_7141_().profession());
        assertTrue(all(ItemEntity.class).stream().anyMatch(i -> i.m_32055_().m_150930_(ModItems.SHUANGLING.get())));
    }

    @Test
    void renationSwordInflictsPureDamage() {
        LivingEntity v = summon("minecraft:villager", null);
        hit("buffmod:renation_sword", v);
        assertEquals(0, fx(v, ModEffects.PURE_DAMAGE).m_19564_());
        // 160 ticks is 8 seconds of Pure Damage.
        assertEquals(160, fx(v, ModEffects.PURE_DAMAGE).m_19557_());
    }

    // +10 max health, 1.5 HP/s on top of natural regeneration (11.5 after 20 t); the sword's Pure Damage becomes amp 1;
    // taking off a piece takes the bonus away
    @Test
    void fullRenationSet() {
        String[] s = {"head", "helmet", "chest", "chestplate", "legs", "leggings", "feet", "boots"};
        for (int i = 0; i < 8; i += 2) run("equip " + s[i] + " buffmod:renation_" + s[i + 1]);
        run("damage @s 10");
        run("tick 20");
        // With the full set, max health is 20 + 10 = 30.
        assertEquals(30, Game.player.m_21233_(), 0.01);
        assertTrue(Game.player.m_21223_() >= 12.99f);
        LivingEntity v = summon("minecraft:villager", null);
        hit("buffmod:renation_sword", v);
        assertEquals(1, fx(v, ModEffects.PURE_DAMAGE).m_19564_());
        // A bow in the feet slot replaces the boots and breaks the set, so max health falls back
        // to 20 on the next update.
        run("equip feet minecraft:bow");
        run("tick 20");
        assertEquals(20, Game.player.m_21233_(), 0.01);
    }

    // no effects -> 10 + 3% max HP on top of the sword's 7; with effects only the rolls (at most 3 per harmful level, on top of 3 under Weakness)
    @Test
    void curseSwordBonus() {
        LivingEntity v = summon("minecraft:villager", null);
        hit("buffmod:curse_cursing_sword", v);
        // 7 from the sword plus 10 plus 3% of 20 (0.6) makes 17.6, so 20 − 17.6 = 2.4 is left.
        assertEquals(2.4f, v.m_21223_(), 0.05);
        LivingEntity w = summon("minecraft:villager", "minecraft:weakness 100");
        run("attack " + w.m_19879_());
        assertTrue(w.m_21223_() > 13.9f);
    }

    // 18 curse snowballs, one every 5 t, and a 300 t cooldown
    @Test
    void curseStaffBarrage() {
        run("equip mainhand buffmod:curse_staff");
        run("use");
        assertTrue(Game.player.m_36335_().m_41519_(ModItems.CURSE_STAFF.get()));
        Set<Snowball> seen = new HashSet<>();
        // The 100 ticks cover 18 × 5 = 90. The set keeps each snowball once across the ticks it is
        // alive.
        for (int i = 0; i < 100; i++) {
            Game.tick();
            seen.addAll(all(Snowball.class));
        }
        assertEquals(18, seen.size());
    }

    @Test
    void curseStaffMeleeMarks() {
        LivingEntity v = summon("minecraft:villager", null);
        hit("buffmod:curse_staff", v);
        assertEquals(600, fx(v, ModEffects.UNDEAD).m_19557_());
        assertEquals(600, fx(v, ModEffects.HAUNTED_SOUL).m_19557_());
    }

    // refused with one debuff; with three: 3 skulls, 2 debuffs removed, 1 durability; the golem ahead takes 9 x 3, the
    // holder nothing from its own volley
    @Test
    void witherSkullStaffSpendsDebuffs() {
        run("summon minecraft:iron_golem 0.5 0 5");
        IronGolem g = all(IronGolem.class).get(0);
        run("equip mainhand buffmod:wither_skull_staff");
        run("effect @s minecraft:poison 30");
        // One debuff is not enough: the use is refused and no skull appears.
        assertTrue(run("use").contains("[actionbar] item.buffmod.wither_skull_staff.need_debuff"));
        assertTrue(all(CustomWitherSkullEntity.class).isEmpty());
        run("effect @s minecraft:weakness 30");
        run("effect @s minecraft:slowness 30");
        run("use");
        assertEquals(3, all(CustomWitherSkullEntity.class).size());
        // Two of the three debuffs are spent, so one is left.
        assertEquals(1, Game.player.m_21220_().size());
        assertEquals(1, Game.player.m_21205_().m_41773_());
        run("tick 20");
        // The golem loses 3 × 9 = 27 of its 100 health.
        assertEquals(73, g.m_21223_(), 0.01);
        assertEquals(20, Game.player.m_21223_(), 0.01);
    }

    // a lethal hit leaves the holder at 10 with Second Soul, effects cleared, ring used, advancement made
    @Test
    void ringSavesFromDeath() {
        run("equip mainhand buffmod:ring_of_other_life");
        run("effect @s minecraft:poison 30");
        assertTrue(run("damage @s 100").contains("[advancement] buffmod:ring_used made by Player"));
        assertEquals(10, Game.player.m_21223_(), 0.01);
        assertNotNull(fx(Game.player, ModEffects.SECOND_SOUL));
        assertFalse(Game.player.m_21023_(MobEffects.f_19614_));
        // The ring is used up, so the main hand is empty.
        assertTrue(Game.player.m_21205_().m_41619_());
    }

    // the off-hand ring saves too, the advancement is made only once; without a ring the hit kills
    // (the ring's random buffs, which may hold Undying, are cleared before each hit)
    @Test
    void ringOffHandThenNoRing() {
        run("equip mainhand buffmod:ring_of_other_life");
        run("equip offhand buffmod:ring_of_other_life");
        run("damage @s 100");
        // Waiting 21 ticks lets the hurt immunity from the last hit run out, so the next 100 lands
        // in full.
        run("tick 21");
        Game.player.m_21219_();
        // This time the off-hand ring saves the player, and the advancement is not made again.
        assertFalse(run("damage @s 100").contains("[advancement]"));
        assertEquals(10, Game.player.m_21223_(), 0.01);
        assertTrue(Game.player.m_21206_().m_41619_());
        run("tick 21");
        Game.player.m_21219_();
        run("damage @s 100");
        assertFalse(Game.player.m_6084_());
    }

    // damage = attack damage 7 + 2 per harmful effect on the target (retried if the 10% roll buffed the target)
    @Test
    void tucamentuDynamicDamage() {
        LivingEntity v;
        int tries = 0;
        // Each try starts a fresh world. It retries up to 20 times while the target holds any
        // beneficial effect.
        do {
            world();
            v = summon("minecraft:villager", "minecraft:weakness 100");
            hit("buffmod:tucamentu_sword", v);
        } while (v.m_21220_().stream().anyMatch(e -> e.m_19544_().m_19486_()) && ++tries < 20);
        // 7 + 2 for one harmful effect is 9, so 20 − 9 = 11.
        assertEquals(11, v.m_21223_(), 0.01);
    }

    // craft infuses Strength II, drawing makes particles, the arrow is tagged level 2;
    // 30 t after the hit the victim (kept still) loses 2 x 3% max HP and the shooter 2 x 6% of its health, while a second dimension ticks too
    @Test
    void sufferingBowInfusionAndDrain() {
        // Slowness at amplifier 9 keeps the villager still so the arrow hits it.
        LivingEntity v = summon("minecraft:villager", "minecraft:slowness 100 9");
        run("give buffmod:suffering_bow");
        run("give minecraft:potion 1 minecraft:strong_strength");
        // The strong Strength potion is Strength II, which is why the arrow is tagged level 2.
        run("craft buffmod:suffering_bow minecraft:potion");
        assertTrue(Game.player.m_21205_().m_41783_().m_128441_("InfusedPotion"));
        run("give minecraft:arrow 4");
        int particles = Level.particleCount;
        // Drawing for 20 ticks must spawn at least 100 particles.
        run("use 20");
        assertTrue(Level.particleCount - particles >= 100);
        CompoundTag tag = all(AbstractArrow.class).get(0).getPersistentData();
        assertTrue(tag.m_128471_("SufferingBow"));
        assertEquals(2, tag.m_128451_("SufferingBowPotionLevel"));
        run("tick 3");
        float health = v.m_21223_();
        assertTrue(health < 20);
        ServerLevel nether = new ServerLevel();
        // No drain yet through these 27 ticks, even with a second level ticking too.
        for (int i = 0; i < 27; i++, nether.tickLevel()) Game.tick();
        assertEquals(health, v.m_21223_());
        Game.tick();
        nether.tickLevel();
        // The drain lands once on the next tick: 2 × 3% of 20 = 1.2 from the victim, and 2 × 6% of
        // 20 = 2.4 from the shooter, leaving 17.6.
        assertEquals(health - 1.2f, v.m_21223_(), 0.01);
        assertEquals(17.6f, Game.player.m_21223_(), 0.01);
    }

    @Test
    void staffClockWandAndSummonItems() {
        LivingEntity v = summon("minecraft:villager", null);
        run("equip mainhand buffmod:tong_gan_gong_ku_staff");
        run("use");
        run("tick 3");
        // After 3 ticks the villager has Tong Gan at amplifier 0.
        assertEquals(0, fx(v, ModEffects.TONG_GAN).m_19564_());
        run("equip mainhand buffmod:borrow_clock_1");
        run("use");
        assertEquals(200, fx(Game.player, ModEffects.BORROW).m_19557_());
        run("equip mainhand buffmod:holy_wand");
        run("use");
        assertSame(Game.player, all(HolyFireball.class).get(0).m_19749_());
        run("equip mainhand buffmod:phantom_staff");
        run("use");
        assertSame(Game.player, all(ExplodingPhantomEntity.class).get(0).m_269323_());
        run("equip mainhand buffmod:otherworld_certificate");
        run("use");
        assertEquals(1, all(EffectMasterEntity.class).size());
        run("equip mainhand buffmod:boss_summoner");
        run("use");
        assertEquals(1, all(BossSkeletonEntity.class).size());
    }
}
