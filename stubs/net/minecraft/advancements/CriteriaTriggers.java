// Stand-in for net.minecraft.advancements.CriteriaTriggers (Minecraft 1.20.1): the registry of advancement triggers by id.
package net.minecraft.advancements;

import java.util.*;

import net.minecraft.resources.ResourceLocation;

public class CriteriaTriggers {
    /**
     * No vanilla triggers are registered here, unlike Minecraft, which registers them all.
     */
    private static final Map<ResourceLocation, CriterionTrigger<?>> CRITERIA = new HashMap<>();

    public static <T extends CriterionTrigger<?>> T m_10595_(T trigger) {
        if (CRITERIA.putIfAbsent(trigger.m_7295_(), trigger) != null) throw new IllegalArgumentException("Duplicate criterion id " + trigger.m_7295_());
        return trigger;
    }
}
