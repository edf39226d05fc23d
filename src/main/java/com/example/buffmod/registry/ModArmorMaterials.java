/*
 * Defines two armor materials as enum constants. Each stores its values from the constructor and
 * serves them through the ArmorMaterial overrides. Per-piece lookups map the armor type to an
 * array slot through index, and durability multiplies a shared base table by the constant's
 * multiplier.
 */
package com.example.buffmod.registry;

import java.util.function.Supplier;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Repair ingredients are Suppliers so that ModItems entries are read only when m_6230_ is called.
 */
public enum ModArmorMaterials implements ArmorMaterial {
    // Renation盔甲: diamond-like, repaired with Renation ingots
    RENATION("buffmod:renation", 33, new int[] {3, 8, 6, 3}, 10, SoundEvents.f_11673_, 2.0f, 0.0f,
            () -> Ingredient.m_43929_(ModItems.RENATION_INGOT.get())),
    // Gaze盔甲: iron-like, repaired with See You
    GAZE("buffmod:gaze", 25, new int[] {2, 6, 5, 2}, 15, SoundEvents.f_11677_, 1.0f, 0.0f,
            () -> Ingredient.m_43929_(ModItems.SEE_YOU.get()));

    // Durability per piece before the multiplier, as vanilla: helmet, chestplate, leggings, boots
    private static final int[] BASE_DURABILITY = {11, 16, 15, 13};

    private final String name;
    private final int durabilityMultiplier;
    /**
     * Four values in index order: helmet, chestplate, leggings, boots. Each constant passes
     * exactly four.
     */
    private final int[] defense;
    private final int enchantability;
    private final SoundEvent equipSound;
    private final float toughness;
    private final float knockbackResistance;
    private final Supplier<Ingredient> repairIngredient;

    /**
     * Arrays are stored as given, so each constant must pass one of length four.
     */
    ModArmorMaterials(String name, int durabilityMultiplier, int[] defense, int enchantability, SoundEvent equipSound,
                      float toughness, float knockbackResistance, Supplier<Ingredient> repairIngredient) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.defense = defense;
        this.enchantability = enchantability;
        this.equipSound = equipSound;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
        this.repairIngredient = repairIngredient;
    }

    /**
     * The switch is exhaustive over the four ArmorItem.Type cases handled here.
     */
    private static int index(ArmorItem.Type type) {
        return switch (type) {
            case HELMET -> 0;
            case CHESTPLATE -> 1;
            case LEGGINGS -> 2;
            case BOOTS -> 3;
        };
    }

    @Override
    public int m_266425_(ArmorItem.Type type) {
        // Example: a RENATION chestplate gives 16 × 33 = 528, and GAZE boots give 13 × 25 = 325.
        return BASE_DURABILITY[index(type)] * durabilityMultiplier;
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        return defense[index(type)];
    }

    @Override
    public int m_6646_() {
        return enchantability;
    }

    @Override
    public SoundEvent m_7344_() {
        return equipSound;
    }

    @Override
    public Ingredient m_6230_() {
        // Calls the supplier on every request instead of caching the Ingredient.
        return repairIngredient.get();
    }

    @Override
    public String m_6082_() {
        return name;
    }

    @Override
    public float m_6651_() {
        return toughness;
    }

    @Override
    public float m_6649_() {
        return knockbackResistance;
    }
}
