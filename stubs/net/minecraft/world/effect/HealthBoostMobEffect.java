// Stand-in for net.minecraft.world.effect.HealthBoostMobEffect (Minecraft 1.20.1): when it ends, health is cut to the new maximum.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

public class HealthBoostMobEffect extends MobEffect {
    public HealthBoostMobEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public void m_6386_(LivingEntity entity, AttributeMap map, int amplifier) {
        super.m_6386_(entity, map, amplifier);
        if (entity.m_21223_() > entity.m_21233_()) entity.m_21153_(entity.m_21233_());
    }
}
