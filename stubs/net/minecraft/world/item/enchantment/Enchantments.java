// Stand-in for net.minecraft.world.item.enchantment.Enchantments (Minecraft 1.20.1): the vanilla enchantments used here, registered as minecraft:<id> (their bonuses are computed where they apply).
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Registers six vanilla enchantments, all COMMON with no slots, though vanilla smite, looting and
 * infinity are rarer.
 */
public class Enchantments {
    public static final Enchantment f_44965_ = register("protection", EnchantmentCategory.ARMOR);
    public static final Enchantment f_44977_ = register("sharpness", EnchantmentCategory.WEAPON);
    public static final Enchantment f_44978_ = register("smite", EnchantmentCategory.WEAPON);
    public static final Enchantment f_44982_ = register("looting", EnchantmentCategory.WEAPON);
    public static final Enchantment f_44988_ = register("power", EnchantmentCategory.BOW);
    public static final Enchantment f_44952_ = register("infinity", EnchantmentCategory.BOW);

    private static Enchantment register(String id, EnchantmentCategory category) {
        Enchantment enchantment = new Enchantment(Enchantment.Rarity.COMMON, category, new EquipmentSlot[0]) {
        };
        ForgeRegistries.ENCHANTMENTS.register("minecraft:" + id, enchantment);
        return enchantment;
    }
}
