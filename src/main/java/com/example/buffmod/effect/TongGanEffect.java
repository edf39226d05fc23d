package com.example.buffmod.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class TongGanEffect extends MobEffect {
    public TongGanEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    // 同甘: health a bearer gained since its last tick is split evenly among the nearby bearers of the same amplifier
    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        if (entity.m_9236_().f_46443_) return;
        float change = GongKuEffect.healthChange(entity, GongKuEffect.TONG_GAN_KEY);
        // Only gains are shared. It uses its own key, so its tracking is independent of 共苦's.
        if (change > 0) GongKuEffect.share(entity, this, amplifier, change);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // This runs every tick to keep its tracked value inside the one-tick window.
        return true;
    }
}
