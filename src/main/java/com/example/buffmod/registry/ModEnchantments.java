package com.example.buffmod.registry;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEnchantments {
    public static final DeferredRegister<Enchantment> ENCHANTMENTS =
            DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "buffmod");

    // 邪恶: the Suffering bow's SufferingBowXieE level (shooter loses (level - DangZai) x (6 - XieE) % of its health)
    public static final RegistryObject<Enchantment> XIE_E = ENCHANTMENTS.register("xie_e",
            () -> new Enchantment(Enchantment.Rarity.RARE, EnchantmentCategory.BOW, new EquipmentSlot[] {EquipmentSlot.MAINHAND}) {
                @Override
                public int m_6586_() {
                    return 2;
                }
            });

    // 挡灾: the Suffering bow's SufferingBowDangZai level
    public static final RegistryObject<Enchantment> DANG_ZAI = ENCHANTMENTS.register("dang_zai",
            () -> new Enchantment(Enchantment.Rarity.RARE, EnchantmentCategory.BOW, new EquipmentSlot[] {EquipmentSlot.MAINHAND}) {
                @Override
                public int m_6586_() {
                    return 2;
                }
            });
}
