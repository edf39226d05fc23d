// Stand-in for net.minecraft.world.inventory.TransientCraftingContainer (Minecraft 1.20.1): a crafting grid's slots.
package net.minecraft.world.inventory;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

/**
 * Holds a grid's slots; unlike the game, setting one does not notify the menu.
 */
public class TransientCraftingContainer implements CraftingContainer {
    private final ItemStack[] items;

    public TransientCraftingContainer(AbstractContainerMenu menu, int width, int height) {
        items = new ItemStack[width * height];
        Arrays.fill(items, ItemStack.f_41583_);
    }

    @Override
    public int m_6643_() { return items.length; }

    @Override
    public ItemStack m_8020_(int slot) { return items[slot]; }

    public void m_6836_(int slot, ItemStack stack) { items[slot] = stack; }
}
