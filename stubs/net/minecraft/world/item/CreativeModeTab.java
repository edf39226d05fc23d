// Stand-in for net.minecraft.world.item.CreativeModeTab (Minecraft 1.20.1): a creative tab; only its Output (what fills it) is used.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    public interface Output {
        void m_246342_(ItemStack stack);

        default void m_246326_(ItemLike item) { m_246342_(new ItemStack(item)); }
    }
}
