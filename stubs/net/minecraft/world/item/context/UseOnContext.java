// Stand-in for net.minecraft.world.item.context.UseOnContext (Minecraft 1.20.1): a stack used on a block face (no item here acts on blocks).
package net.minecraft.world.item.context;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.BlockHitResult;

public class UseOnContext {
    public UseOnContext(Player player, InteractionHand hand, BlockHitResult hitResult) {
    }
}
