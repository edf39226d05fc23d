/*
 * Ghast with a doubled fireball offset. After the parent registers its goals, the vanilla shooting
 * goal is removed by class name and replaced with an inner goal. Each tick with a visible target
 * within 64 blocks, the goal counts chargeTime up, fires a HolyFireball at 20, and then waits out
 * a cooldown. The goal also drives the ghast's charging flag, which the renderer reads to pick its
 * texture.
 */
package com.example.buffmod.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * 神圣恶魂：8x8 碰撞箱（原版恶魂的两倍），属性沿用 Ghast.m_32752_()，
 * 向目标发射神圣火球代替普通火球。
 */
public class HolyGhastEntity extends Ghast {
    /** 火球生成点离中心的距离：原版 4 格（4x4 碰撞箱），这里碰撞箱加倍 */
    private static final double FIREBALL_OFFSET = 8.0;

    public HolyGhastEntity(EntityType<? extends HolyGhastEntity> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // 用发射神圣火球的目标替换原版的火球目标
        this.f_21345_.m_148105_().removeIf(wrappedGoal -> wrappedGoal.m_26015_().getClass().getSimpleName()
                .equals("GhastShootFireballGoal"));
        // Priority 7 is where the replacement goal runs.
        this.f_21345_.m_25352_(7, new HolyGhastShootFireballGoal(this));
    }

    /** 与原版恶魂的发射目标相同：蓄力 20 刻后发射，冷却 40 刻；发射的是 HolyFireball */
    static class HolyGhastShootFireballGoal extends Goal {
        private final HolyGhastEntity ghast;
        public int chargeTime;

        public HolyGhastShootFireballGoal(HolyGhastEntity ghast) {
            this.ghast = ghast;
        }

        /**
         * The goal can start only while the ghast has a target.
         */
        @Override
        public boolean m_8036_() {
            return this.ghast.m_5448_() != null;
        }

        @Override
        public void m_8056_() {
            // Each new activation starts charging from zero, not from a leftover cooldown.
            this.chargeTime = 0;
        }

        @Override
        public void m_8041_() {
            // Clears the charging flag so the ghast does not stay in its shooting state after
            // losing its target.
            this.ghast.m_32758_(false);
        }

        @Override
        public boolean m_183429_() {
            // Returning true makes the goal tick every game tick, so chargeTime counts real ticks.
            return true;
        }

        @Override
        public void m_8037_() {
            LivingEntity target = this.ghast.m_5448_();
            if (target == null) return;
            // 4096 is 64 squared, so the goal charges only with the target within 64 blocks and in
            // line of sight.
            if (target.m_20280_(this.ghast) < 4096.0 && this.ghast.m_142582_(target)) {
                Level level = this.ghast.m_9236_();
                ++this.chargeTime;
                // Halfway through the charge, level event 1015 is played unless the ghast is
                // silent.
                if (this.chargeTime == 10 && !this.ghast.m_20067_()) {
                    level.m_5898_(null, 1015, this.ghast.m_20183_(), 0);
                }
                if (this.chargeTime == 20) {
                    // The spawn point lies 8 blocks along the horizontal part of the view and half
                    // a block above mid-height. The aim vector runs from that point to the
                    // target's mid-height, so the shot starts outside the enlarged hitbox.
                    Vec3 view = this.ghast.m_20252_(1.0F);
                    double dx = target.m_20185_() - (this.ghast.m_20185_() + view.f_82479_ * FIREBALL_OFFSET);
                    double dy = target.m_20227_(0.5) - (0.5 + this.ghast.m_20227_(0.5));
                    double dz = target.m_20189_() - (this.ghast.m_20189_() + view.f_82481_ * FIREBALL_OFFSET);
                    if (!this.ghast.m_20067_()) {
                        level.m_5898_(null, 1016, this.ghast.m_20183_(), 0);
                    }
                    HolyFireball fireball = new HolyFireball(level, this.ghast, dx, dy, dz);
                    fireball.m_6034_(this.ghast.m_20185_() + view.f_82479_ * FIREBALL_OFFSET,
                            this.ghast.m_20227_(0.5) + 0.5,
                            this.ghast.m_20189_() + view.f_82481_ * FIREBALL_OFFSET);
                    level.m_7967_(fireball);
                    // A negative value is the cooldown. From -40 the counter needs 60 visible
                    // ticks to reach 20 again.
                    this.chargeTime = -40;
                }
            } else if (this.chargeTime > 0) {
                // Without sight or range, a positive charge decays toward 0. A negative cooldown
                // is frozen until the target is visible again.
                --this.chargeTime;
            }
            // The flag is true only while the charge is above 10, which is the last ten ticks
            // before a shot. It is false during the cooldown.
            this.ghast.m_32758_(this.chargeTime > 10);
        }
    }
}
