/*
 * Zombie that tags a living target with BETA_TAG for 300 ticks on each successful server-side
 * melee hit.
 */
package com.example.buffmod.entity;

import com.example.buffmod.registry.ModEffects;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;

/**
 * 双星·贝塔：僵尸（属性沿用 Zombie.m_34328_()），随 TwinStarAlpha 一同生成。
 * 攻击命中时给目标打上 BETA_TAG。
 */
public class TwinStarBeta extends Zombie {
    /** 标记持续时间（刻）—— 15秒 */
    private static final int TAG_DURATION = 300;

    public TwinStarBeta(EntityType<? extends TwinStarBeta> type, Level level) {
        super(type, level);
    }

    // 贝塔标记：攻击命中时赋予目标
    @Override
    public boolean m_7327_(Entity target) {
        // The inherited attack decides whether the hit landed. That result is returned unchanged
        // whether or not a tag was applied.
        boolean hit = super.m_7327_(target);
        if (hit && !this.m_9236_().f_46443_ && target instanceof LivingEntity livingTarget) {
            livingTarget.m_7292_(new MobEffectInstance(ModEffects.BETA_TAG.get(), TAG_DURATION, 0));
        }
        return hit;
    }
}
