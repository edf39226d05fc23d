// Stand-in for net.minecraft.world.entity.ai.navigation.PathNavigation (Minecraft 1.20.1): moves a mob straight toward a position or an entity (no pathfinding).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Steers straight at the goal with no path search, so obstacles are not routed around, unlike the
 * game's pathfinding.
 */
public abstract class PathNavigation {
    protected final Mob f_26494_;
    protected double f_26497_;
    private Vec3 targetPos;
    private Entity targetEntity;

    public PathNavigation(Mob mob, Level level) {
        this.f_26494_ = mob;
    }

    protected boolean flies() {
        return false;
    }

    public boolean m_26519_(double x, double y, double z, double speed) {
        this.targetEntity = null;
        this.targetPos = new Vec3(x, y, z);
        this.f_26497_ = speed;
        return true;
    }

    public boolean m_5624_(Entity entity, double speed) {
        if (entity == null) return false;
        this.targetPos = null;
        this.targetEntity = entity;
        this.f_26497_ = speed;
        return true;
    }

    public boolean m_26571_() {
        return targetPos == null && targetEntity == null;
    }

    public void m_26573_() {
        targetPos = null;
        targetEntity = null;
    }

    /**
     * Ignored here, unlike the game, where it lets paths cross water.
     */
    public void m_7008_(boolean canFloat) {
    }

    public void m_7638_() {
        if (m_26571_()) return;
        if (targetEntity != null && (!targetEntity.m_6084_() || targetEntity.m_9236_() != f_26494_.m_9236_())) {
            m_26573_();
            return;
        }
        Vec3 t = targetEntity != null ? targetEntity.m_20182_() : targetPos;
        double dx = t.f_82479_ - f_26494_.m_20185_();
        double dy = flies() ? t.f_82480_ - f_26494_.m_20186_() : 0.0D;
        double dz = t.f_82481_ - f_26494_.m_20189_();
        float w = f_26494_.m_20205_();
        double reach = targetEntity != null ? (w + targetEntity.m_20205_()) / 2.0D : w > 0.75F ? w / 2.0F : 0.75F - w / 2.0F;
        if (Math.sqrt(dx * dx + dy * dy + dz * dz) >= reach) f_26494_.m_21566_().m_6849_(t.f_82479_, t.f_82480_, t.f_82481_, f_26497_);
        else if (targetEntity == null) m_26573_();
    }
}
