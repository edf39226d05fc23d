// Stand-in for net.minecraft.world.item.crafting.CraftingRecipe (Minecraft 1.20.1): a crafting-table recipe (matches a grid, makes a result).
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;

public interface CraftingRecipe {
    ResourceLocation getId();

    boolean matches(CraftingContainer grid);

    ItemStack assemble(CraftingContainer grid);

    ItemStack getResultItem();
}
