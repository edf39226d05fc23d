// Stand-in for net.minecraft.world.item.TippedArrowItem (Minecraft 1.20.1): an arrow carrying a potion (the Arrow takes its effects).
package net.minecraft.world.item;

import net.minecraft.world.item.alchemy.*;

public class TippedArrowItem extends ArrowItem {
    public TippedArrowItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public ItemStack m_7968_() {
        return PotionUtils.m_43549_(super.m_7968_(), Potions.f_43584_);
    }
}
