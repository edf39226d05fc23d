/*
 * Neutral dark-grey status effect that adds no behaviour beyond the base effect.
 */
package com.example.buffmod.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class AlphaTagEffect extends MobEffect {
    public AlphaTagEffect() {
        super(MobEffectCategory.NEUTRAL, 0x4B4B4B);
    }
}
