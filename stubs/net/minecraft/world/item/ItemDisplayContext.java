// Stand-in for net.minecraft.world.item.ItemDisplayContext (Minecraft 1.20.1): where an item model is drawn.
package net.minecraft.world.item;

public enum ItemDisplayContext {
    NONE, THIRD_PERSON_LEFT_HAND, THIRD_PERSON_RIGHT_HAND, GROUND
}
