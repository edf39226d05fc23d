/*
 * Fits a bow so that each arrow it makes carries persistent NBT flags. These are a SufferingBow
 * marker, a potion level and two counters that start at zero. The potion level comes from an
 * InfusedPotion compound on the bow stack that fired the arrow. findBow locates that stack on the
 * shooter.
 */
package com.example.buffmod.item;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;

public class SufferingBowItem extends BowItem {
    public SufferingBowItem(Properties properties) {
        super(properties);
    }

    // Tags every arrow it shoots for the delayed suffering drain (ModEventHandler.onSufferingBowHit)
    @Override
    public AbstractArrow customArrow(AbstractArrow arrow) {
        // When m_19749_ is not a LivingEntity, the level is read from ItemStack.f_41583_ instead.
        ItemStack bow = arrow.m_19749_() instanceof LivingEntity shooter ? findBow(shooter) : ItemStack.f_41583_;
        CompoundTag nbt = arrow.getPersistentData();
        nbt.m_128379_("SufferingBow", true);
        nbt.m_128405_("SufferingBowPotionLevel", getPotionLevel(bow));
        // Both counters start at 0 for every new arrow.
        nbt.m_128405_("SufferingBowXieE", 0);
        nbt.m_128405_("SufferingBowDangZai", 0);
        return arrow;
    }

    /**
     * Checks m_21211_, then m_21205_, for this exact item. Otherwise it returns m_21206_ without
     * checking what that stack holds.
     */
    private ItemStack findBow(LivingEntity shooter) {
        if (shooter.m_21211_().m_41720_() == this) return shooter.m_21211_();
        if (shooter.m_21205_().m_41720_() == this) return shooter.m_21205_();
        return shooter.m_21206_();
    }

    // The potion infused by crafting (ModEventHandler.onItemCrafted): its first effect's amplifier + 1, 0 if none
    private static int getPotionLevel(ItemStack bow) {
        // A bow with no tag, or no InfusedPotion key, scores 0.
        if (!bow.m_41782_() || !bow.m_41783_().m_128441_("InfusedPotion")) return 0;
        ItemStack potion = new ItemStack(Items.f_42589_);
        // The stored compound is applied through m_6426_ to a fresh Items.f_42589_ stack, so that
        // PotionUtils can read the effect list.
        potion.m_41751_(bow.m_41783_().m_128469_("InfusedPotion").m_6426_());
        List<MobEffectInstance> effects = PotionUtils.m_43547_(potion);
        // Only the first effect counts. For example, amplifier 1 gives level 2, and an empty list
        // gives 0.
        return effects.isEmpty() ? 0 : effects.get(0).m_19564_() + 1;
    }
}
