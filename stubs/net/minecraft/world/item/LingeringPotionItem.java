// Stand-in for net.minecraft.world.item.LingeringPotionItem (Minecraft 1.20.1): a thrown potion that leaves a cloud (ThrownPotion tells by the item).
package net.minecraft.world.item;

public class LingeringPotionItem extends ThrowablePotionItem {
    public LingeringPotionItem(Item.Properties properties) {
        super(properties);
    }
}
