package com.example.buffmod.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Defines a mob effect with no custom logic, built from the category and colour it is given.
 */
public class TongMingEffect extends MobEffect {
    public TongMingEffect(MobEffectCategory category, int color) {
        super(category, color);
    }
}
