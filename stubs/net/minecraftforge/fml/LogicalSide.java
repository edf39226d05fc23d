// Stand-in for net.minecraftforge.fml.LogicalSide (Forge 47): the logical side of an event (client or server).
package net.minecraftforge.fml;

public enum LogicalSide {
    CLIENT, SERVER
}
