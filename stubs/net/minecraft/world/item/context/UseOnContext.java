// Stand-in for net.minecraft.world.item.context.UseOnContext (Minecraft 1.20.1): a stack used on a block face by a player.
package net.minecraft.world.item.context;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;

/**
 * stack() rereads the hand on each call; vanilla stores the stack at construction.
 */
public class UseOnContext {
    private final Player player;
    private final InteractionHand hand;
    private final BlockHitResult hitResult;

    public UseOnContext(Player player, InteractionHand hand, BlockHitResult hitResult) {
        this.player = player;
        this.hand = hand;
        this.hitResult = hitResult;
    }

    public Player player() { return player; }

    public ItemStack stack() { return player.m_21120_(hand); }

    public BlockHitResult hit() { return hitResult; }
}
