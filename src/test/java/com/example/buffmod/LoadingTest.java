package com.example.buffmod;

import com.example.buffmod.registry.*;
import host.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.*;
import net.minecraft.world.item.alchemy.*;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.*;

import static org.junit.jupiter.api.Assertions.*;

class LoadingTest {
    @BeforeEach
    void world() {
        Launcher.start();
        Game.newWorld();
    }

    static Potion potion(int slot) {
        // Reads which potion is in the given slot of the player's inventory.
        return PotionUtils.m_43579_(Game.player.m_150109_().m_8020_(slot));
    }

    // loading registers 21 effects, 36 potions, 40 items and 19 entity types
    @Test
    void bootstrap() {
        // The expected counts follow the order of the registries: effects, potions, items, entity
        // types.
        assertEquals(List.of(21, 36, 40, 19), Stream.of(ForgeRegistries.MOB_EFFECTS, ForgeRegistries.POTIONS, ForgeRegistries.ITEMS,
                ForgeRegistries.ENTITY_TYPES).map(r -> ModLoader.modEntries(r).size()).toList());
    }

    // tools 4, combat 15, ingredients 5, food 11 (potions with NBT), eggs 11
    @Test
    void creativeTabs() {
        // The tabs are checked in this order: tools, combat, ingredients, food, eggs.
        assertEquals(List.of(4, 15, 5, 11, 11), Stream.of(CreativeModeTabs.f_256869_, CreativeModeTabs.f_256797_, CreativeModeTabs.f_256968_,
                CreativeModeTabs.f_256839_, CreativeModeTabs.f_256731_).map(k -> ModLoader.TAB_CONTENTS.get(k).size()).toList());
        // The second entry of the food tab must be the Borrow 5 s potion.
        assertEquals(ModPotions.BORROW_5S.get(), PotionUtils.m_43579_(ModLoader.TAB_CONTENTS.get(CreativeModeTabs.f_256839_).get(1)));
    }

    // summoned mod mobs get their registered attributes
    @Test
    void attributes() {
        // The list pairs each mob name with its expected max health.
        String[] expected = ("boss_skeleton 235 effect_master 125 curse_cursing_vex_boss 125 exploding_phantom 35 huan_ku_zhe 36 ku_gui 8 "
                + "suffering_skeleton 20 lifeline_spirit 25 holy_ghast 10 blood_witch 20 twin_star_alpha 20 twin_star_beta 20").split(" ");
        for (int i = 0; i < expected.length; i += 2) {
            String out = Launcher.run("summon buffmod:" + expected[i] + " 0 0 5");
            LivingEntity mob = (LivingEntity) Game.server.m_6815_(Integer.parseInt(out.replaceAll("(?s).*?summoned #(\\d+).*", "$1")));
            assertEquals(Float.parseFloat(expected[i + 1]), mob.m_21233_(), expected[i]);
            // Only the first entry, the boss skeleton, also has its attack damage checked.
            if (i == 0) assertEquals(12.0D, mob.m_21133_(Attributes.f_22281_));
        }
    }

    // Blood Witch, Twin Star Alpha and Suffering Skeleton get their natural spawn placements
    @Test
    void spawnPlacements() {
        for (EntityType<?> t : List.of(ModEntities.BLOOD_WITCH.get(), ModEntities.TWIN_STAR_ALPHA.get(), ModEntities.SUFFERING_SKELETON.get()))
            assertNotNull(SpawnPlacements.getPredicate(t));
    }

    // the ancient ghast ore's item places the mod's ore block
    @Test
    void ancientGhastOrePlacesItsBlock() {
        Launcher.run("equip mainhand buffmod:ancient_ghast_ore");
        Launcher.run("useon 2 -1 2");
        // Clicking the block at y −1 places the ore one above it, at y 0.
        assertSame(ModBlocks.ANCIENT_GHAST_ORE.get().m_49966_(), Game.server.m_8055_(new BlockPos(2, 0, 2)));
    }

    // Huan Ku Zhe joins raids by {0,0,0,1,1,2,2,3}, indexed by wave number as vanilla does
    @Test
    void huanKuZheRaids() {
        int[] waves = {2, 3, 5, 7};
        // Waves 2, 3, 5 and 7 should each bring n Huan Ku Zhe (0 to 3). The −1 limit keeps a
        // trailing match, so every occurrence is counted.
        for (int n = 0; n < 4; n++) assertEquals(n, Launcher.run("raid " + waves[n]).split("huan_ku_zhe", -1).length - 1);
    }

    // water + clock brews Borrow 5 s; Healing II + See You brews Second Soul
    @Test
    void brewing() {
        Launcher.run("brew minecraft:water minecraft:clock");
        Launcher.run("brew minecraft:strong_healing buffmod:see_you");
        assertEquals(List.of(ModPotions.BORROW_5S.get(), ModPotions.SECOND_SOUL_15S.get()), List.of(potion(0), potion(1)));
    }

    // splash stays splash; splash water and a wrong ingredient brew nothing
    @Test
    void brewingRules() {
        Launcher.run("brew buffmod:borrow_5s minecraft:redstone minecraft:splash_potion");
        // The brewed item is still the splash potion item.
        assertEquals(Items.f_42736_, Game.player.m_150109_().m_8020_(0).m_41720_());
        // Redstone brews Borrow 5 s into Borrow 10 s.
        assertEquals(ModPotions.BORROW_10S.get(), potion(0));
        // Brewing is refused with output that starts with "error".
        assertTrue(Launcher.run("brew minecraft:water minecraft:clock minecraft:splash_potion").startsWith("error"));
        assertTrue(Launcher.run("brew minecraft:water minecraft:end_crystal").startsWith("error"));
    }
}
