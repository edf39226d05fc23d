// Stand-in for net.minecraft.resources.ResourceKey (Minecraft 1.20.1): an interned (registry, location) key, compared with ==.
package net.minecraft.resources;

import java.util.*;

public final class ResourceKey<T> {
    private static final Map<String, ResourceKey<?>> VALUES = new HashMap<>();
    private static final ResourceLocation ROOT = new ResourceLocation("minecraft", "root");

    private final ResourceLocation registryName;
    private final ResourceLocation location;

    private ResourceKey(ResourceLocation registryName, ResourceLocation location) {
        this.registryName = registryName;
        this.location = location;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> ResourceKey<T> m_135785_(ResourceKey<?> registryKey, ResourceLocation location) {
        ResourceLocation registry = registryKey.location;
        return (ResourceKey<T>) VALUES.computeIfAbsent(registry + " / " + location, k -> new ResourceKey<>(registry, location));
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> ResourceKey<T> m_135788_(ResourceLocation registryName) {
        return (ResourceKey<T>) VALUES.computeIfAbsent(ROOT + " / " + registryName, k -> new ResourceKey<>(ROOT, registryName));
    }

    public ResourceLocation m_135782_() {
        return location;
    }


    @Override
    public String toString() {
        return "ResourceKey[" + registryName + " / " + location + "]";
    }
}
