// Stand-in for net.minecraft.world.entity.SpawnGroupData (Minecraft 1.20.1): per-group spawn data (type only).
package net.minecraft.world.entity;

public interface SpawnGroupData {
}
