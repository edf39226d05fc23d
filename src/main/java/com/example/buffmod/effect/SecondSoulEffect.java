package com.example.buffmod.effect;

import com.example.buffmod.registry.ModEffects;

import java.util.List;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Every 5 ticks on the server, this effect reads its own remaining duration. It gives the holder
 * Regeneration and Saturation lasting that long, and flings and withers the living entities within
 * 4 blocks. The nested class declares a separate neutral effect that has no tick behaviour.
 */
public class SecondSoulEffect extends MobEffect {
    public SecondSoulEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        // Server side only
        if (entity.m_9236_().f_46443_) return;

        // The duration comes from the entity's own instance, so the effect does nothing if it is
        // gone.
        MobEffectInstance instance = entity.m_21124_(ModEffects.SECOND_SOUL.get());
        if (instance == null) return;

        int duration = instance.m_19557_();

        // 1. Give Regeneration V and Saturation II for the remaining duration
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, duration, 4));
        // Amplifiers 4 and 1 give levels V and II, and both are renewed every 5 ticks to match the
        // shrinking remaining time.
        entity.m_7292_(new MobEffectInstance(MobEffects.f_19618_, duration, 1));

        // 2. Push back and wither all living entities nearby
        double radius = 4.0;
        // The search box is the holder's bounding box grown by 4 blocks on every side, and the
        // filter excludes the holder and dead entities.
        AABB box = entity.m_20191_().m_82400_(radius);
        
        List<LivingEntity> others = entity.m_9236_().m_6443_(LivingEntity.class, box, e -> e != entity && e.m_6084_());
        for (LivingEntity target : others) {
            // Apply heavy knockback
            Vec3 toTarget = target.m_20182_().m_82546_(entity.m_20182_());
            double distance = toTarget.m_82553_();
            // Entities almost on top of the holder get no knockback, because normalising a
            // near-zero vector would give no usable direction.
            if (distance > 0.01) {
                // The push is 2.5 horizontally along the line away from the holder, with a fixed
                // 0.1 upward.
                Vec3 pushVec = toTarget.m_82541_().m_82490_(2.5);
                target.m_5997_(pushVec.f_82479_, 0.1, pushVec.f_82481_);
            }

            // Apply Wither III
            int hurtDur = duration / 4; // A quarter of the remaining duration
            // With 100 ticks left, targets get 25 ticks of Wither III. Once fewer than 4 ticks
            // remain, no wither is applied.
            if (hurtDur > 0) {
                target.m_7292_(new MobEffectInstance(MobEffects.f_19615_, hurtDur, 2)); // 凋零 III
            }
        }
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return duration % 5 == 0; // Every 5 ticks
    }

    public static class UndeadTagEffect extends MobEffect {
        public UndeadTagEffect() {
            super(MobEffectCategory.NEUTRAL, 0x4B4B4B);
        }
    }
}
