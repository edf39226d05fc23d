// Stand-in for net.minecraft.world.item.crafting.RecipeManager (Minecraft 1.20.1): loads data/<ns>/recipes/*.json (shaped/shapeless) from the classpath and matches crafting grids.
package net.minecraft.world.item.crafting;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.jar.*;
import java.util.stream.Stream;

import com.google.gson.*;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;

public class RecipeManager {
    private static Map<ResourceLocation, CraftingRecipe> recipes;

    public static synchronized List<CraftingRecipe> all() {
        if (recipes == null) recipes = load(RecipeManager.class.getClassLoader());
        return List.copyOf(recipes.values());
    }

    public static Optional<CraftingRecipe> findCrafting(CraftingContainer grid) {
        for (CraftingRecipe recipe : all()) {
            if (recipe.matches(grid)) return Optional.of(recipe);
        }
        return Optional.empty();
    }

    public static ItemStack craft(CraftingContainer grid) {
        return findCrafting(grid).map(r -> r.assemble(grid)).orElse(ItemStack.f_41583_);
    }

    public static NonNullList<ItemStack> remainingItems(CraftingContainer grid) {
        NonNullList<ItemStack> out = NonNullList.m_122780_(grid.m_6643_(), ItemStack.f_41583_);
        for (int i = 0; i < grid.m_6643_(); i++) {
            ItemStack stack = grid.m_8020_(i);
            if (!stack.m_41619_() && stack.m_41720_().m_41470_()) out.set(i, new ItemStack(stack.m_41720_().m_41469_()));
        }
        return out;
    }

    static Map<ResourceLocation, CraftingRecipe> load(ClassLoader loader) {
        Map<ResourceLocation, CraftingRecipe> out = new LinkedHashMap<>();
        try {
            for (URL root : Collections.list(loader.getResources("data"))) {
                if (root.getProtocol().equals("jar")) {
                    JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile();
                    for (JarEntry entry : Collections.list(jar.entries())) {
                        if (entry.isDirectory() || !isRecipe(entry.getName())) continue;
                        try (InputStream in = jar.getInputStream(entry)) {
                            read(entry.getName(), in, out);
                        }
                    }
                } else if (root.getProtocol().equals("file")) {
                    Path dataDir = Paths.get(root.toURI());
                    List<Path> files;
                    try (Stream<Path> walk = Files.walk(dataDir)) {
                        files = walk.filter(Files::isRegularFile).sorted().toList();
                    }
                    for (Path file : files) {
                        String name = "data/" + dataDir.relativize(file).toString().replace('\\', '/');
                        if (!isRecipe(name)) continue;
                        try (InputStream in = Files.newInputStream(file)) {
                            read(name, in, out);
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    private static boolean isRecipe(String name) {
        String[] parts = name.split("/", 4);
        return parts.length == 4 && parts[0].equals("data") && parts[2].equals("recipes") && parts[3].endsWith(".json");
    }

    private static void read(String name, InputStream in, Map<ResourceLocation, CraftingRecipe> out) {
        String[] parts = name.split("/", 4);
        ResourceLocation id = new ResourceLocation(parts[1], parts[3].substring(0, parts[3].length() - 5));
        try {
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            CraftingRecipe recipe = parse(id, new JsonParser().parse(reader).getAsJsonObject());
            if (recipe != null) out.put(id, recipe);
        } catch (RuntimeException e) {
            System.out.println("[recipes] skipped " + id + ": " + e.getMessage());
        }
    }

    static CraftingRecipe parse(ResourceLocation id, JsonObject json) {
        String type = json.get("type").getAsString();
        ItemStack result = result(json.getAsJsonObject("result"));
        if (type.equals("minecraft:crafting_shapeless")) {
            List<Ingredient> ingredients = new ArrayList<>();
            for (JsonElement e : json.getAsJsonArray("ingredients")) ingredients.add(Ingredient.m_43917_(e));
            return new ShapelessRecipe(id, ingredients, result);
        }
        if (type.equals("minecraft:crafting_shaped")) {
            List<String> rows = new ArrayList<>();
            for (JsonElement e : json.getAsJsonArray("pattern")) rows.add(e.getAsString());
            int top = rows.size(), bottom = -1, left = Integer.MAX_VALUE, right = -1;
            for (int y = 0; y < rows.size(); y++) {
                String row = rows.get(y);
                for (int x = 0; x < row.length(); x++) {
                    if (row.charAt(x) != ' ') {
                        top = Math.min(top, y);
                        bottom = Math.max(bottom, y);
                        left = Math.min(left, x);
                        right = Math.max(right, x);
                    }
                }
            }
            if (bottom < 0) throw new IllegalArgumentException("empty pattern");
            JsonObject key = json.getAsJsonObject("key");
            int width = right - left + 1, height = bottom - top + 1;
            List<Ingredient> ingredients = new ArrayList<>();
            for (int y = top; y <= bottom; y++) {
                for (int x = left; x <= right; x++) {
                    String row = rows.get(y);
                    char c = x < row.length() ? row.charAt(x) : ' ';
                    if (c == ' ') {
                        ingredients.add(Ingredient.f_43901_);
                    } else {
                        if (!key.has(String.valueOf(c))) throw new IllegalArgumentException("Pattern references symbol '" + c + "' but it's not defined in the key");
                        ingredients.add(Ingredient.m_43917_(key.get(String.valueOf(c))));
                    }
                }
            }
            return new ShapedRecipe(id, width, height, ingredients, result);
        }
        return null;
    }

    private static ItemStack result(JsonObject json) {
        int count = json.has("count") ? json.get("count").getAsInt() : 1;
        return new ItemStack(Ingredient.itemById(json.get("item").getAsString()), count);
    }
}
