// Stand-in for net.minecraftforge.network.NetworkDirection (Forge 47): which way a packet travels.
package net.minecraftforge.network;

public enum NetworkDirection {
    PLAY_TO_SERVER, PLAY_TO_CLIENT
}
