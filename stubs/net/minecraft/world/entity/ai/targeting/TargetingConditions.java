// Stand-in for net.minecraft.world.entity.ai.targeting.TargetingConditions (Minecraft 1.20.1): who may be targeted (range, combat rules, visibility, selector).
package net.minecraft.world.entity.ai.targeting;

import java.util.function.Predicate;

import net.minecraft.world.entity.*;

public class TargetingConditions {
    private final boolean isCombat;
    private double range = -1.0D;
    private boolean checkLineOfSight = true;
    private boolean testInvisible = true;
    private Predicate<LivingEntity> selector;

    private TargetingConditions(boolean isCombat) {
        this.isCombat = isCombat;
    }

    public static TargetingConditions m_148352_() {
        return new TargetingConditions(false);
    }

    public static TargetingConditions m_148353_() {
        return new TargetingConditions(true);
    }

    public TargetingConditions m_26883_(double range) {
        this.range = range;
        return this;
    }

    public TargetingConditions m_148355_() {
        this.checkLineOfSight = false;
        return this;
    }

    public TargetingConditions m_26893_() {
        this.testInvisible = false;
        return this;
    }

    public TargetingConditions m_26888_(Predicate<LivingEntity> selector) {
        this.selector = selector;
        return this;
    }

    public boolean m_26885_(LivingEntity attacker, LivingEntity target) {
        if (attacker == target) return false;
        if (!target.m_142065_()) return false;
        if (selector != null && !selector.test(target)) return false;
        if (attacker == null) {
            if (isCombat && (!target.m_142066_() || target.m_9236_().m_46791_().m_19028_() == 0)) return false;
        } else {
            if (isCombat && (!attacker.m_6779_(target) || !attacker.m_6549_(target.m_6095_()) || attacker.m_7307_(target))) return false;
            if (range > 0.0D) {
                double visibility = testInvisible ? target.m_20968_(attacker) : 1.0D;
                double max = Math.max(range * visibility, 2.0D);

                double d = attacker.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_());
                if (d > max * max) return false;
            }
            if (checkLineOfSight && attacker instanceof Mob mob && !mob.m_142582_(target)) return false;
        }
        return true;
    }
}
