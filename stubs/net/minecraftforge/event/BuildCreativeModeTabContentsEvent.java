// Stand-in for net.minecraftforge.event.BuildCreativeModeTabContentsEvent (Forge 47): mod-bus event that fills one creative tab; the same stack twice throws.
package net.minecraftforge.event;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.*;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class BuildCreativeModeTabContentsEvent extends Event implements IModBusEvent, CreativeModeTab.Output {
    private final ResourceKey<CreativeModeTab> tabKey;
    private final List<ItemStack> entries = new ArrayList<>();

    public BuildCreativeModeTabContentsEvent(ResourceKey<CreativeModeTab> tabKey) {
        this.tabKey = tabKey;
    }

    public ResourceKey<CreativeModeTab> getTabKey() {
        return tabKey;
    }

    public List<ItemStack> getEntries() {
        return Collections.unmodifiableList(entries);
    }

    @Override
    public void m_246342_(ItemStack stack) {
        for (ItemStack e : entries) {
            if (e.m_41720_() == stack.m_41720_() && Objects.equals(e.m_41783_(), stack.m_41783_())) {
                throw new IllegalStateException("Accidentally adding the same item stack twice "
                        + ForgeRegistries.ITEMS.getKey(stack.m_41720_()) + " to a Creative Mode Tab: " + tabKey.m_135782_());
            }
        }
        entries.add(stack);
    }

    @Override
    public void m_246326_(ItemLike item) {
        m_246342_(new ItemStack(item));
    }

    public void accept(Supplier<? extends ItemLike> item) {
        m_246326_(item.get());
    }
}
