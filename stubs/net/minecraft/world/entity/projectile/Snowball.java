// Stand-in for net.minecraft.world.entity.projectile.Snowball (Minecraft 1.20.1 / Forge 47): thrown snowball: 0 thrown damage to what it hits, gone on any hit.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

/**
 * Deals 0 to every target; the game deals 3 to a blaze.
 */
public class Snowball extends ThrowableItemProjectile {
    public Snowball(EntityType<? extends Snowball> type, Level level) { super(type, level); }

    public Snowball(Level level, LivingEntity shooter) { super(EntityType.f_20477_, shooter, level); }

    @Override
    protected Item m_7881_() { return Items.f_42452_; }

    @Override
    protected void m_5790_(EntityHitResult result) { result.m_82443_().m_6469_(m_269291_().thrown(this, m_19749_()), 0.0F); }

    @Override
    protected void m_6532_(HitResult result) { super.m_6532_(result); if (!m_9236_().f_46443_) m_146870_(); }
}
