// Stand-in for net.minecraft.world.entity.projectile.LargeFireball (Minecraft 1.20.1 / Forge 47): ghast fireball (Fireball collapsed in, drawn as its item): 6 fireball damage to what it hits, then an explosion of its power.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

/**
 * Explodes on any hit at its stored power; unlike the game, which lets mob griefing decide, this
 * explosion never starts fires, and the owner's enchantments add no effects.
 */
public class LargeFireball extends AbstractHurtingProjectile implements ItemSupplier {
    private int explosionPower = 1;

    public LargeFireball(EntityType<? extends LargeFireball> type, Level level) { super(type, level); }

    public LargeFireball(Level level, LivingEntity shooter, double dx, double dy, double dz, int explosionPower) {
        super(EntityType.f_20463_, shooter, dx, dy, dz, level);
        this.explosionPower = explosionPower;
    }

    @Override
    public ItemStack m_7846_() { return new ItemStack(Items.f_42613_); }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        if (!m_9236_().f_46443_) {
            m_9236_().m_254849_(this, m_20185_(), m_20186_(), m_20189_(), (float) this.explosionPower, Level.ExplosionInteraction.MOB);
            m_146870_();
        }
    }

    @Override
    protected void m_5790_(EntityHitResult result) { if (!m_9236_().f_46443_) result.m_82443_().m_6469_(m_269291_().fireball(this, m_19749_()), 6.0F); }

    @Override
    public void m_7380_(CompoundTag tag) { super.m_7380_(tag); tag.m_128405_("ExplosionPower", this.explosionPower); }

    @Override
    public void m_7378_(CompoundTag tag) { super.m_7378_(tag); if (tag.m_128441_("ExplosionPower")) this.explosionPower = tag.m_128451_("ExplosionPower"); }
}
