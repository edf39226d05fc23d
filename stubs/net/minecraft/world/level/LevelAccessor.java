// Stand-in for net.minecraft.world.level.LevelAccessor (Minecraft 1.20.1): what spawn code may ask of a level.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.*;
import net.minecraft.world.entity.Entity;

public interface LevelAccessor extends EntityGetter, BlockGetter {
    boolean m_7967_(Entity entity);

    RandomSource m_213780_();

    Difficulty m_46791_();

    DifficultyInstance m_6436_(BlockPos pos);

    boolean m_5776_();
}
