/*
 * Zombie that spawns a TwinStarBeta partner when it is finalised. On every successful melee hit it
 * tags the target with ALPHA_TAG for 300 ticks.
 */
package com.example.buffmod.entity;

import com.example.buffmod.registry.ModEffects;
import com.example.buffmod.registry.ModEntities;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/**
 * 双星·阿尔法：僵尸（属性沿用 Zombie.m_34328_()）。
 * 生成时带来它的双星 TwinStarBeta；攻击命中时给目标打上 ALPHA_TAG。
 */
public class TwinStarAlpha extends Zombie {
    /** 标记持续时间（刻）—— 15秒 */
    private static final int TAG_DURATION = 300;

    public TwinStarAlpha(EntityType<? extends TwinStarAlpha> type, Level level) {
        super(type, level);
    }

    // 双星：阿尔法生成时，在同一位置生成一个贝塔
    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
                                  @Nullable SpawnGroupData data, @Nullable CompoundTag tag) {
        // The zombie's own spawn setup runs first, and its result is returned unchanged after the
        // partner is handled.
        SpawnGroupData result = super.m_6518_(level, difficulty, reason, data, tag);
        // Creation can return null, in which case the alpha spawns alone.
        TwinStarBeta beta = ModEntities.TWIN_STAR_BETA.get().m_20615_(this.m_9236_());
        if (beta != null) {
            // The partner takes the alpha's position and yaw, with pitch 0. Because this runs
            // after the parent's setup, the partner uses the alpha's final position.
            beta.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_146908_(), 0.0F);
            // TwinStarBeta does not override spawn setup, so finalising the partner spawns no
            // further partners.
            beta.m_6518_(level, difficulty, MobSpawnType.MOB_SUMMONED, null, null);
            level.m_47205_(beta);
        }
        return result;
    }

    // 阿尔法标记：攻击命中时赋予目标
    @Override
    public boolean m_7327_(Entity target) {
        boolean hit = super.m_7327_(target);
        // The tag is applied only on a hit that landed, only on the server, and only to living
        // targets.
        if (hit && !this.m_9236_().f_46443_ && target instanceof LivingEntity livingTarget) {
            livingTarget.m_7292_(new MobEffectInstance(ModEffects.ALPHA_TAG.get(), TAG_DURATION, 0));
        }
        return hit;
    }
}
