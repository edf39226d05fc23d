/*
 * Defines a sword whose tier copies four values from Tiers.DIAMOND, fixes one integer at 28098 and
 * supplies Ingredient.f_43901_, then builds the item on that tier with base arguments 3 and -2.4F.
 * Repair is blocked twice: the properties set setNoRepair, and both isRepairable and
 * canGrindstoneRepair return false for every stack.
 */
package com.example.buffmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.crafting.Ingredient;

public class CurseCursingSwordItem extends SwordItem {
    /**
     * Anonymous tier shared by every instance; the first method is the only one that returns a
     * value not delegated to diamond.
     */
    private static final Tier CURSE_TIER = new Tier() {
        @Override
        public int m_6609_() {
            return 28098;
        }

        @Override
        public float m_6624_() {
            return Tiers.DIAMOND.m_6624_();
        }

        @Override
        public float m_6631_() {
            return Tiers.DIAMOND.m_6631_();
        }

        @Override
        public int m_6604_() {
            return Tiers.DIAMOND.m_6604_();
        }

        @Override
        public int m_6601_() {
            return Tiers.DIAMOND.m_6601_();
        }

        @Override
        public Ingredient m_6282_() {
            return Ingredient.f_43901_;
        }
    };

    public CurseCursingSwordItem() {
        super(CURSE_TIER, 3, -2.4F, new Item.Properties().setNoRepair());
    }

    @Override
    public boolean isRepairable(ItemStack stack) {
        return false;
    }

    @Override
    public boolean canGrindstoneRepair(ItemStack stack) {
        return false;
    }
}
