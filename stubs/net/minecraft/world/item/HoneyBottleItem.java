// Stand-in for net.minecraft.world.item.HoneyBottleItem (Minecraft 1.20.1): a drink with food properties that is drunk at any hunger.
package net.minecraft.world.item;

import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Unlike vanilla, drinking this does not cure poison.
 */
public class HoneyBottleItem extends Item {
    public HoneyBottleItem(Item.Properties properties) { super(properties); }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }
}
