// Stand-in for net.minecraft.network.PacketListener (Minecraft 1.20.1): the receiver side of a packet (type only).
package net.minecraft.network;

public interface PacketListener {
}
