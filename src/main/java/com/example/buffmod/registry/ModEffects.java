/*
 * Declares the mod's status effects in one deferred register under the buffmod namespace. Each
 * entry holds a supplier that Forge calls when the effect registry is built, so no effect object
 * exists before then and each RegistryObject only yields its effect afterwards. Entries either
 * pass a category and colour to the effect's constructor or use a no-argument constructor
 * reference.
 */
package com.example.buffmod.registry;

import com.example.buffmod.effect.AlphaTagEffect;
import com.example.buffmod.effect.AntiregenerationEffect;
import com.example.buffmod.effect.ArcheryBoostEffect;
import com.example.buffmod.effect.BetaTagEffect;
import com.example.buffmod.effect.BorrowEffect;
import com.example.buffmod.effect.DebtEffect;
import com.example.buffmod.effect.EntomotaxisEffect;
import com.example.buffmod.effect.ExplosionVulnerabilityEffect;
import com.example.buffmod.effect.GongKuEffect;
import com.example.buffmod.effect.HauntedSoulEffect;
import com.example.buffmod.effect.MixInBloodEffect;
import com.example.buffmod.effect.PureDamageEffect;
import com.example.buffmod.effect.RepayEffect;
import com.example.buffmod.effect.SecondSoulEffect;
import com.example.buffmod.effect.SpaceEaterEffect;
import com.example.buffmod.effect.SpaceSuppressionEffect;
import com.example.buffmod.effect.SpacebugEffect;
import com.example.buffmod.effect.TongGanEffect;
import com.example.buffmod.effect.TongMingEffect;
import com.example.buffmod.effect.UndeadEffect;
import com.example.buffmod.effect.UndyingEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEffects {
    /**
     * Only entries added to this register get created, and only once EFFECTS has been registered
     * on the mod event bus; calling get() on any field before that throws.
     */
    public static final DeferredRegister<MobEffect> EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "buffmod");

    /**
     * BORROW, DEBT and REPAY are given three different categories: beneficial, neutral and
     * harmful.
     */
    public static final RegistryObject<MobEffect> BORROW = EFFECTS.register("borrow",
            () -> new BorrowEffect(MobEffectCategory.BENEFICIAL, 0x98D98E));

    public static final RegistryObject<MobEffect> DEBT = EFFECTS.register("debt",
            () -> new DebtEffect(MobEffectCategory.NEUTRAL, 0xD3B1B1));

    public static final RegistryObject<MobEffect> REPAY = EFFECTS.register("repay",
            () -> new RepayEffect(MobEffectCategory.HARMFUL, 0x9A7B4F));


    /**
     * The registry name becomes the id path, so this effect is buffmod:spacebug; renaming it
     * changes the id that commands refer to.
     */
    public static final RegistryObject<MobEffect> SPACEBUG = EFFECTS.register("spacebug",
            () -> new SpacebugEffect(MobEffectCategory.BENEFICIAL, 0xAA00AA));

    public static final RegistryObject<MobEffect> ENTOMOTAXIS = EFFECTS.register("entomotaxis",
            () -> new EntomotaxisEffect(MobEffectCategory.HARMFUL, 0xA0A0A0));

    public static final RegistryObject<MobEffect> MIX_IN_BLOOD = EFFECTS.register("mix_in_blood",
            () -> new MixInBloodEffect(MobEffectCategory.BENEFICIAL, 0x8A2BE2));

    public static final RegistryObject<MobEffect> HAUNTED_SOUL = EFFECTS.register("haunted_soul",
            () -> new HauntedSoulEffect(MobEffectCategory.HARMFUL, 0x4A2C2C));

    public static final RegistryObject<MobEffect> SECOND_SOUL = EFFECTS.register("second_soul",
            () -> new SecondSoulEffect(MobEffectCategory.BENEFICIAL, 0xE0B0FF));

    /**
     * Built from a no-argument constructor, so its category and colour are set inside
     * ExplosionVulnerabilityEffect rather than here; the same holds for the other method-reference
     * entries.
     */
    public static final RegistryObject<MobEffect> EXPLOSION_VULNERABILITY = EFFECTS.register("explosion_vulnerability",
            ExplosionVulnerabilityEffect::new);

    public static final RegistryObject<MobEffect> ANTIREGENERATION = EFFECTS.register("antiregeneration",
            AntiregenerationEffect::new);

    public static final RegistryObject<MobEffect> PURE_DAMAGE = EFFECTS.register("pure_damage",
            PureDamageEffect::new);

    public static final RegistryObject<MobEffect> ALPHA_TAG = EFFECTS.register("alpha_tag",
            AlphaTagEffect::new);

    public static final RegistryObject<MobEffect> BETA_TAG = EFFECTS.register("beta_tag",
            BetaTagEffect::new);

    /**
     * The four NEUTRAL entries are DEBT, TONG_GAN, GONG_KU and TONG_MING.
     */
    public static final RegistryObject<MobEffect> TONG_GAN = EFFECTS.register("tong_gan",
            () -> new TongGanEffect(MobEffectCategory.NEUTRAL, 0xFFD700));

    public static final RegistryObject<MobEffect> GONG_KU = EFFECTS.register("gong_ku",
            () -> new GongKuEffect(MobEffectCategory.NEUTRAL, 0x696969));

    public static final RegistryObject<MobEffect> ARCHERY_BOOST = EFFECTS.register("archery_boost",
            ArcheryBoostEffect::new);

    public static final RegistryObject<MobEffect> UNDYING = EFFECTS.register("undying",
            () -> new UndyingEffect(MobEffectCategory.BENEFICIAL, 0xFFAA00));

    public static final RegistryObject<MobEffect> TONG_MING = EFFECTS.register("tong_ming",
            () -> new TongMingEffect(MobEffectCategory.NEUTRAL, 0x8B0000));

    /**
     * Effect ids and entity-type ids live in separate registries, so sharing a name with an entity
     * type does not clash.
     */
    public static final RegistryObject<MobEffect> SPACE_SUPPRESSION = EFFECTS.register("space_suppression",
            () -> new SpaceSuppressionEffect(MobEffectCategory.BENEFICIAL, 0x4B0082));

    public static final RegistryObject<MobEffect> SPACE_EATER = EFFECTS.register("space_eater",
            () -> new SpaceEaterEffect(MobEffectCategory.BENEFICIAL, 0x1B3A5C));

    /**
     * Like every entry, the supplier must build a fresh object, because Forge will not register
     * one MobEffect instance under two names.
     */
    public static final RegistryObject<MobEffect> UNDEAD = EFFECTS.register("undead",
            UndeadEffect::new);
}
