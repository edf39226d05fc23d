// Stand-in for net.minecraft.world.entity.projectile.ThrownPotion (Minecraft 1.20.1 / Forge 47): splash potion (effects to living entities within 4 blocks, scaled by distance) or lingering potion (an AreaEffectCloud) on impact.
package net.minecraft.world.entity.projectile;

import java.util.List;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

/**
 * Splashes or lingers on impact, then removes itself; unlike the game, a water splash neither puts
 * out fires nor harms water-sensitive mobs, no splash particles or sound are sent, and the splash
 * does not skip entities immune to potions, such as armour stands.
 */
public class ThrownPotion extends ThrowableItemProjectile {
    public ThrownPotion(EntityType<? extends ThrownPotion> type, Level level) { super(type, level); }

    public ThrownPotion(Level level, LivingEntity shooter) { super(EntityType.f_20486_, shooter, level); }

    public ThrownPotion(Level level, double x, double y, double z) { super(EntityType.f_20486_, x, y, z, level); }

    @Override
    protected Item m_7881_() { return Items.f_42736_; }

    @Override
    protected float m_7139_() { return 0.05F; }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        if (m_9236_().f_46443_) return;
        ItemStack stack = m_7846_();
        List<MobEffectInstance> effects = PotionUtils.m_43547_(stack);
        Entity owner = m_19749_();
        if (stack.m_150930_(Items.f_42739_) && !effects.isEmpty()) {
            AreaEffectCloud cloud = new AreaEffectCloud(m_9236_(), m_20185_(), m_20186_(), m_20189_());
            if (owner instanceof LivingEntity o) cloud.m_19718_(o);
            cloud.m_19712_(3.0F);
            cloud.m_19732_(-0.5F);
            cloud.m_19740_(10);
            cloud.m_19738_(-cloud.m_19743_() / cloud.m_19748_());
            for (MobEffectInstance inst : PotionUtils.m_43579_(stack).m_43488_()) {
                cloud.m_19716_(new MobEffectInstance(inst.m_19544_(), Math.max(inst.m_19557_() / 4, 1), inst.m_19564_(), inst.m_19571_(), inst.m_19572_(), inst.m_19575_()));
            }
            for (MobEffectInstance inst : PotionUtils.m_43571_(stack)) cloud.m_19716_(new MobEffectInstance(inst));
            m_9236_().m_7967_(cloud);
        } else for (LivingEntity target : m_9236_().m_45976_(LivingEntity.class, m_20191_().m_82377_(4.0D, 2.0D, 4.0D))) {
            double distSqr = m_20280_(target);
            if (distSqr >= 16.0D) continue;
            double proximity = result instanceof EntityHitResult eh && eh.m_82443_() == target ? 1.0D : 1.0D - Math.sqrt(distSqr) / 4.0D;
            for (MobEffectInstance inst : effects) {
                MobEffect effect = inst.m_19544_();
                int duration = (int) (proximity * inst.m_19557_() + 0.5D);
                if (effect.m_8093_()) effect.m_19461_(this, owner, target, inst.m_19564_(), proximity);
                else if (duration > 20) target.m_7292_(new MobEffectInstance(effect, duration, inst.m_19564_(), inst.m_19571_(), inst.m_19572_(), inst.m_19575_()));
            }
        }
        m_146870_();
    }
}
