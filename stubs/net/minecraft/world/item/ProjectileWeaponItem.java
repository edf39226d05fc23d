// Stand-in for net.minecraft.world.item.ProjectileWeaponItem (Minecraft 1.20.1): a weapon that shoots ammo (which stacks it accepts).
package net.minecraft.world.item;

import java.util.function.Predicate;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;

public abstract class ProjectileWeaponItem extends Item {
    /**
     * Accepts any stack whose item is an ArrowItem, whereas vanilla tests the arrows item tag.
     */
    public static final Predicate<ItemStack> f_43005_ = stack -> stack.m_41720_() instanceof ArrowItem;

    public ProjectileWeaponItem(Item.Properties properties) { super(properties); }

    public Predicate<ItemStack> m_6442_() { return m_6437_(); }

    public abstract Predicate<ItemStack> m_6437_();

    public static ItemStack m_43010_(LivingEntity entity, Predicate<ItemStack> accepts) {
        if (accepts.test(entity.m_21120_(InteractionHand.OFF_HAND))) return entity.m_21120_(InteractionHand.OFF_HAND);
        return accepts.test(entity.m_21120_(InteractionHand.MAIN_HAND)) ? entity.m_21120_(InteractionHand.MAIN_HAND) : ItemStack.f_41583_;
    }
}
