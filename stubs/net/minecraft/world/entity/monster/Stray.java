// Stand-in for net.minecraft.world.entity.monster.Stray (Minecraft 1.20.1 / Forge 47): skeleton whose arrows add Slowness (600 ticks).
package net.minecraft.world.entity.monster;

import net.minecraft.world.effect.*;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Stray extends AbstractSkeleton {
    public Stray(EntityType<? extends Stray> type, Level level) { super(type, level); }

    @Override
    protected AbstractArrow createArrow(ItemStack bow, float distanceFactor) {
        Arrow arrow = (Arrow) super.createArrow(bow, distanceFactor);
        // Real strays check for an Arrow first; this cast does not.
        arrow.m_36870_(new MobEffectInstance(MobEffects.f_19597_, 600));
        return arrow;
    }
}
