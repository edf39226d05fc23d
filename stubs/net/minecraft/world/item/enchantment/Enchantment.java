// Stand-in for net.minecraft.world.item.enchantment.Enchantment (Minecraft 1.20.1): an enchantment type (only its registry id matters here).
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class Enchantment {
    /**
     * Arguments are dropped here; vanilla stores them.
     */
    protected Enchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) {
    }

    @Override
    public String toString() { return String.valueOf(ForgeRegistries.ENCHANTMENTS.getKey(this)); }

    public enum Rarity {
        COMMON, UNCOMMON, RARE, VERY_RARE
    }
}
