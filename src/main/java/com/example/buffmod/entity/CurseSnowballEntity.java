/*
 * A snowball that, once its m_5790_ hit handler meets a LivingEntity while f_46443_ is false,
 * deals a flat 8 damage through one of six damage sources. The source is picked from the integer
 * "DamageStep" in its persistent data and built from the shooter's m_269291_(). On each m_8119_
 * tick where f_46443_ is true, it also spawns one particle where it is.
 */
package com.example.buffmod.entity;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

public class CurseSnowballEntity extends Snowball {

    public CurseSnowballEntity(EntityType<? extends Snowball> type, Level level) {
        super(type, level);
    }

    public CurseSnowballEntity(Level level, LivingEntity shooter) {
        super(level, shooter);
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        // The parent handler runs first and its effect is kept; the 8 damage below is added after
        // it, not in place of it.
        super.m_5790_(result);

        if (!this.m_9236_().f_46443_ && result.m_82443_() instanceof LivingEntity target) {
            // 每次碰撞时根据存储的攻击方式ID造成不同类型的伤害
            int damageTypeId = this.getPersistentData().m_128451_("DamageStep");
            // The owner is kept only when it is a LivingEntity; an absent or non-living owner
            // leaves shooter null and sends control to the fallback source in the else branch.
            LivingEntity shooter = this.m_19749_() instanceof LivingEntity ? (LivingEntity) this.m_19749_() : null;

            DamageSource damageSource;
            if (shooter != null) {
                // 根据ID选择伤害类型
                switch (damageTypeId % 6) {
                    case 0:
                        damageSource = shooter.m_269291_().m_269425_();
                        break;
                    case 1:
                        damageSource = shooter.m_269291_().m_269571_();
                        break;
                    case 2:
                        damageSource = shooter.m_269291_().m_287287_();
                        break;
                    case 3:
                        damageSource = shooter.m_269291_().m_269354_();
                        break;
                    case 4:
                        // Cases 4 and 5 differ from the others by passing the shooter itself, or
                        // its m_20182_() value, into the factory.
                        damageSource = shooter.m_269291_().m_269285_(shooter);
                        break;
                    case 5:
                        damageSource = shooter.m_269291_().m_269488_(shooter.m_20182_());
                        break;
                    default:
                        damageSource = shooter.m_269291_().m_269264_();
                        break;
                }
            } else {
                // Without a living shooter, the snowball's own m_269291_() supplies the source,
                // using the same factory as the default case.
                damageSource = this.m_269291_().m_269264_();
            }

            // 普通攻击伤害 8点
            target.m_6469_(damageSource, 8.0F);
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Particles come only from this branch, with zero velocity, so each such tick leaves one
        // still particle at the current x, y, z.
        if (this.m_9236_().f_46443_) {
            // 客户端粒子效果
            this.m_9236_().m_7106_(ParticleTypes.f_175827_,
                    this.m_20185_(), this.m_20186_(), this.m_20189_(),
                    0, 0, 0);
        }
    }
}
