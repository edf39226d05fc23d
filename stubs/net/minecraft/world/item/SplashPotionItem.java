// Stand-in for net.minecraft.world.item.SplashPotionItem (Minecraft 1.20.1): a thrown potion that splashes.
package net.minecraft.world.item;

public class SplashPotionItem extends ThrowablePotionItem {
    public SplashPotionItem(Item.Properties properties) {
        super(properties);
    }
}
