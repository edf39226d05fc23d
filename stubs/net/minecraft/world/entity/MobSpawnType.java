// Stand-in for net.minecraft.world.entity.MobSpawnType (Minecraft 1.20.1): why a mob was spawned.
package net.minecraft.world.entity;

public enum MobSpawnType {
    /**
     * Holds only some of Minecraft's spawn reasons, so the ordinals differ from it.
     */
    NATURAL, MOB_SUMMONED, EVENT, SPAWN_EGG, COMMAND
}
