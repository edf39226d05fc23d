// Stand-in for net.minecraft.advancements.CriterionTriggerInstance (Minecraft 1.20.1): one configured criterion of an advancement.
package net.minecraft.advancements;

import net.minecraft.resources.ResourceLocation;

public interface CriterionTriggerInstance {
    ResourceLocation m_7294_();
}
