// Stand-in for net.minecraft.world.entity.HumanoidArm (Minecraft 1.20.1): left/right arm.
package net.minecraft.world.entity;

public enum HumanoidArm {
    LEFT, RIGHT;
}
