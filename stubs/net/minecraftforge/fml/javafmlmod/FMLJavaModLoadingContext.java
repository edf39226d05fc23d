// Stand-in for net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext (Forge 47): the loading context of the (one) mod, holding its mod bus.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.IModBusEvent;

public class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext context;

    private final IEventBus modEventBus = new EventBus(IModBusEvent.class);

    public static synchronized FMLJavaModLoadingContext get() {
        if (context == null) context = new FMLJavaModLoadingContext();
        return context;
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }
}
