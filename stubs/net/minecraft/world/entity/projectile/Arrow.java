// Stand-in for net.minecraft.world.entity.projectile.Arrow (Minecraft 1.20.1 / Forge 47): arrow with tipped effects applied to the living entity it hits (a tipped item's potion effects last 1/8, custom effects in full).
package net.minecraft.world.entity.projectile;

import java.util.*;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.Level;

/**
 * Carries effects for the arrow's target; unlike the game, they are not saved, and reading an item
 * neither checks for a tipped arrow nor replaces earlier ones.
 */
public class Arrow extends AbstractArrow {
    private final List<MobEffectInstance> potionEffects = new ArrayList<>();
    private final List<MobEffectInstance> effects = new ArrayList<>();

    public Arrow(EntityType<? extends Arrow> type, Level level) { super(type, level); }

    public Arrow(Level level, double x, double y, double z) { super(EntityType.f_20548_, x, y, z, level); }

    public Arrow(Level level, LivingEntity shooter) { super(EntityType.f_20548_, shooter, level); }

    public void m_36878_(ItemStack stack) {
        this.potionEffects.addAll(PotionUtils.m_43579_(stack).m_43488_());
        this.effects.addAll(PotionUtils.m_43571_(stack));
    }

    public void m_36870_(MobEffectInstance effect) { this.effects.add(effect); }

    @Override
    protected void m_7761_(LivingEntity target) {
        for (MobEffectInstance e : this.potionEffects) {
            target.m_7292_(new MobEffectInstance(e.m_19544_(), Math.max(e.m_19557_() / 8, 1), e.m_19564_(), e.m_19571_(), e.m_19572_(), e.m_19575_()));
        }
        for (MobEffectInstance e : this.effects) target.m_7292_(new MobEffectInstance(e));
    }
}
