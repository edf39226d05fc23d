// Stand-in for net.minecraft.resources.ResourceKey (Minecraft 1.20.1): an interned (registry, location) key, compared with ==.
package net.minecraft.resources;

import java.util.*;

public final class ResourceKey<T> {
    private static final Map<String, ResourceKey<?>> VALUES = new HashMap<>();
    private final String name;
    private final ResourceLocation location;

    private ResourceKey(String name, ResourceLocation location) {
        this.name = name;
        this.location = location;
    }

    public static <T> ResourceKey<T> m_135785_(ResourceKey<?> registryKey, ResourceLocation location) {
        String name = registryKey.location + " / " + location;
        return (ResourceKey<T>) VALUES.computeIfAbsent(name, k -> new ResourceKey<>(name, location));
    }

    public static <T> ResourceKey<T> m_135788_(ResourceLocation registryName) {
        return m_135785_(new ResourceKey<>("", new ResourceLocation("root")), registryName);
    }

    public ResourceLocation m_135782_() {
        return location;
    }

    @Override
    public String toString() {
        return "ResourceKey[" + name + "]";
    }
}
