// Stand-in for net.minecraft.network.protocol.Packet (Minecraft 1.20.1): a packet for listener T (type only; no wire format here).
package net.minecraft.network.protocol;

import net.minecraft.network.PacketListener;

public interface Packet<T extends PacketListener> {
}
