// Stand-in for net.minecraft.world.item.enchantment.Enchantments (Minecraft 1.20.1): the vanilla enchantments used here, registered as minecraft:<id>.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraftforge.registries.ForgeRegistries;

public class Enchantments {
    private static final EquipmentSlot[] ARMOR_SLOTS = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
    private static final EquipmentSlot[] MAINHAND = {EquipmentSlot.MAINHAND};

    public static final Enchantment f_44965_ = register("protection", new Plain(Enchantment.Rarity.COMMON, EnchantmentCategory.ARMOR, ARMOR_SLOTS, 4) {
        @Override
        public int m_7205_(int level, DamageSource source) {
            return source.is(DamageType.Tag.BYPASSES_INVULNERABILITY) ? 0 : level;
        }
    });
    public static final Enchantment f_44977_ = register("sharpness", new Plain(Enchantment.Rarity.COMMON, EnchantmentCategory.WEAPON, MAINHAND, 5) {
        @Override
        public float m_7335_(int level, MobType mobType) {
            return 1.0F + (float) Math.max(0, level - 1) * 0.5F;
        }
    });
    public static final Enchantment f_44978_ = register("smite", new Plain(Enchantment.Rarity.UNCOMMON, EnchantmentCategory.WEAPON, MAINHAND, 5) {
        @Override
        public float m_7335_(int level, MobType mobType) {
            return mobType == MobType.f_21641_ ? (float) level * 2.5F : 0.0F;
        }
    });
    public static final Enchantment f_44982_ = register("looting", new Plain(Enchantment.Rarity.RARE, EnchantmentCategory.WEAPON, MAINHAND, 3));
    public static final Enchantment f_44988_ = register("power", new Plain(Enchantment.Rarity.COMMON, EnchantmentCategory.BOW, MAINHAND, 5));
    public static final Enchantment f_44952_ = register("infinity", new Plain(Enchantment.Rarity.VERY_RARE, EnchantmentCategory.BOW, MAINHAND, 1));

    private static Enchantment register(String id, Enchantment enchantment) {
        ForgeRegistries.ENCHANTMENTS.register("minecraft:" + id, enchantment);
        return enchantment;
    }

    private static class Plain extends Enchantment {
        private final int maxLevel;

        Plain(Enchantment.Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots, int maxLevel) {
            super(rarity, category, slots);
            this.maxLevel = maxLevel;
        }

        @Override
        public int m_6586_() {
            return maxLevel;
        }
    }
}
