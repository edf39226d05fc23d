// Stand-in for net.minecraft.world.entity.MobCategory (Minecraft 1.20.1): spawn categories.
package net.minecraft.world.entity;

public enum MobCategory {
    /**
     * Holds only three of Minecraft's spawn categories, so the ordinals differ from it.
     */
    MONSTER, CREATURE, MISC
}
