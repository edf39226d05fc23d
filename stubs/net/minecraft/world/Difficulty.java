// Stand-in for net.minecraft.world.Difficulty (Minecraft 1.20.1): game difficulty with its numeric id.
package net.minecraft.world;

public enum Difficulty {
    PEACEFUL, EASY, NORMAL, HARD;

    public int m_19028_() { return ordinal(); }
}
