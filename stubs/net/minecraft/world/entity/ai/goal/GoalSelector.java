// Stand-in for net.minecraft.world.entity.ai.goal.GoalSelector (Minecraft 1.20.1): runs goals by priority with mutually exclusive control flags.
package net.minecraft.world.entity.ai.goal;

import java.util.*;
import java.util.function.Predicate;

public class GoalSelector {
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();

    public void m_25352_(int priority, Goal goal) {
        availableGoals.add(new WrappedGoal(priority, goal));
    }

    public void m_262460_(Predicate<Goal> filter) {
        availableGoals.removeIf(wg -> {
            if (!filter.test(wg.m_26015_())) return false;
            wg.m_8041_();
            return true;
        });
    }

    public void m_25363_(Goal goal) {
        m_262460_(g -> g == goal);
    }

    /**
     * There are no disabled control flags here, so unlike Minecraft no goal is stopped or kept
     * from starting because one of its flags is disabled.
     */
    public void m_25373_() {
        for (WrappedGoal wg : availableGoals.toArray(new WrappedGoal[0])) {
            if (wg.m_7620_() && !wg.m_8045_()) wg.m_8041_();
        }
        lockedFlags.entrySet().removeIf(e -> !e.getValue().m_7620_());
        for (WrappedGoal wg : availableGoals.toArray(new WrappedGoal[0])) {
            if (wg.m_7620_() || !wg.m_7684_().stream().allMatch(f -> !lockedFlags.containsKey(f) || lockedFlags.get(f).m_26002_(wg)) || !wg.m_8036_()) continue;
            for (Goal.Flag flag : wg.m_7684_()) {
                WrappedGoal other = lockedFlags.put(flag, wg);
                if (other != null) other.m_8041_();
            }
            wg.m_8056_();
        }
        m_186081_(true);
    }

    public void m_186081_(boolean tickAll) {
        for (WrappedGoal wg : availableGoals.toArray(new WrappedGoal[0])) {
            if (wg.m_7620_() && (tickAll || wg.m_183429_())) wg.m_8037_();
        }
    }

    public Set<WrappedGoal> m_148105_() {
        return availableGoals;
    }
}
