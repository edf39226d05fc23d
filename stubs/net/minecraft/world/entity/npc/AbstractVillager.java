// Stand-in for net.minecraft.world.entity.npc.AbstractVillager (Minecraft 1.20.1 / Forge 47): base of the trading villagers (AgeableMob collapsed).
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public abstract class AbstractVillager extends PathfinderMob {
    protected AbstractVillager(EntityType<? extends AbstractVillager> type, Level level) {
        super(type, level);
    }
}
