// Stand-in for net.minecraftforge.registries.IForgeRegistry (Forge 47): a registry of id -> value.
package net.minecraftforge.registries;

import java.util.*;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    void register(String id, V value);

    void register(ResourceLocation id, V value);

    boolean containsKey(ResourceLocation id);

    V getValue(ResourceLocation id);

    ResourceLocation getKey(V value);

    Set<ResourceLocation> getKeys();

    Collection<V> getValues();
}
