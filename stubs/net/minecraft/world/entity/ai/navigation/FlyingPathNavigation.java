// Stand-in for net.minecraft.world.entity.ai.navigation.FlyingPathNavigation (Minecraft 1.20.1): flying navigation (straight line in 3D).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class FlyingPathNavigation extends PathNavigation {
    public FlyingPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    @Override
    protected boolean flies() {
        return true;
    }

    /**
     * Ignored here; vanilla passes it to the path node evaluator.
     */
    public void m_26443_(boolean canPassDoors) {
    }
}
