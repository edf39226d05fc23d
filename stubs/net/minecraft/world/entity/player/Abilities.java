// Stand-in for net.minecraft.world.entity.player.Abilities (Minecraft 1.20.1): a player's game-mode abilities (survival defaults).
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35934_;
    public boolean f_35937_;
}
