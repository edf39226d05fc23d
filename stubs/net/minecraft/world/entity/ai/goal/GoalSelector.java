// Stand-in for net.minecraft.world.entity.ai.goal.GoalSelector (Minecraft 1.20.1): runs goals by priority with mutually exclusive control flags.
package net.minecraft.world.entity.ai.goal;

import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Stream;

public class GoalSelector {
    private static final WrappedGoal NO_GOAL = new WrappedGoal(Integer.MAX_VALUE, new Goal() {
        @Override
        public boolean m_8036_() {
            return false;
        }
    }) {
        @Override
        public boolean m_7620_() {
            return false;
        }
    };

    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();
    private final EnumSet<Goal.Flag> disabledFlags = EnumSet.noneOf(Goal.Flag.class);

    public GoalSelector() {
    }

    public void m_25352_(int priority, Goal goal) {
        availableGoals.add(new WrappedGoal(priority, goal));
    }

    public void m_262460_(Predicate<Goal> filter) {
        availableGoals.removeIf(wg -> {
            if (filter.test(wg.m_26015_())) {
                if (wg.m_7620_()) wg.m_8041_();
                return true;
            }
            return false;
        });
    }

    public void m_25363_(Goal goal) {
        m_262460_(g -> g == goal);
    }

    private static boolean goalContainsAnyFlags(WrappedGoal goal, EnumSet<Goal.Flag> flags) {
        for (Goal.Flag flag : goal.m_7684_()) if (flags.contains(flag)) return true;
        return false;
    }

    private static boolean goalCanBeReplacedForAllFlags(WrappedGoal goal, Map<Goal.Flag, WrappedGoal> locked) {
        for (Goal.Flag flag : goal.m_7684_()) {
            if (!locked.getOrDefault(flag, NO_GOAL).m_26002_(goal)) return false;
        }
        return true;
    }

    public void m_25373_() {
        for (WrappedGoal wg : availableGoals.toArray(new WrappedGoal[0])) {
            if (wg.m_7620_() && (goalContainsAnyFlags(wg, disabledFlags) || !wg.m_8045_())) wg.m_8041_();
        }
        lockedFlags.entrySet().removeIf(e -> !e.getValue().m_7620_());
        for (WrappedGoal wg : availableGoals.toArray(new WrappedGoal[0])) {
            if (!wg.m_7620_() && !goalContainsAnyFlags(wg, disabledFlags) && goalCanBeReplacedForAllFlags(wg, lockedFlags) && wg.m_8036_()) {
                for (Goal.Flag flag : wg.m_7684_()) {
                    WrappedGoal other = lockedFlags.getOrDefault(flag, NO_GOAL);
                    other.m_8041_();
                    lockedFlags.put(flag, wg);
                }
                wg.m_8056_();
            }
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
