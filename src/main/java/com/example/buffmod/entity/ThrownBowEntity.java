/*
 * Runs a boomerang-like thrown bow that flies straight out, returns to its owner, and can orbit a
 * boss owner instead. Each server tick a three-state switch moves the bow: out along a fixed
 * direction, homing back to the owner's mid-height, or circling while the boss owner still has
 * sword attacks left. In both the outgoing and returning states, the bow damages and knocks back
 * nearby living entities other than the owner or the owner's minions. The owner is held only in
 * memory, so a bow loaded from a save discards itself on its first server tick.
 */
package com.example.buffmod.entity;

import com.example.buffmod.registry.ModEntities;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class ThrownBowEntity extends Entity {
    private LivingEntity owner;
    private Vec3 direction;
    private double traveledDistance;
    public enum State {
        FLYING_OUT,
        RETURNING,
        CIRCLING
    }

    /**
     * At 0.25 blocks per tick, the outgoing leg lasts 15 / 0.25 = 60 ticks.
     */
    private final double maxDistance = 15.0D;
    private final double speed = 0.25D;
    private State state = State.FLYING_OUT;

    public ThrownBowEntity(EntityType<?> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
    }

    public ThrownBowEntity(Level level, LivingEntity owner, Vec3 direction) {
        this(ModEntities.THROWN_BOW.get(), level);
        this.owner = owner;
        // The direction is normalized so speed alone sets the distance per tick.
        this.direction = direction.m_82541_();
        // Starts 0.2 below the owner's eye height.
        this.m_6034_(owner.m_20185_(), owner.m_20188_() - 0.2D, owner.m_20189_());
    }

    public LivingEntity getOwner() {
        return owner;
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().f_46443_) return;

        // Without a living owner there is nothing to return to or orbit, so the bow ends.
        if (owner == null || !owner.m_6084_()) {
            this.m_146870_();
            return;
        }

        switch (state) {
            case FLYING_OUT -> {
                Vec3 move = direction.m_82490_(speed);
                this.m_146884_(this.m_20182_().m_82549_(move));
                traveledDistance += speed;

                // The state switches after this tick's move, so the last outgoing step still
                // checks collisions below.
                if (traveledDistance >= maxDistance) {
                    state = State.RETURNING;
                }
                checkCollisions(false);
            }
            case RETURNING -> {
                // Circling is checked before moving, so a boss that regains sword attacks captures
                // the bow mid-return.
                if (shouldStartCircling()) {
                    state = State.CIRCLING;
                } else {
                    Vec3 targetPos = owner.m_20182_().m_82520_(0, owner.m_20206_() / 2.0F, 0);
                    Vec3 toOwner = targetPos.m_82546_(this.m_20182_());
                    // The bow is removed once it is within 0.5 blocks of the owner's mid-height.
                    if (toOwner.m_82553_() < 0.5D) {
                        returnBow();
                    } else {
                        Vec3 move = toOwner.m_82541_().m_82490_(speed);
                        this.m_146884_(this.m_20182_().m_82549_(move));
                        checkCollisions(false);
                    }
                }
            }
            case CIRCLING -> {
                if (!shouldStartCircling()) {
                    state = State.RETURNING;
                } else {
                    double radius = 1.8D;
                    // The angle advances 0.15 rad per tick, about 42 ticks per turn, with a ±0.3
                    // vertical bob; no collisions are checked while circling.
                    double angle = (this.f_19797_ * 0.15D) % (Math.PI * 2);
                    Vec3 center = owner.m_20182_().m_82520_(0, owner.m_20206_() / 2.0F, 0);
                    this.m_6034_(
                            center.f_82479_ + Math.cos(angle) * radius,
                            center.f_82480_ + Math.sin(angle) * 0.3D,
                            center.f_82481_ + Math.sin(angle) * radius
                    );
                }
            }
        }
    }

    /**
     * Only a BossSkeletonEntity owner can make the bow circle; any other owner always gets it
     * straight back.
     */
    private boolean shouldStartCircling() {
        if (owner instanceof BossSkeletonEntity boss) {
            return boss.getRemainingSwordAttacks() > 0;
        }
        return false;
    }

    private void returnBow() {
        this.m_146870_();
    }

    private void checkCollisions(boolean ignoreOwner) {
        AABB box = this.m_20191_().m_82400_(0.3);
        // The box is the bow's bounds grown by 0.3 blocks; targets inside take 5 damage from a
        // source tied to the owner on every tick they overlap.
        List<LivingEntity> targets = m_9236_().m_6443_(LivingEntity.class, box,
                e -> e != owner && e.m_6084_() && !isMinionOfOwner(e));
        for (LivingEntity target : targets) {
            target.m_6469_(this.m_269291_().m_269333_(owner), 5.0F);
            // The direction runs from target to bow, and knockback pushes opposite to it, driving
            // the target away from the bow.
            Vec3 knockbackDir = this.m_20182_().m_82546_(target.m_20182_()).m_82541_();
            target.m_147240_(2.0D, knockbackDir.f_82479_, knockbackDir.f_82481_);
        }
    }

    private boolean isMinionOfOwner(LivingEntity entity) {
        if (owner instanceof BossSkeletonEntity boss) {
            return boss.isMyMinion(entity);
        }
        return false;
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
    }
}
