package com.example.buffmod.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class ArcheryBoostEffect extends MobEffect {
    private static final float BONUS_PER_LEVEL = 2.0f;

    public ArcheryBoostEffect() {
        super(MobEffectCategory.BENEFICIAL, 0xC8A050);
    }

    // Flat damage added to an arrow shot by the bearer: 2 per level (level = amplifier + 1)
    public static float getBonusDamage(int amplifier) {
        // Amplifier 0 gives 2.0 and amplifier 2 gives 6.0; the bonus is flat, not scaled by the
        // arrow's base damage.
        return BONUS_PER_LEVEL * (amplifier + 1);
    }
}
