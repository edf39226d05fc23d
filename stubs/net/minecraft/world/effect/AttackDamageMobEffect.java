// Stand-in for net.minecraft.world.effect.AttackDamageMobEffect (Minecraft 1.20.1): strength/weakness: modifier = multiplier × (amplifier + 1).
package net.minecraft.world.effect;

import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class AttackDamageMobEffect extends MobEffect {
    protected final double multiplier;

    protected AttackDamageMobEffect(MobEffectCategory category, int color, double multiplier) {
        super(category, color);
        this.multiplier = multiplier;
    }

    @Override
    public double m_7048_(int amplifier, AttributeModifier modifier) {
        return multiplier * (double) (amplifier + 1);
    }
}
