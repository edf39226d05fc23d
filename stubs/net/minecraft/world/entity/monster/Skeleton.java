// Stand-in for net.minecraft.world.entity.monster.Skeleton (Minecraft 1.20.1 / Forge 47): the plain skeleton archer.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Skeleton extends AbstractSkeleton {
    public Skeleton(EntityType<? extends Skeleton> type, Level level) {
        super(type, level);
    }
}
