/*
 * Large fireball under its own entity type. Its second constructor sets the owner, the start pose
 * and a normalised acceleration. Callers then move it to the real spawn point before adding it to
 * the level.
 */
package com.example.buffmod.entity;

import com.example.buffmod.registry.ModEntities;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.level.Level;

/**
 * 神圣火球：神圣恶魂（及神圣魔杖）发射的火球。
 * 命中效果与恶魂火球相同（6点火球伤害 + 威力1的爆炸），由 LargeFireball 提供；
 * 物品外观（火焰弹）来自 Fireball 的 ItemSupplier，供 ThrownItemRenderer 渲染。
 */
public class HolyFireball extends LargeFireball {

    public HolyFireball(EntityType<? extends HolyFireball> type, Level level) {
        super(type, level);
    }

    /** 由发射者发射，沿 (accelX, accelY, accelZ) 方向加速（与原版 AbstractHurtingProjectile 相同） */
    public HolyFireball(Level level, LivingEntity shooter, double accelX, double accelY, double accelZ) {
        this(ModEntities.HOLY_FIREBALL.get(), level);
        this.m_5602_(shooter);
        // Starts at the shooter's feet with the shooter's rotation. The ghast goal and the wand
        // both reposition it afterwards.
        this.m_7678_(shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_(), shooter.m_146908_(), shooter.m_146909_());
        // The direction is normalised and scaled to 0.1 per tick. For example, (3, 0, 4) has
        // length 5 and gives 0.06, 0, 0.08. A zero vector skips the branch and leaves the
        // acceleration at its initial values, which avoids dividing by zero.
        double length = Math.sqrt(accelX * accelX + accelY * accelY + accelZ * accelZ);
        if (length != 0.0) {
            this.f_36813_ = accelX / length * 0.1;
            this.f_36814_ = accelY / length * 0.1;
            this.f_36815_ = accelZ / length * 0.1;
        }
    }
}
