/*
 * Thrown projectile that carries an optional effect instance. Callers build it with create, then
 * setEffect, and then launch it. On the server, hitting an entity applies a fresh copy of the
 * effect to living targets. Any entity or block hit removes the projectile.
 */
package com.example.buffmod.entity;

import com.example.buffmod.registry.ModEntities;
import com.example.buffmod.registry.ModItems;

import javax.annotation.Nullable;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

/**
 * 法杖投射物：同甘共苦法杖发射，携带法杖的效果，命中生物时赋予该效果，命中任何东西后消失。
 */
public class StaffProjectileEntity extends ThrowableItemProjectile {
    /**
     * Null means hits apply nothing. The projectile is still removed on impact.
     */
    @Nullable
    private MobEffectInstance effect;

    public StaffProjectileEntity(EntityType<? extends StaffProjectileEntity> type, Level level) {
        super(type, level);
    }

    /**
     * 由发射者发射：位于发射者眼睛下方 0.1 格，归属发射者。
     * 只保留一个构造器，ModEntities 里的 StaffProjectileEntity::new 才能推断出类型。
     */
    public static StaffProjectileEntity create(Level level, LivingEntity shooter) {
        StaffProjectileEntity projectile = new StaffProjectileEntity(ModEntities.STAFF_PROJECTILE.get(), level);
        // Placed at the shooter's horizontal position, 0.1 below eye height, and owned by the
        // shooter. The caller still has to set velocity and spawn it.
        projectile.m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
        projectile.m_5602_(shooter);
        return projectile;
    }

    /** 设置命中时赋予目标的效果 */
    public void setEffect(@Nullable MobEffectInstance effect) {
        this.effect = effect;
    }

    @Override
    protected Item m_7881_() {
        // The staff item supplies the projectile's rendered appearance.
        return ModItems.TONG_GAN_GONG_KU_STAFF.get();
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        // Only the server applies the effect and removes the projectile, so the effect is granted
        // once.
        if (!this.m_9236_().f_46443_) {
            // Building a new instance from the stored one's fields keeps the carried instance
            // separate from the ones targets hold.
            if (this.effect != null && result.m_82443_() instanceof LivingEntity target) {
                // 每次命中赋予一份新的效果实例
                target.m_7292_(new MobEffectInstance(this.effect.m_19544_(), this.effect.m_19557_(),
                        this.effect.m_19564_(), this.effect.m_19571_(), this.effect.m_19572_(), this.effect.m_19575_()));
            }
            // Removal happens after any entity hit, living or not, and with or without an effect.
            this.m_146870_();
        }
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        // The projectile is removed when it hits a block, with no effect applied.
        super.m_8060_(result);
        if (!this.m_9236_().f_46443_) {
            this.m_146870_();
        }
    }
}
