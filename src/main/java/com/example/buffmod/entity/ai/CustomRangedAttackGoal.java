/*
 * Ranged attack goal that passes all four arguments to RangedAttackGoal and changes nothing else.
 */
package com.example.buffmod.entity.ai;

import net.minecraft.world.entity.ai.goal.RangedAttackGoal;
import net.minecraft.world.entity.monster.RangedAttackMob;

public class CustomRangedAttackGoal extends RangedAttackGoal {
    public CustomRangedAttackGoal(RangedAttackMob mob, double speedModifier, int attackInterval, float attackRadius) {
        super(mob, speedModifier, attackInterval, attackRadius);
    }
}
