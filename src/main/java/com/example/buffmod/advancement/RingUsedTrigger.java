/*
 * Advancement criterion with no conditions of its own. Building an instance ignores the JSON and
 * keeps only the player predicate. Calling trigger with a server player then checks that player's
 * instances of this criterion through the inherited matching, so a criterion is met as soon as its
 * player condition holds.
 */
package com.example.buffmod.advancement;

import com.google.gson.JsonObject;

import net.minecraft.advancements.critereon.AbstractCriterionTriggerInstance;
import net.minecraft.advancements.critereon.ContextAwarePredicate;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

// Fired when a Ring of Other Life saves its holder from lethal damage
public class RingUsedTrigger extends SimpleCriterionTrigger<RingUsedTrigger.TriggerInstance> {
    /**
     * Namespaced id "buffmod:ring_used". The trigger reports it, and every instance built here
     * passes it to its parent.
     */
    private static final ResourceLocation ID = new ResourceLocation("buffmod", "ring_used");

    @Override
    public ResourceLocation m_7295_() {
        return ID;
    }

    @Override
    protected TriggerInstance m_7214_(JsonObject json, ContextAwarePredicate player, DeserializationContext context) {
        return new TriggerInstance(player);
    }

    /**
     * The predicate accepts every instance, so only each instance's player condition decides
     * whether it is met.
     */
    public void trigger(ServerPlayer player) {
        this.m_66234_(player, instance -> true);
    }

    public static class TriggerInstance extends AbstractCriterionTriggerInstance {
        public TriggerInstance(ContextAwarePredicate player) {
            super(ID, player);
        }
    }
}
