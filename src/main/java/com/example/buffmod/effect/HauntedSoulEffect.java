/*
 * Status effect whose category and colour come from the caller; it adds no behaviour.
 */
package com.example.buffmod.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class HauntedSoulEffect extends MobEffect {
    public HauntedSoulEffect(MobEffectCategory category, int color) {
        super(category, color);
    }
}
