// Stand-in for net.minecraft.world.inventory.AbstractContainerMenu (Minecraft 1.20.1): an open container screen's server side.
package net.minecraft.world.inventory;

public abstract class AbstractContainerMenu {
}
