// Stand-in for net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance (Minecraft 1.20.1): base of a trigger's configured instance.
package net.minecraft.advancements.critereon;

import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;

public abstract class AbstractCriterionTriggerInstance implements CriterionTriggerInstance {
    private final ResourceLocation criterion;

    /**
     * The player predicate is dropped here, unlike Minecraft, which keeps it for matching.
     */
    public AbstractCriterionTriggerInstance(ResourceLocation criterion, ContextAwarePredicate player) {
        this.criterion = criterion;
    }

    @Override
    public ResourceLocation m_7294_() {
        return criterion;
    }
}
