// Stand-in for net.minecraft.world.inventory.CraftingMenu (Minecraft 1.20.1): the crafting table's 3x3 grid; its result comes from the loaded recipes.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;

public class CraftingMenu extends AbstractContainerMenu {
    public final TransientCraftingContainer f_39348_;
    private ItemStack result = ItemStack.f_41583_;

    public CraftingMenu(int containerId, Inventory playerInventory) {
        super(containerId);
        this.f_39348_ = new TransientCraftingContainer(this, 3, 3);
    }

    @Override
    public void m_6199_(Container container) {
        result = RecipeManager.craft(f_39348_);
    }

    public ItemStack result() {
        return result;
    }

    @Override
    public boolean m_6875_(Player player) {
        return true;
    }
}
