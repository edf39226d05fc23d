// Stand-in for net.minecraft.world.item.crafting.RecipeManager (Minecraft 1.20.1): loads data/<ns>/recipes/*.json (shapeless; the mod ships no other kind) from classpath folders and matches crafting grids.
package net.minecraft.world.item.crafting;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

import com.google.gson.*;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.*;

/**
 * Loads shapeless recipes once from classpath directories into a static list, and crafts with the
 * first recipe that matches.
 */
public class RecipeManager {
    private static List<ShapelessRecipe> recipes;

    public static synchronized List<ShapelessRecipe> all() {
        if (recipes == null) recipes = load();
        return recipes;
    }

    public static ItemStack craft(CraftingContainer grid) {
        for (ShapelessRecipe recipe : all()) if (recipe.matches(grid)) return recipe.assemble(grid);
        return ItemStack.f_41583_;
    }

    public static List<ItemStack> remainingItems(CraftingContainer grid) {
        List<ItemStack> out = new ArrayList<>();
        for (int i = 0; i < grid.m_6643_(); i++) {
            Item item = grid.m_8020_(i).m_41720_();
            out.add(item.m_41470_() ? new ItemStack(item.m_41469_()) : ItemStack.f_41583_);
        }
        return out;
    }

    static List<ShapelessRecipe> load() {
        List<ShapelessRecipe> out = new ArrayList<>();
        try {
            for (URL root : Collections.list(RecipeManager.class.getClassLoader().getResources("data"))) {
                // Jar roots are skipped, so only recipes in directory resources load.
                if (!root.getProtocol().equals("file")) continue;
                Path data = Paths.get(root.toURI());
                try (Stream<Path> walk = Files.walk(data)) {
                    for (Path file : walk.sorted().toList()) {
                        String[] p = data.relativize(file).toString().split("/", 3);
                        if (p.length == 3 && p[1].equals("recipes") && p[2].endsWith(".json")) read(new ResourceLocation(p[0], p[2].substring(0, p[2].length() - 5)), file, out);
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    private static void read(ResourceLocation id, Path file, List<ShapelessRecipe> out) throws IOException {
        try (Reader reader = Files.newBufferedReader(file)) {
            JsonObject json = new JsonParser().parse(reader).getAsJsonObject();
            // Other recipe types are dropped, whereas vanilla also loads shaped and cooking
            // recipes.
            if (!json.get("type").getAsString().equals("minecraft:crafting_shapeless")) return;
            List<Ingredient> ingredients = new ArrayList<>();
            for (JsonElement e : json.getAsJsonArray("ingredients")) ingredients.add(Ingredient.m_43917_(e));
            JsonObject result = json.getAsJsonObject("result");
            int count = result.has("count") ? result.get("count").getAsInt() : 1;
            out.add(new ShapelessRecipe(ingredients, new ItemStack(Ingredient.itemById(result.get("item").getAsString()), count)));
        } catch (RuntimeException e) {
            System.out.println("[recipes] skipped " + id + ": " + e.getMessage());
        }
    }
}
