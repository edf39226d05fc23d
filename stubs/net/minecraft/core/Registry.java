// Stand-in for net.minecraft.core.Registry (Minecraft 1.20.1): only the type, so ResourceKey<Registry<T>>/TagKey<T> read as in vanilla (the live registries are Forge's).
package net.minecraft.core;

public interface Registry<T> {
}
