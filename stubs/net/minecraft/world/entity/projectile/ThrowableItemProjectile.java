// Stand-in for net.minecraft.world.entity.projectile.ThrowableItemProjectile (Minecraft 1.20.1 / Forge 47): thrown item (ThrowableProjectile collapsed in): gravity, drag, per-tick hit test, and the synced item it shows.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

/**
 * Moves a thrown item by its velocity, then applies 0.99 drag and gravity; unlike the game, drag
 * stays 0.99 in water instead of 0.8, gravity applies even with no-gravity set, and rotation never
 * follows the motion.
 */
public abstract class ThrowableItemProjectile extends Projectile implements ItemSupplier {
    private static final EntityDataAccessor<ItemStack> DATA_ITEM_STACK = SynchedEntityData.m_135353_(ThrowableItemProjectile.class, EntityDataSerializers.f_135033_);

    public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) { super(type, level); }

    public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, double x, double y, double z, Level level) { this(type, level); m_6034_(x, y, z); }

    public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, LivingEntity shooter, Level level) {
        this(type, shooter.m_20185_(), shooter.m_20188_() - 0.1D, shooter.m_20189_(), level);
        m_5602_(shooter);
    }

    @Override
    protected void m_8097_() { f_19804_.m_135372_(DATA_ITEM_STACK, ItemStack.f_41583_); }

    protected abstract Item m_7881_();

    public void m_37446_(ItemStack stack) { ItemStack copy = stack.m_41777_(); copy.m_41764_(1); f_19804_.m_135381_(DATA_ITEM_STACK, copy); }

    @Override
    public ItemStack m_7846_() {
        ItemStack stack = f_19804_.m_135370_(DATA_ITEM_STACK);
        return stack.m_41619_() ? new ItemStack(m_7881_()) : stack;
    }

    protected float m_7139_() { return 0.03F; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        Vec3 pos = m_20182_();
        HitResult hit = findHit(pos, pos.m_82549_(m_20184_()));
        if (hit != null) m_6532_(hit);
        Vec3 v = m_20184_();
        m_6034_(m_20185_() + v.f_82479_, m_20186_() + v.f_82480_, m_20189_() + v.f_82481_);
        m_20334_(v.f_82479_ * 0.99D, v.f_82480_ * 0.99D - m_7139_(), v.f_82481_ * 0.99D);
    }

    @Override
    public void m_7380_(CompoundTag tag) { super.m_7380_(tag); tag.m_128365_("Item", m_7846_().m_41739_(new CompoundTag())); }

    @Override
    public void m_7378_(CompoundTag tag) { super.m_7378_(tag); if (tag.m_128441_("Item")) m_37446_(ItemStack.m_41712_(tag.m_128469_("Item"))); }
}
