/*
 * Declares potion types for the mod's own effects. Each one wraps a single MobEffectInstance built
 * from a ModEffects entry, a duration in game ticks and an optional amplifier. All entries go on
 * one DeferredRegister for the "buffmod" namespace. Each ModEffects lookup happens inside the
 * supplier, so it runs at registration rather than when this class loads, before the effects
 * exist. In most families a higher amplifier comes with an equal or shorter duration.
 */
package com.example.buffmod.registry;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The static fields run in source order when the class loads, and each queues its supplier on
 * POTIONS. The suppliers themselves are not called until the potion registry event.
 */
public class ModPotions {
    /**
     * Potion ids become buffmod:<name>. The string, not the field name, identifies the potion: for
     * example, LONG_PURE_DAMAGE_POTION is known as buffmod:pure0_damage.
     */
    public static final DeferredRegister<Potion> POTIONS =
        DeferredRegister.create(ForgeRegistries.POTIONS, "buffmod");

    // 借取药水效果
    public static final RegistryObject<Potion> BORROW_5S = POTIONS.register("borrow_5s",
        () -> new Potion(new MobEffectInstance(ModEffects.BORROW.get(), 100, 0)));

    /**
     * Durations count game ticks at 20 per second, so the suffixes hold: 100 ticks is 5 s, 200 is
     * 10 s, 300 is 15 s and 400 is 20 s, all at amplifier 0 (level I).
     */
    public static final RegistryObject<Potion> BORROW_10S = POTIONS.register("borrow_10s",
        () -> new Potion(new MobEffectInstance(ModEffects.BORROW.get(), 200, 0)));

    public static final RegistryObject<Potion> BORROW_15S = POTIONS.register("borrow_15s",
        () -> new Potion(new MobEffectInstance(ModEffects.BORROW.get(), 300, 0)));

    public static final RegistryObject<Potion> BORROW_20S = POTIONS.register("borrow_20s",
        () -> new Potion(new MobEffectInstance(ModEffects.BORROW.get(), 400, 0)));

    // Spacebug药水
    public static final RegistryObject<Potion> SPACEBUG_POTION = POTIONS.register("spacebug_potion",
        () -> new Potion(new MobEffectInstance(ModEffects.SPACEBUG.get(), 3600, 0)));
    /**
     * The amplifier is zero-based, so 1 means level II. Here 2700 ticks is 135 s, shorter than the
     * base potion's 3600 ticks (180 s).
     */
    public static final RegistryObject<Potion> SPACEBUG_STRONG = POTIONS.register("spacebug_strong",
        () -> new Potion(new MobEffectInstance(ModEffects.SPACEBUG.get(), 2700, 1)));
    /**
     * Level III for 1800 ticks, that is 90 s.
     */
    public static final RegistryObject<Potion> SPACEBUG_STRONGER = POTIONS.register("spacebug_stronger",
        () -> new Potion(new MobEffectInstance(ModEffects.SPACEBUG.get(), 1800, 2)));

    // Entomotaxis药水
    public static final RegistryObject<Potion> ENTOMOTAXIS_POTION = POTIONS.register("entomotaxis_potion",
        () -> new Potion(new MobEffectInstance(ModEffects.ENTOMOTAXIS.get(), 9600, 0)));

    // 混入血液药水
    public static final RegistryObject<Potion> MIX_IN_BLOOD_POTION = POTIONS.register("mix_in_blood_potion",
        () -> new Potion(new MobEffectInstance(ModEffects.MIX_IN_BLOOD.get(), 6000, 0)));

    // 第二灵魂药水
    public static final RegistryObject<Potion> SECOND_SOUL_15S = POTIONS.register("second_soul_15s",
            () -> new Potion(new MobEffectInstance(ModEffects.SECOND_SOUL.get(), 300, 0)));

    // 受爆脆弱药水
    public static final RegistryObject<Potion> EXPLOSION_VULNERABILITY_POTION = POTIONS.register("explosion_vulnerability",
            () -> new Potion(new MobEffectInstance(ModEffects.EXPLOSION_VULNERABILITY.get(), 3600)));

    public static final RegistryObject<Potion> LONG_EXPLOSION_VULNERABILITY_POTION = POTIONS.register("long_explosion_vulnerability",
            () -> new Potion(new MobEffectInstance(ModEffects.EXPLOSION_VULNERABILITY.get(), 9600)));
    /**
     * Level II for 1800 ticks (90 s).
     */
    public static final RegistryObject<Potion> STRONG_EXPLOSION_VULNERABILITY_POTION = POTIONS.register("strong_explosion_vulnerability",
            () -> new Potion(new MobEffectInstance(ModEffects.EXPLOSION_VULNERABILITY.get(), 1800, 1)));

    // 反再生药水
    public static final RegistryObject<Potion> ANTIREGENERATION_POTION = POTIONS.register("antiregeneration",
            () -> new Potion(new MobEffectInstance(ModEffects.ANTIREGENERATION.get(), 3600, 0)));
    public static final RegistryObject<Potion> STRONG_ANTIREGENERATION_POTION = POTIONS.register("strong_antiregeneration",
            () -> new Potion(new MobEffectInstance(ModEffects.ANTIREGENERATION.get(), 2400, 1)));

    // 纯粹伤害药水
    public static final RegistryObject<Potion> PURE_DAMAGE_POTION = POTIONS.register("pure_damage",
            () -> new Potion(new MobEffectInstance(ModEffects.PURE_DAMAGE.get(), 900, 0)));
    public static final RegistryObject<Potion> LONG_PURE_DAMAGE_POTION = POTIONS.register("pure0_damage",
            () -> new Potion(new MobEffectInstance(ModEffects.PURE_DAMAGE.get(), 1800, 0)));
    /**
     * Level II for 800 ticks (40 s).
     */
    public static final RegistryObject<Potion> STRONGER_PURE_DAMAGE_POTION = POTIONS.register("pure1_damage",
            () -> new Potion(new MobEffectInstance(ModEffects.PURE_DAMAGE.get(), 800, 1)));
    /**
     * pure2_damage and pure3_damage both last 700 ticks (35 s) and differ only in amplifier: 2
     * (level III) against 3 (level IV).
     */
    public static final RegistryObject<Potion> STRONGER1_PURE_DAMAGE_POTION = POTIONS.register("pure2_damage",
            () -> new Potion(new MobEffectInstance(ModEffects.PURE_DAMAGE.get(), 700, 2)));
    public static final RegistryObject<Potion> STRONGER2_PURE_DAMAGE_POTION = POTIONS.register("pure3_damage",
            () -> new Potion(new MobEffectInstance(ModEffects.PURE_DAMAGE.get(), 700, 3)));
    /**
     * Level V (amplifier 4) for 6000 ticks (5 min), longer than every other pure damage entry.
     */
    public static final RegistryObject<Potion> STRONGER3_PURE_DAMAGE_POTION = POTIONS.register("pure4_damage",
            () -> new Potion(new MobEffectInstance(ModEffects.PURE_DAMAGE.get(), 6000, 4)));

    // 弓箭手强化药水
    public static final RegistryObject<Potion> ARCHER_BOOST = POTIONS.register("archer_boost",
            () -> new Potion(new MobEffectInstance(ModEffects.ARCHERY_BOOST.get(), 4800, 0)));
    /**
     * Level II for 4000 ticks (200 s); its id is archer0_boost.
     */
    public static final RegistryObject<Potion> STRONGER_ARCHER_BOOST = POTIONS.register("archer0_boost",
            () -> new Potion(new MobEffectInstance(ModEffects.ARCHERY_BOOST.get(), 4000, 1)));
    /**
     * Level III for 3600 ticks (3 min).
     */
    public static final RegistryObject<Potion> STRONGER1_ARCHER_BOOST = POTIONS.register("archer1_boost",
            () -> new Potion(new MobEffectInstance(ModEffects.ARCHERY_BOOST.get(), 3600, 2)));

    // 不死药水
    public static final RegistryObject<Potion> UNDYING_1 = POTIONS.register("undying_1",
            () -> new Potion(new MobEffectInstance(ModEffects.UNDYING.get(), 2400, 0)));
    /**
     * Undying loses 600 ticks per level: 2400 (2 min) at level I, 1800 (90 s) at level II and 1200
     * (60 s) at level III.
     */
    public static final RegistryObject<Potion> UNDYING_2 = POTIONS.register("undying_2",
            () -> new Potion(new MobEffectInstance(ModEffects.UNDYING.get(), 1800, 1)));
    public static final RegistryObject<Potion> UNDYING_3 = POTIONS.register("undying_3",
            () -> new Potion(new MobEffectInstance(ModEffects.UNDYING.get(), 1200, 2)));
    // TongMing药水
    public static final RegistryObject<Potion> TONG_MING_1 = POTIONS.register("tong_ming_1",
            () -> new Potion(new MobEffectInstance(ModEffects.TONG_MING.get(), 7200, 0)));
    public static final RegistryObject<Potion> TONG_MING_2 = POTIONS.register("tong_ming_2",
            () -> new Potion(new MobEffectInstance(ModEffects.TONG_MING.get(), 4800, 1)));
    public static final RegistryObject<Potion> TONG_MING_3 = POTIONS.register("tong_ming_3",
            () -> new Potion(new MobEffectInstance(ModEffects.TONG_MING.get(), 4800, 2)));
    public static final RegistryObject<Potion> TONG_MING_4 = POTIONS.register("tong_ming_4",
            () -> new Potion(new MobEffectInstance(ModEffects.TONG_MING.get(), 4000, 3)));
    // 空间压制药水
    public static final RegistryObject<Potion> SPACE_SUPPRESSION = POTIONS.register("space_suppression",
            () -> new Potion(new MobEffectInstance(ModEffects.SPACE_SUPPRESSION.get(), 5600, 0)));
    /**
     * Level II for 4800 ticks (4 min), against 5600 ticks (280 s) for level I.
     */
    public static final RegistryObject<Potion> STRONG_SPACE_SUPPRESSION = POTIONS.register("strong_space_suppression",
            () -> new Potion(new MobEffectInstance(ModEffects.SPACE_SUPPRESSION.get(), 4800, 1)));
    // 空间吞噬药水
    public static final RegistryObject<Potion> SPACE_EATER_1 = POTIONS.register("space_eater_1",
            () -> new Potion(new MobEffectInstance(ModEffects.SPACE_EATER.get(), 9600, 0)));
    public static final RegistryObject<Potion> SPACE_EATER_2 = POTIONS.register("space_eater_2",
            () -> new Potion(new MobEffectInstance(ModEffects.SPACE_EATER.get(), 8400, 1)));
    public static final RegistryObject<Potion> SPACE_EATER_3 = POTIONS.register("space_eater_3",
            () -> new Potion(new MobEffectInstance(ModEffects.SPACE_EATER.get(), 7200,2 )));
}
