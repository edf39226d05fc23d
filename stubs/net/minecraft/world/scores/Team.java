// Stand-in for net.minecraft.world.scores.Team (Minecraft 1.20.1): a scoreboard team, compared by reference.
package net.minecraft.world.scores;

public abstract class Team {
}
