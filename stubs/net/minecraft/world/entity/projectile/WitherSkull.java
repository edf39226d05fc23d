// Stand-in for net.minecraft.world.entity.projectile.WitherSkull (Minecraft 1.20.1 / Forge 47): wither skull: 8 damage (+ Wither on normal/hard), a power-1 explosion on any hit; not pickable and not hurt, so other projectiles pass through it and attacks do not punch it back.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

/**
 * Damages what it hits and explodes; unlike the game, there is no dangerous skull state with 0.73
 * inertia, and a hit on a surviving target applies no enchantment effects.
 */
public class WitherSkull extends AbstractHurtingProjectile {
    public WitherSkull(EntityType<? extends WitherSkull> type, Level level) { super(type, level); }

    public WitherSkull(Level level, LivingEntity shooter, double dx, double dy, double dz) { super(EntityType.f_20498_, shooter, dx, dy, dz, level); }

    @Override
    public boolean m_6087_() { return false; }

    @Override
    public boolean m_6469_(DamageSource source, float amount) { return false; }

    @Override
    protected void m_5790_(EntityHitResult result) {
        if (m_9236_().f_46443_) return;
        Entity target = result.m_82443_();
        boolean hurt = m_19749_() instanceof LivingEntity owner ? target.m_6469_(m_269291_().m_269383_(this, owner), 8.0F) : target.m_6469_(m_269291_().m_269425_(), 5.0F);
        if (hurt && !target.m_6084_() && m_19749_() instanceof LivingEntity owner) owner.m_5634_(5.0F);
        Difficulty difficulty = m_9236_().m_46791_();
        int seconds = difficulty == Difficulty.NORMAL ? 10 : difficulty == Difficulty.HARD ? 40 : 0;
        if (hurt && seconds > 0 && target instanceof LivingEntity living) living.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 20 * seconds, 1));
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        if (!m_9236_().f_46443_) {
            m_9236_().m_254849_(this, m_20185_(), m_20186_(), m_20189_(), 1.0F, Level.ExplosionInteraction.MOB);
            m_146870_();
        }
    }
}
