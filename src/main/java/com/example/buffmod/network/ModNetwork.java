/*
 * Builds the mod's one SimpleChannel and registers its four packet types with ids 0 to 3. Both
 * client and server accept only the exact protocol string "1", so the two sides must agree on it
 * to connect.
 */
package com.example.buffmod.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetwork {

    private static final String PROTOCOL_VERSION = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("buffmod", "main"),
            () -> PROTOCOL_VERSION,
            version -> PROTOCOL_VERSION.equals(version),
            version -> PROTOCOL_VERSION.equals(version)
    );

    private static int id = 0;

    public static void register() {
        // This local id hides the static field, so each call numbers packets from 0 in call order;
        // both sides must register in this same order or ids map to the wrong class.
        int id = 0;
        CHANNEL.registerMessage(id++, SwitchModePacket.class, SwitchModePacket::encode, SwitchModePacket::decode, SwitchModePacket::handle);
        CHANNEL.registerMessage(id++, SetStaffLevelPacket.class, SetStaffLevelPacket::encode, SetStaffLevelPacket::decode, SetStaffLevelPacket::handle);
        CHANNEL.registerMessage(id++, SpawnEffectIconPacket.class, SpawnEffectIconPacket::encode, SpawnEffectIconPacket::decode, SpawnEffectIconPacket::handle);
        CHANNEL.registerMessage(id++, GazeOrbsSyncPacket.class,
                GazeOrbsSyncPacket::encode,
                GazeOrbsSyncPacket::new,
                GazeOrbsSyncPacket::handle);
    }
}
