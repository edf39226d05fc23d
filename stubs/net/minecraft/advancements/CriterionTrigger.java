// Stand-in for net.minecraft.advancements.CriterionTrigger (Minecraft 1.20.1): an advancement trigger type.
package net.minecraft.advancements;

import com.google.gson.JsonObject;

import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.resources.ResourceLocation;

/**
 * Lacks Minecraft's player-listener methods; only the id and deserialization remain.
 */
public interface CriterionTrigger<T extends CriterionTriggerInstance> {
    ResourceLocation m_7295_();

    T m_5868_(JsonObject json, DeserializationContext context);
}
