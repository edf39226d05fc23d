// Stand-in for net.minecraft.util.RandomSource (Minecraft 1.20.1): a random number source, backed by java.util.Random.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    static RandomSource m_216327_() {
        Random random = new Random();
        return () -> random;
    }

    Random random();

    default int m_188503_(int bound) { return random().nextInt(bound); }

    default long m_188505_() { return random().nextLong(); }

    default boolean m_188499_() { return random().nextBoolean(); }

    default float m_188501_() { return random().nextFloat(); }

    default double m_188500_() { return random().nextDouble(); }
}
