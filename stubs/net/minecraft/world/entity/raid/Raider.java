// Stand-in for net.minecraft.world.entity.raid.Raider (Minecraft 1.20.1 / Forge 47): monster that raids spawn in waves (PatrollingMonster collapsed into it).
package net.minecraft.world.entity.raid;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public abstract class Raider extends Monster {
    protected Raider(EntityType<? extends Raider> type, Level level) { super(type, level); }
}
