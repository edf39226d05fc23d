// Stand-in for net.minecraft.world.DifficultyInstance (Minecraft 1.20.1): regional difficulty from difficulty, day time, inhabited time and moon.
package net.minecraft.world;

import net.minecraft.util.Mth;

public class DifficultyInstance {
    private final Difficulty base;
    private final float effectiveDifficulty;

    public DifficultyInstance(Difficulty base, long dayTime, long inhabitedTime, float moonBrightness) {
        this.base = base;
        this.effectiveDifficulty = calculate(base, dayTime, inhabitedTime, moonBrightness);
    }






    private static float calculate(Difficulty d, long dayTime, long inhabitedTime, float moon) {
        if (d == Difficulty.PEACEFUL) return 0.0F;
        boolean hard = d == Difficulty.HARD;
        float f = 0.75F;
        float f1 = Mth.m_14036_(((float) dayTime - 72000.0F) / 1440000.0F, 0.0F, 1.0F) * 0.25F;
        f += f1;
        float f2 = Mth.m_14036_((float) inhabitedTime / 3600000.0F, 0.0F, 1.0F) * (hard ? 1.0F : 0.75F);
        f2 += Mth.m_14036_(moon * 0.25F, 0.0F, f1);
        if (d == Difficulty.EASY) f2 *= 0.5F;
        f += f2;
        return (float) d.m_19028_() * f;
    }
}
