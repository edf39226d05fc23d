/*
 * Declares each item the mod adds and queues it on one DeferredRegister for the "buffmod"
 * namespace. Each static field pairs a registry name with a supplier. The supplier runs only when
 * Forge fires the item registry event, and the returned RegistryObject resolves to the built item
 * after that. The items fall into a few kinds: plain materials built from Item.Properties,
 * subclasses with their own behaviour, and sword and armor pieces tied to Tiers or
 * ModArmorMaterials. The rest are a block item that reads ModBlocks and spawn eggs that point at
 * ModEntities entries through their RegistryObjects.
 */
package com.example.buffmod.registry;

import com.example.buffmod.item.BorrowClockItem;
import com.example.buffmod.item.BossSummonerItem;
import com.example.buffmod.item.CurseCursingSwordItem;
import com.example.buffmod.item.CurseStaffItem;
import com.example.buffmod.item.HolyWandItem;
import com.example.buffmod.item.OtherworldCertificateItem;
import com.example.buffmod.item.PhantomStaffItem;
import com.example.buffmod.item.RingOfOtherLifeItem;
import com.example.buffmod.item.SufferingBowItem;
import com.example.buffmod.item.TongGanGongKuStaffItem;
import com.example.buffmod.item.TucamentuSwordItem;
import com.example.buffmod.item.WitherSkullStaffItem;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * All fields are static and are set in source order when the class loads, so the first use of
 * ITEMS (for example, attaching it to the mod event bus) queues every entry below at once.
 */
public class ModItems {
    /**
     * The namespace "buffmod" is put in front of each name passed to register, so "holy_wand"
     * becomes buffmod:holy_wand. Registering the same name twice on this register throws, so names
     * must stay unique across the class.
     */
    public static final DeferredRegister<Item> ITEMS =
        DeferredRegister.create(ForgeRegistries.ITEMS, "buffmod");

    
    // 借取时钟 (0)
    public static final RegistryObject<Item> BORROW_CLOCK_0 = ITEMS.register("borrow_clock_0",
        () -> new BorrowClockItem(0));

    // 借取时钟 (1)
    public static final RegistryObject<Item> BORROW_CLOCK_1 = ITEMS.register("borrow_clock_1",
        () -> new BorrowClockItem(1));

    // 借取时钟 (2)
    public static final RegistryObject<Item> BORROW_CLOCK_2 = ITEMS.register("borrow_clock_2",
        () -> new BorrowClockItem(2));


    // Tucamentu長剣
    public static final RegistryObject<Item> TUCAMENTU_SWORD = ITEMS.register("tucamentu_sword",
        TucamentuSwordItem::new);

    // 材料
    public static final RegistryObject<Item> SEE_YOU = ITEMS.register("see_you",
        () -> new Item(new Item.Properties()));

    /**
     * A plain crafting material: a bare Item with default Item.Properties, so it has no behaviour
     * beyond what Item itself provides.
     */
    public static final RegistryObject<Item> RENATION_INGOT = ITEMS.register("renation_ingot",
        () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> HOLY_TEAR = ITEMS.register("holy_tear",
        () -> new Item(new Item.Properties()));

    /**
     * Built like the plain materials, except that Rarity.UNCOMMON is passed through m_41497_, the
     * only property set here.
     */
    public static final RegistryObject<Item> DOUBLE_HEART = ITEMS.register("double_heart",
        () -> new Item(new Item.Properties().m_41497_(Rarity.UNCOMMON)));

    /**
     * Registered by constructor reference, so RingOfOtherLifeItem needs a no-argument constructor
     * that sets its own properties. The same reference is also registered as "text", which gives a
     * second, independent item of that class under another id.
     */
    public static final RegistryObject<Item> RING_OF_OTHER_LIFE = ITEMS.register("ring_of_other_life",
        RingOfOtherLifeItem::new);

    // Renation剑 (铁等级)
    public static final RegistryObject<Item> RENATION_SWORD = ITEMS.register("renation_sword",
        () -> new SwordItem(Tiers.IRON, 3, -2.4f,
            new Item.Properties().m_41503_(750)));

    // Renation盔甲
    public static final RegistryObject<Item> RENATION_HELMET = ITEMS.register("renation_helmet",
        () -> new ArmorItem(ModArmorMaterials.RENATION, ArmorItem.Type.HELMET,
            new Item.Properties().m_41497_(Rarity.RARE)));
    /**
     * Each Renation armor piece shares ModArmorMaterials.RENATION and Rarity.RARE and differs only
     * in ArmorItem.Type, which selects the equipment slot.
     */
    public static final RegistryObject<Item> RENATION_CHESTPLATE = ITEMS.register("renation_chestplate",
        () -> new ArmorItem(ModArmorMaterials.RENATION, ArmorItem.Type.CHESTPLATE,
            new Item.Properties().m_41497_(Rarity.RARE)));
    public static final RegistryObject<Item> RENATION_LEGGINGS = ITEMS.register("renation_leggings",
        () -> new ArmorItem(ModArmorMaterials.RENATION, ArmorItem.Type.LEGGINGS,
            new Item.Properties().m_41497_(Rarity.RARE)));
    public static final RegistryObject<Item> RENATION_BOOTS = ITEMS.register("renation_boots",
        () -> new ArmorItem(ModArmorMaterials.RENATION, ArmorItem.Type.BOOTS,
            new Item.Properties().m_41497_(Rarity.RARE)));

    // Gaze盔甲
    public static final RegistryObject<Item> GAZE_HELMET = ITEMS.register("gaze_helmet",
        () -> new ArmorItem(ModArmorMaterials.GAZE, ArmorItem.Type.HELMET,
            new Item.Properties().m_41497_(Rarity.UNCOMMON)));
    /**
     * The Gaze set follows the same pattern as Renation, but with ModArmorMaterials.GAZE and
     * Rarity.UNCOMMON.
     */
    public static final RegistryObject<Item> GAZE_CHESTPLATE = ITEMS.register("gaze_chestplate",
        () -> new ArmorItem(ModArmorMaterials.GAZE, ArmorItem.Type.CHESTPLATE,
            new Item.Properties().m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> GAZE_LEGGINGS = ITEMS.register("gaze_leggings",
        () -> new ArmorItem(ModArmorMaterials.GAZE, ArmorItem.Type.LEGGINGS,
            new Item.Properties().m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> GAZE_BOOTS = ITEMS.register("gaze_boots",
        () -> new ArmorItem(ModArmorMaterials.GAZE, ArmorItem.Type.BOOTS,
            new Item.Properties().m_41497_(Rarity.UNCOMMON)));

    // 神圣魔杖
    public static final RegistryObject<Item> HOLY_WAND = ITEMS.register("holy_wand",
        () -> new HolyWandItem(new Item.Properties().m_41503_(750).m_41497_(Rarity.UNCOMMON)));

    // 异界证书
    public static final RegistryObject<Item> OTHERWORLD_CERTIFICATE = ITEMS.register("otherworld_certificate",
        () -> new OtherworldCertificateItem(new Item.Properties().m_41487_(16)));

    // Renation苹果
    public static final RegistryObject<Item> RENATION_APPLE = ITEMS.register("renation_apple",
        () -> new Item(new Item.Properties()
            .m_41489_(new FoodProperties.Builder()
                .m_38760_(4)
                .m_38758_(0.96f)
                .effect(() -> new MobEffectInstance(
                    ModEffects.ANTIREGENERATION.get(), 100, 2), 1.0f
                )
                .effect(() -> new MobEffectInstance(MobEffects.f_19617_, 2400, 1), 1.0f)
                .m_38765_()
                .m_38767_())
            .m_41497_(Rarity.UNCOMMON)));

    // 幻影魔杖
    public static final RegistryObject<Item> PHANTOM_STAFF = ITEMS.register("phantom_staff",
        () -> new PhantomStaffItem(new Item.Properties().m_41503_(2500).m_41497_(Rarity.EPIC)));

    // Shuangling
    public static final RegistryObject<Item> SHUANGLING = ITEMS.register("shuangling",
        () -> new Item(new Item.Properties().m_41497_(Rarity.RARE)));

    // 苦难之弓
    public static final RegistryObject<Item> SUFFERING_BOW = ITEMS.register("suffering_bow",
        () -> new SufferingBowItem(new Item.Properties().m_41503_(560).m_41497_(Rarity.EPIC)));

    // Boss召唤器
    public static final RegistryObject<Item> BOSS_SUMMONER = ITEMS.register("boss_summoner",
            () -> new BossSummonerItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC)));

    // 戒指
    public static final RegistryObject<Item> TEXT = ITEMS.register("text",
            RingOfOtherLifeItem::new);

    // TongGanGongKu魔杖
    public static final RegistryObject<Item> TONG_GAN_GONG_KU_STAFF = ITEMS.register("tong_gan_gong_ku_staff",
            () -> new TongGanGongKuStaffItem(new Item.Properties().m_41497_(Rarity.EPIC)));

    // 古代恶魂矿
    public static final RegistryObject<BlockItem> ANCIENT_GHAST_ORE_ITEM = ITEMS.register("ancient_ghast_ore",
        () -> new BlockItem(ModBlocks.ANCIENT_GHAST_ORE.get(), new Item.Properties()));

    // 生成蛋
    public static final RegistryObject<Item> HOLY_GHAST_SPAWN_EGG = ITEMS.register("holy_ghast_spawn_egg",
        () -> new ForgeSpawnEggItem(ModEntities.HOLY_GHAST,
            0xF0F0F0, 0xFFD700,  new Item.Properties()));

    /**
     * Spawn egg colours are 24-bit RGB ints, first the base colour and then the spot colour: here
     * 0x8B0000 is a dark red base with near-black 0x1A1A1A spots. The entity type is passed as its
     * RegistryObject rather than through get(), so ForgeSpawnEggItem resolves it lazily and the
     * egg can be built before the entity type is registered.
     */
    public static final RegistryObject<Item> BLOOD_WITCH_SPAWN_EGG = ITEMS.register("blood_witch_spawn_egg",
        () -> new ForgeSpawnEggItem(ModEntities.BLOOD_WITCH,
            0x8B0000, 0x1A1A1A, new Item.Properties()));

    // 爆炸幻翼蛋
    public static final RegistryObject<Item> EXPLODING_PHANTOM_SPAWN_EGG = ITEMS.register("exploding_phantom_spawn_egg",
        () -> new ForgeSpawnEggItem(ModEntities.EXPLODING_PHANTOM,
                0x4B0082, 0xFF4500, new Item.Properties()));

    // 双星蛋
    public static final RegistryObject<Item> TWIN_STAR_ALPHA_SPAWN_EGG = ITEMS.register("twin_star_alpha_spawn_egg",
        () -> new ForgeSpawnEggItem(ModEntities.TWIN_STAR_ALPHA,
                0xFF4500, 0xFFD700, new Item.Properties()));
    /**
     * The beta egg uses a dark blue 0x00008B base with white 0xFFFFFF spots, which sets it apart
     * from the alpha egg's orange 0xFF4500 base and gold 0xFFD700 spots.
     */
    public static final RegistryObject<Item> TWIN_STAR_BETA_SPAWN_EGG = ITEMS.register("twin_star_beta_spawn_egg",
        () -> new ForgeSpawnEggItem(ModEntities.TWIN_STAR_BETA,
                0x00008B, 0xFFFFFF, new Item.Properties()));

    // HuanKuZhe蛋
    public static final RegistryObject<Item> HUAN_KU_ZHE_SPAWN_EGG = ITEMS.register("huan_ku_zhe_spawn_egg",
        () -> new ForgeSpawnEggItem(ModEntities.HUAN_KU_ZHE,
                0x5A2D6E, 0x8B0000, new Item.Properties()));

    public static final RegistryObject<Item> KU_GUI_SPAWN_EGG = ITEMS.register("ku_gui_spawn_egg",
        () -> new ForgeSpawnEggItem(ModEntities.KU_GUI,
                0x5D6B7A, 0x3B454B, new Item.Properties()));

    /**
     * Suffering skeleton, blood witch and twin star alpha are the entity types that ModSpawnSetup
     * gives ground spawn placement rules.
     */
    public static final RegistryObject<Item> SUFFERING_SKELETON_SPAWN_EGG = ITEMS.register("suffering_skeleton_spawn_egg",
        () -> new ForgeSpawnEggItem(ModEntities.SUFFERING_SKELETON,
                0xC0C0C0, 0x4B0082, new Item.Properties()));

    /**
     * WitherSkullStaffItem and CurseCursingSwordItem are built through constructor references, so
     * their item properties come from their own no-argument constructors rather than from this
     * class.
     */
    public static final RegistryObject<Item> WITHER_SKULL_STAFF = ITEMS.register("wither_skull_staff",
        WitherSkullStaffItem::new);


    public static final RegistryObject<Item> CURSE_CURSING_SWORD = ITEMS.register("curse_cursing_sword",
        CurseCursingSwordItem::new);

    /**
     * Gold 0xFFD700 base with dark red 0x8B0000 spots.
     */
    public static final RegistryObject<Item> LIFELINE_SPIRIT_SPAWN_EGG = ITEMS.register("lifeline_spirit_spawn_egg",
        () -> new ForgeSpawnEggItem(ModEntities.LIFELINE_SPIRIT,
                0xFFD700, 0x8B0000, new Item.Properties()));

    /**
     * Typed as RegistryObject<CurseStaffItem> rather than Item, so get() returns the subclass and
     * callers can use its own methods without a cast. ANCIENT_GHAST_ORE_ITEM does the same with
     * BlockItem.
     */
    public static final RegistryObject<CurseStaffItem> CURSE_STAFF = ITEMS.register("curse_staff",
        () -> new CurseStaffItem(new Item.Properties().m_41487_(1)));
}
