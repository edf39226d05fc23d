// Stand-in for net.minecraft.advancements.critereon.ContextAwarePredicate (Minecraft 1.20.1): the player condition of a criterion (only ANY exists here).
package net.minecraft.advancements.critereon;

public class ContextAwarePredicate {
    public static final ContextAwarePredicate f_285567_ = new ContextAwarePredicate();

    private ContextAwarePredicate() {
    }
}
