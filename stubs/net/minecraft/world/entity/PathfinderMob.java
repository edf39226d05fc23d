// Stand-in for net.minecraft.world.entity.PathfinderMob (Minecraft 1.20.1): a mob that walks by navigation (no home restriction here).
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class PathfinderMob extends Mob {
    protected PathfinderMob(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }
}
