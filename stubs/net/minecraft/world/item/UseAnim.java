// Stand-in for net.minecraft.world.item.UseAnim (Minecraft 1.20.1): the animation while an item is being used.
package net.minecraft.world.item;

public enum UseAnim {
    NONE, EAT, DRINK, BLOCK, BOW, SPEAR, CROSSBOW, SPYGLASS, TOOT_HORN, BRUSH
}
