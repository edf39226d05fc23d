// Stand-in for net.minecraft.world.DifficultyInstance (Minecraft 1.20.1): regional difficulty (only handed to finalizeSpawn here).
package net.minecraft.world;

public class DifficultyInstance {
}
