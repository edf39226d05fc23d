/*
 * A WitherSkull whose damage to a LivingEntity is a float set through setDamage. While f_46443_ is
 * false, such a hit skips the parent handler completely.
 */
package com.example.buffmod.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.WitherSkull;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

/**
 * 自定义WitherSkull实体，支持自定义伤害值并在500ticks后自动消失
 */
public class CustomWitherSkullEntity extends WitherSkull {
    private static final int MAX_TICKS = 500;
    private float customDamage = 8.0F;  // 默认伤害值

    public CustomWitherSkullEntity(EntityType<? extends CustomWitherSkullEntity> type, Level level) {
        super(type, level);
    }

    public void setDamage(float damage) {
        this.customDamage = damage;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The check is strictly greater than MAX_TICKS, so m_146870_ is called on the tick where
        // f_19797_ first reaches 501.
        if (!this.m_9236_().f_46443_ && this.f_19797_ > MAX_TICKS) {
            this.m_146870_();
        }
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        if (!this.m_9236_().f_46443_ && result.m_82443_() instanceof LivingEntity living) {
            // The parent m_5790_ is not called on this path, so only this damage applies; the
            // source is built from this skull and its m_19749_() owner.
            living.m_6469_(this.m_269291_().m_269383_(this, this.m_19749_()), this.customDamage);
        } else {
            // 客户端或非LivingEntity走原版逻辑
            super.m_5790_(result);
        }
    }
}
