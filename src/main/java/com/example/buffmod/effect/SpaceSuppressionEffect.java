package com.example.buffmod.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Declares a mob effect with no tick behaviour of its own, taking its category and colour from the
 * caller.
 */
public class SpaceSuppressionEffect extends MobEffect {
    public SpaceSuppressionEffect(MobEffectCategory category, int color) {
        super(category, color);
    }
}
