// Stand-in for net.minecraft.world.item.BlockItem (Minecraft 1.20.1): the item of a block; used on a block face it places its block there (in the clicked block if that is air, else beside it on that face).
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
        f_41373_.put(block, this);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.player().m_9236_();
        BlockHitResult hit = context.hit();
        BlockPos pos = level.m_46859_(hit.m_82425_()) ? hit.m_82425_() : hit.m_82425_().m_121945_(hit.m_82434_());
        if (!level.m_46859_(pos)) return InteractionResult.FAIL;
        // Places the default state with no sound; vanilla uses the block's placement state and
        // plays its place sound.
        level.setBlock(pos, block.m_49966_());
        if (!context.player().m_150110_().f_35937_) context.stack().m_41774_(1);
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
