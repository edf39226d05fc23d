// Stand-in for net.minecraft.world.level.block.state.BlockState (Minecraft 1.20.1): the one state of a block (no block properties here).
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public class BlockState {
    private final Block block;

    public BlockState(Block block) { this.block = block; }

    public boolean m_60795_() { return block.properties().isAir; }

    public boolean m_280296_() { return !m_60795_(); }

    @Override
    public String toString() { return block.toString(); }
}
