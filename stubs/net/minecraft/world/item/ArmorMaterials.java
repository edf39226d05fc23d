// Stand-in for net.minecraft.world.item.ArmorMaterials (Minecraft 1.20.1): the vanilla armour materials the stand-in's items use.
package net.minecraft.world.item;

import java.util.*;

import net.minecraft.sounds.*;
import net.minecraft.world.item.crafting.Ingredient;

public enum ArmorMaterials implements ArmorMaterial {
    CHAIN("chainmail", 15, 1, 4, 5, 2, 12, SoundEvents.f_11672_, 0.0F, 0.0F),
    IRON("iron", 15, 2, 5, 6, 2, 9, SoundEvents.f_11677_, 0.0F, 0.0F);

    private static final Map<ArmorItem.Type, Integer> HEALTH_FUNCTION = new EnumMap<>(Map.of(
            ArmorItem.Type.BOOTS, 13, ArmorItem.Type.LEGGINGS, 15, ArmorItem.Type.CHESTPLATE, 16, ArmorItem.Type.HELMET, 11));

    private final String name;
    private final int durabilityMultiplier;
    private final Map<ArmorItem.Type, Integer> protection = new EnumMap<>(ArmorItem.Type.class);
    private final int enchantmentValue;
    private final SoundEvent sound;
    private final float toughness;
    private final float knockbackResistance;

    ArmorMaterials(String name, int durabilityMultiplier, int boots, int leggings, int chestplate, int helmet, int enchantmentValue,
            SoundEvent sound, float toughness, float knockbackResistance) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        protection.put(ArmorItem.Type.BOOTS, boots);
        protection.put(ArmorItem.Type.LEGGINGS, leggings);
        protection.put(ArmorItem.Type.CHESTPLATE, chestplate);
        protection.put(ArmorItem.Type.HELMET, helmet);
        this.enchantmentValue = enchantmentValue;
        this.sound = sound;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
    }

    @Override
    public int m_266425_(ArmorItem.Type type) { return HEALTH_FUNCTION.get(type) * durabilityMultiplier; }

    @Override
    public int m_7366_(ArmorItem.Type type) { return protection.get(type); }

    @Override
    public int m_6646_() { return enchantmentValue; }

    @Override
    public SoundEvent m_7344_() { return sound; }

    /**
     * Every material here returns this one fixed ingredient, whereas in vanilla both chainmail and
     * iron armour are repaired with iron ingots.
     */
    @Override
    public Ingredient m_6230_() { return Ingredient.f_43901_; }

    @Override
    public String m_6082_() { return name; }

    @Override
    public float m_6651_() { return toughness; }

    @Override
    public float m_6649_() { return knockbackResistance; }
}
