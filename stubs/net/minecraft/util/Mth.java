// Stand-in for net.minecraft.util.Mth (Minecraft 1.20.1): the vanilla math helpers (sin/cos from the 65536-entry table).
package net.minecraft.util;

public class Mth {
    private static final float[] SIN = new float[65536];

    static {
        for (int i = 0; i < SIN.length; i++) SIN[i] = (float) Math.sin(i * Math.PI * 2.0D / 65536.0D);
    }

    public static float m_14031_(float rad) { return SIN[(int) (rad * 10430.378F) & 65535]; }

    public static float m_14089_(float rad) { return SIN[(int) (rad * 10430.378F + 16384.0F) & 65535]; }

    public static double m_14136_(double y, double x) { return Math.atan2(y, x); }

    public static double m_14139_(double delta, double start, double end) { return start + delta * (end - start); }

    /**
     * Lacks Minecraft's check that returns min when min >= max; here min > max throws.
     */
    public static int m_216271_(RandomSource random, int min, int max) { return random.m_188503_(max - min + 1) + min; }
}
