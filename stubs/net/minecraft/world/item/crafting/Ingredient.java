// Stand-in for net.minecraft.world.item.crafting.Ingredient (Minecraft 1.20.1): a set of items a recipe slot accepts (EMPTY accepts only nothing).
package net.minecraft.world.item.crafting;

import java.util.*;
import java.util.function.Predicate;

import com.google.gson.*;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Matches stacks by item only, built from item lists or recipe JSON.
 */
public final class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient f_43901_ = new Ingredient(List.of());

    private final List<Item> items;

    private Ingredient(List<Item> items) { this.items = items; }

    public static Ingredient m_43929_(ItemLike... items) {
        return new Ingredient(Arrays.stream(items).map(ItemLike::m_5456_).toList());
    }

    /**
     * Tag entries, which vanilla accepts, throw here, since only "item" is read.
     */
    public static Ingredient m_43917_(JsonElement json) {
        List<Item> list = new ArrayList<>();
        if (json.isJsonArray()) {
            for (JsonElement e : json.getAsJsonArray()) list.addAll(m_43917_(e).items);
        } else {
            list.add(itemById(json.getAsJsonObject().get("item").getAsString()));
        }
        return new Ingredient(list);
    }

    static Item itemById(String id) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        if (item == null) throw new IllegalArgumentException("Unknown item '" + id + "'");
        return item;
    }

    @Override
    public boolean test(ItemStack stack) {
        return items.isEmpty() ? stack.m_41619_() : !stack.m_41619_() && items.contains(stack.m_41720_());
    }
}
