// Stand-in for net.minecraft.world.item.CreativeModeTabs (Minecraft 1.20.1): the vanilla creative tab keys.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;

public class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> f_256869_ = key("tools_and_utilities");
    public static final ResourceKey<CreativeModeTab> f_256797_ = key("combat");
    public static final ResourceKey<CreativeModeTab> f_256968_ = key("ingredients");
    public static final ResourceKey<CreativeModeTab> f_256839_ = key("food_and_drinks");
    public static final ResourceKey<CreativeModeTab> f_256731_ = key("spawn_eggs");

    /**
     * Returns only these five keys, in this order, whereas vanilla has more creative tabs.
     */
    public static List<ResourceKey<CreativeModeTab>> tabs() {
        return List.of(f_256869_, f_256797_, f_256839_, f_256968_, f_256731_);
    }

    private static ResourceKey<CreativeModeTab> key(String name) {
        return ResourceKey.m_135785_(Registries.f_279569_, new ResourceLocation(name));
    }
}
