// Stand-in for net.minecraftforge.network.NetworkRegistry (Forge 47): creates the mod's channels.
package net.minecraftforge.network;

import java.util.function.*;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion,
                                                 Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        // Ignores its arguments; Forge registers and version-checks the channel.
        return new SimpleChannel();
    }
}
