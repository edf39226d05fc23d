// Stand-in for net.minecraft.world.item.enchantment.EnchantmentHelper (Minecraft 1.20.1): reads enchantment levels from a stack's "Enchantments" list.
package net.minecraft.world.item.enchantment;

import net.minecraft.nbt.*;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Returns raw levels matched by string id; vanilla clamps them to 0..255.
 */
public class EnchantmentHelper {
    public static int m_44843_(Enchantment enchantment, ItemStack stack) {
        String id = String.valueOf(ForgeRegistries.ENCHANTMENTS.getKey(enchantment));
        if (stack.m_41619_() || stack.m_41783_() == null) return 0;
        for (Tag t : stack.m_41783_().m_128437_("Enchantments", 10)) if (((CompoundTag) t).m_128461_("id").equals(id)) return ((CompoundTag) t).m_128451_("lvl");
        return 0;
    }
}
