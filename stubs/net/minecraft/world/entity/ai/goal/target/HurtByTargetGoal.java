// Stand-in for net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal (Minecraft 1.20.1): target whoever last hurt the mob (optionally alerting others of its kind).
package net.minecraft.world.entity.ai.goal.target;

import java.util.*;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.phys.AABB;

public class HurtByTargetGoal extends TargetGoal {
    private static final TargetingConditions HURT_BY_TARGETING = TargetingConditions.m_148353_().m_148355_().m_26893_();
    private boolean alertSameType;
    private int timestamp;
    private final Class<?>[] toIgnoreDamage;
    private Class<?>[] toIgnoreAlert;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        super(mob, true);
        this.toIgnoreDamage = toIgnoreDamage;
        this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        int i = f_26135_.m_21213_();
        LivingEntity attacker = f_26135_.m_21188_();
        if (i != timestamp && attacker != null) {
            for (Class<?> c : toIgnoreDamage) {
                if (c.isAssignableFrom(attacker.getClass())) return false;
            }
            return m_26150_(attacker, HURT_BY_TARGETING);
        }
        return false;
    }


    @Override
    public void m_8056_() {
        f_26135_.m_6710_(f_26135_.m_21188_());
        f_26137_ = f_26135_.m_5448_();
        timestamp = f_26135_.m_21213_();
        f_26138_ = 300;
        if (alertSameType) alertOthers();
        super.m_8056_();
    }

    protected void alertOthers() {
        double d = m_7623_();
        AABB box = new AABB(f_26135_.m_20185_(), f_26135_.m_20186_(), f_26135_.m_20189_(),
                f_26135_.m_20185_() + 1.0D, f_26135_.m_20186_() + 1.0D, f_26135_.m_20189_() + 1.0D).m_82377_(d, 10.0D, d);
        List<? extends Mob> mobs = f_26135_.m_9236_().m_6443_(f_26135_.getClass(), box, e -> true);
        for (Mob other : mobs) {
            if (other == f_26135_ || other.m_5448_() != null || f_26135_.m_21188_() == null || other.m_7307_(f_26135_.m_21188_())) continue;
            boolean ignored = false;
            if (toIgnoreAlert != null) for (Class<?> c : toIgnoreAlert) if (other.getClass() == c) ignored = true;
            if (!ignored) other.m_6710_(f_26135_.m_21188_());
        }
    }
}
