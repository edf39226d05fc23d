// Stand-in for net.minecraft.client.renderer.item.ItemProperties (Minecraft 1.20.1 / Forge 47): item model predicates per item.
package net.minecraft.client.renderer.item;

import java.util.*;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.*;

public class ItemProperties {
    private static final Map<Item, Map<ResourceLocation, ClampedItemPropertyFunction>> PROPERTIES = new HashMap<>();

    public static ClampedItemPropertyFunction register(Item item, ResourceLocation name, ClampedItemPropertyFunction function) {
        PROPERTIES.computeIfAbsent(item, i -> new LinkedHashMap<>()).put(name, function);
        return function;
    }

    public static Map<ResourceLocation, Float> evaluate(ItemStack stack, ClientLevel level, LivingEntity entity, int seed) {
        Map<ResourceLocation, Float> values = new LinkedHashMap<>();
        // Only per-item functions are read here; vanilla also has generic ones, such as damaged,
        // that apply to every item.
        PROPERTIES.getOrDefault(stack.m_41720_(), Map.of()).forEach((name, f) -> values.put(name, f.m_141951_(stack, level, entity, seed)));
        return values;
    }
}
