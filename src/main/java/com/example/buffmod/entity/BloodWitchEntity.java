/*
 * Zombie subclass with no overrides. Its AI, attributes and behaviour all come from Zombie; only
 * its entity type differs.
 */
package com.example.buffmod.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;

/**
 * 血巫：以僵尸为基础的近战女巫（属性沿用 Zombie.m_34328_()）。
 * 可在地面自然生成（ModSpawnSetup），Boss骷髅召唤时给它铁甲和铁剑。
 */
public class BloodWitchEntity extends Zombie {

    public BloodWitchEntity(EntityType<? extends BloodWitchEntity> type, Level level) {
        super(type, level);
    }
}
