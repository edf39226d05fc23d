package com.example.buffmod.effect;

import com.example.buffmod.registry.ModEffects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;

/**
 * Reverses regeneration for one group of entities. On each qualifying tick it heals an entity of
 * one mob type, or one carrying the undead marker effect, by 1 point, and it damages every other
 * entity by 1 point.
 */
public class AntiregenerationEffect extends MobEffect {
    public AntiregenerationEffect() {
        super(MobEffectCategory.HARMFUL, 65535);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        // An entity passes if it has either the mob type or the registered marker effect.
        if (entity.m_6336_() == MobType.f_21641_ || entity.m_21023_(ModEffects.UNDEAD.get())) {
            if (entity.m_21223_() < entity.m_21233_()) {
                entity.m_5634_(1.0f);
            }
        } else {
            if (entity.m_21223_() > 0.0f) {
                entity.m_6469_(entity.m_269291_().m_269425_(), 1.0f);
            }
        }
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // Higher amplifiers halve the interval. Amplifier 0 gives every 50 ticks, 1 gives 25, 2
        // gives 12, and 5 gives 1. Once the shift reaches 0 the effect ticks every tick.
        int interval = 50 >> amplifier;
        if (interval > 0) {
            return duration % interval == 0;
        }
        return true;
    }
}
