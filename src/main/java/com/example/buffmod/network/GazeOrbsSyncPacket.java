/*
 * Carries an entity UUID and an orb count between sides. The buffer constructor reads the fields
 * in the same order that encode writes them. handle queues the ClientGazeOrbCache update onto the
 * main thread through enqueueWork, then marks the packet handled.
 */
package com.example.buffmod.network;

import com.example.buffmod.client.ClientGazeOrbCache;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class GazeOrbsSyncPacket {
    private final UUID entityUUID;
    private final int orbCount;

    public GazeOrbsSyncPacket(UUID entityUUID, int orbCount) {
        this.entityUUID = entityUUID;
        this.orbCount = orbCount;
    }

    /**
     * Reads the UUID first and then the int; if this order drifts from encode, every field after
     * the first is read wrong.
     */
    public GazeOrbsSyncPacket(FriendlyByteBuf buf) {
        this.entityUUID = buf.m_130259_();
        this.orbCount = buf.readInt();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130077_(entityUUID);
        buf.writeInt(orbCount);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ClientGazeOrbCache.setOrbCount(entityUUID, orbCount);
            System.out.println("Received orb count: " + orbCount + " for " + entityUUID);
        });
        ctx.get().setPacketHandled(true);
    }
}
