// Stand-in for net.minecraft.world.inventory.CraftingMenu (Minecraft 1.20.1): the crafting table's 3x3 grid; its result comes from the loaded recipes.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;

public class CraftingMenu extends AbstractContainerMenu {
    public final TransientCraftingContainer f_39348_ = new TransientCraftingContainer(this, 3, 3);

    /**
     * Both arguments are ignored and no slots are added.
     */
    public CraftingMenu(int containerId, Inventory playerInventory) {
    }

    public ItemStack result() { return RecipeManager.craft(f_39348_); }
}
