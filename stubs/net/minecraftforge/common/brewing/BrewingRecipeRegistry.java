// Stand-in for net.minecraftforge.common.brewing.BrewingRecipeRegistry (Forge 47): the brewing recipes the brewing stand asks (here only the added ones).
package net.minecraftforge.common.brewing;

import java.util.*;

import net.minecraft.world.item.ItemStack;

public class BrewingRecipeRegistry {
    private static final List<IBrewingRecipe> recipes = new ArrayList<>();

    public static boolean addRecipe(IBrewingRecipe recipe) {
        return recipes.add(recipe);
    }

    public static List<IBrewingRecipe> getRecipes() {
        return Collections.unmodifiableList(recipes);
    }

    public static ItemStack getOutput(ItemStack input, ItemStack ingredient) {
        if (input.m_41619_() || input.m_41613_() != 1 || ingredient.m_41619_()) return ItemStack.f_41583_;
        for (IBrewingRecipe recipe : recipes) {
            ItemStack output = recipe.getOutput(input, ingredient);
            if (!output.m_41619_()) return output;
        }
        return ItemStack.f_41583_;
    }

    /**
     * Vanilla ingredients fail here unless an added recipe accepts them; Forge also checks vanilla
     * brewing.
     */
    public static boolean isValidIngredient(ItemStack stack) {
        return recipes.stream().anyMatch(r -> r.isIngredient(stack));
    }
}
