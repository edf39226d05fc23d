// Stand-in for net.minecraft.world.item.alchemy.Potion (Minecraft 1.20.1): a named list of effect instances (registered in ForgeRegistries.POTIONS).
package net.minecraft.world.item.alchemy;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.registries.ForgeRegistries;

public class Potion {
    private final String name;
    private final List<MobEffectInstance> effects;

    public Potion(MobEffectInstance... effects) {
        this(null, effects);
    }

    public Potion(String name, MobEffectInstance... effects) {
        this.name = name;
        this.effects = List.of(effects);
    }

    public static Potion m_43489_(String id) {
        ResourceLocation key = id.isEmpty() ? null : ResourceLocation.m_135820_(id);
        Potion potion = key == null ? null : ForgeRegistries.POTIONS.getValue(key);
        return potion == null ? Potions.f_43598_ : potion;
    }


    public List<MobEffectInstance> m_43488_() {
        return effects;
    }


    @Override
    public String toString() {
        return String.valueOf(ForgeRegistries.POTIONS.getKey(this));
    }
}
