/*
 * Harmful lavender effect that damages its bearer periodically by an amount scaled with the
 * amplifier.
 */
package com.example.buffmod.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class PureDamageEffect extends MobEffect {
    public PureDamageEffect() {
        super(MobEffectCategory.HARMFUL, 0xE6E6FA);
    }

    // Magic damage (armour does not stop it), undead or not: amplifier + 1 every second
    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        // Bearers already at zero health are skipped, so a dying entity is not hit again.
        if (entity.m_21223_() > 0.0f) {
            entity.m_6469_(entity.m_269291_().m_269425_(), 1.0f + amplifier);
        }
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // Ticks only when the remaining duration is a multiple of 20. A 50-tick effect therefore
        // hits at 40 and 20.
        return duration % 20 == 0;
    }
}
