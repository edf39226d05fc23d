// Stand-in for net.minecraftforge.common.ForgeSpawnEggItem (Forge 47): a spawn egg whose entity type is resolved late; used on a block it spawns its mob there.
package net.minecraftforge.common;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;

public class ForgeSpawnEggItem extends Item {
    private final Supplier<? extends EntityType<? extends Mob>> typeSupplier;

    public ForgeSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int backgroundColor, int highlightColor, Item.Properties props) {
        super(props);
        this.typeSupplier = type;
    }

    public InteractionResult useOn(ServerLevel level, Player player, ItemStack stack, BlockPos clicked) {
        // A solid click spawns one block above here; Minecraft uses the clicked face and retypes a
        // clicked spawner instead.
        BlockPos pos = level.m_46859_(clicked) ? clicked
                : BlockPos.m_274561_(clicked.m_123341_(), clicked.m_123342_() + 1, clicked.m_123343_());
        Mob mob = typeSupplier.get().m_20615_(level);
        mob.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, 0.0F, 0.0F);
        mob.m_6518_(level, level.m_6436_(pos), MobSpawnType.SPAWN_EGG, null, null);
        level.m_47205_(mob);
        if (!player.m_150110_().f_35937_) stack.m_41774_(1);
        return InteractionResult.CONSUME;
    }
}
