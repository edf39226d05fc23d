// Stand-in for net.minecraft.world.item.Rarity (Minecraft 1.20.1): item rarity (name colour).
package net.minecraft.world.item;

public enum Rarity {
    COMMON, UNCOMMON, RARE, EPIC
}
