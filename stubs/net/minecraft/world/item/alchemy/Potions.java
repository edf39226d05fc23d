// Stand-in for net.minecraft.world.item.alchemy.Potions (Minecraft 1.20.1): the vanilla potions used here, registered as minecraft:<id>.
package net.minecraft.world.item.alchemy;

import net.minecraft.world.effect.*;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Registers a subset of the vanilla potions under minecraft ids when the class loads; others, such
 * as awkward and leaping, are absent.
 */
public class Potions {
    public static final Potion f_43598_ = register("empty", new Potion());
    public static final Potion f_43599_ = register("water", new Potion());
    public static final Potion f_43605_ = register("invisibility", new Potion(new MobEffectInstance(MobEffects.f_19609_, 3600)));
    public static final Potion f_43610_ = register("fire_resistance", new Potion(new MobEffectInstance(MobEffects.f_19607_, 3600)));
    public static final Potion f_43612_ = register("swiftness", new Potion(new MobEffectInstance(MobEffects.f_19596_, 3600)));
    public static final Potion f_43614_ = register("strong_swiftness", new Potion(new MobEffectInstance(MobEffects.f_19596_, 1800, 1)));
    public static final Potion f_43615_ = register("slowness", new Potion(new MobEffectInstance(MobEffects.f_19597_, 1800)));
    public static final Potion f_43620_ = register("strong_turtle_master", new Potion(
            new MobEffectInstance(MobEffects.f_19597_, 400, 5), new MobEffectInstance(MobEffects.f_19606_, 400, 3)));
    public static final Potion f_43621_ = register("water_breathing", new Potion(new MobEffectInstance(MobEffects.f_19608_, 3600)));
    public static final Potion f_43623_ = register("healing", new Potion(new MobEffectInstance(MobEffects.f_19601_, 1)));
    public static final Potion f_43581_ = register("strong_healing", new Potion(new MobEffectInstance(MobEffects.f_19601_, 1, 1)));
    public static final Potion f_43582_ = register("harming", new Potion(new MobEffectInstance(MobEffects.f_19602_, 1)));
    public static final Potion f_43583_ = register("strong_harming", new Potion(new MobEffectInstance(MobEffects.f_19602_, 1, 1)));
    public static final Potion f_43590_ = register("strength", new Potion(new MobEffectInstance(MobEffects.f_19600_, 3600)));
    public static final Potion f_43592_ = register("strong_strength", new Potion(new MobEffectInstance(MobEffects.f_19600_, 1800, 1)));
    public static final Potion f_43593_ = register("weakness", new Potion(new MobEffectInstance(MobEffects.f_19613_, 1800)));
    public static final Potion f_43596_ = register("slow_falling", new Potion(new MobEffectInstance(MobEffects.f_19591_, 1800)));

    private static Potion register(String id, Potion potion) {
        ForgeRegistries.POTIONS.register("minecraft:" + id, potion);
        return potion;
    }
}
