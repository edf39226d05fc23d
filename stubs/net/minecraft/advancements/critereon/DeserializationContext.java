// Stand-in for net.minecraft.advancements.critereon.DeserializationContext (Minecraft 1.20.1): which advancement a criterion is being read for.
package net.minecraft.advancements.critereon;

import net.minecraft.resources.ResourceLocation;

public record DeserializationContext(ResourceLocation id) {
}
