// Stand-in for net.minecraft.world.entity.raid.Raider (Minecraft 1.20.1 / Forge 47): monster that can belong to a raid wave (PatrollingMonster collapsed into it).
package net.minecraft.world.entity.raid;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public abstract class Raider extends Monster {
    @Nullable
    private Raid raid;
    private int wave;

    protected Raider(EntityType<? extends Raider> type, Level level) {
        super(type, level);
    }


    public void setCurrentRaid(@Nullable Raid raid) {
        this.raid = raid;
    }


    public void setWave(int wave) {
        this.wave = wave;
    }
}
