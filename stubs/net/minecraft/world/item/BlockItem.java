// Stand-in for net.minecraft.world.item.BlockItem (Minecraft 1.20.1): the item of a block (the flat world places no blocks).
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        f_41373_.put(block, this);
    }
}
