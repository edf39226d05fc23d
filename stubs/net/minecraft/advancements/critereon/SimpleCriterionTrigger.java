// Stand-in for net.minecraft.advancements.critereon.SimpleCriterionTrigger (Minecraft 1.20.1): a trigger that, when fired for a player, grants every matching criterion of the loaded advancements.
package net.minecraft.advancements.critereon;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.advancements.*;
import net.minecraft.server.level.ServerPlayer;

public abstract class SimpleCriterionTrigger<T extends AbstractCriterionTriggerInstance> implements CriterionTrigger<T> {
    protected abstract T m_7214_(JsonObject json, ContextAwarePredicate player, DeserializationContext context);

    @Override
    public final T m_5868_(JsonObject json, DeserializationContext context) {
        // Always passes ANY and ignores any player condition in the JSON, unlike Minecraft, which
        // parses it.
        return m_7214_(json, ContextAwarePredicate.f_285567_, context);
    }

    /**
     * Scans every loaded advancement, not the player's listeners, and checks no player predicate.
     */
    protected void m_66234_(ServerPlayer player, Predicate<T> test) {
        for (Advancement advancement : AdvancementList.all()) {
            for (Map.Entry<String, Advancement.Criterion> c : advancement.getCriteria().entrySet()) {
                if (!c.getValue().trigger().equals(m_7295_()) || advancement.isDone(player, c.getKey())) continue;
                T instance = m_5868_(c.getValue().conditions(), new DeserializationContext(advancement.getId()));
                if (test.test(instance)) advancement.award(player, c.getKey());
            }
        }
    }
}
