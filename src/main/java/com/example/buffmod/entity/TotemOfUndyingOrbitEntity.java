/*
 * Runs a totem entity that orbits its owner for a fixed lifetime counted in world game time. The
 * owner is stored as a UUID and looked up each server tick; if it is gone or dead, the totem
 * discards itself. Age is measured from birthTick, and on expiry an owner that implements
 * ITotemBearer is notified before removal. Owner, birth tick and angle offset are all saved, so a
 * reloaded totem keeps its place in the orbit and its remaining life.
 */
package com.example.buffmod.entity;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class TotemOfUndyingOrbitEntity extends Entity {
    @Nullable private UUID ownerUUID;
    private long birthTick;
    private double angleOffset;

    public TotemOfUndyingOrbitEntity(EntityType<?> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
        this.m_20242_(true);
    }

    /**
     * Must be called before the first tick; without an owner UUID the totem discards itself right
     * away.
     */
    public void setOwner(LivingEntity owner, double angleOffset) {
        this.ownerUUID = owner.m_20148_();
        // Birth is stamped with the level's game time, which the tick logic compares against.
        this.birthTick = owner.m_9236_().m_46467_();
        this.angleOffset = angleOffset;
    }

    public long getBirthTick() { return birthTick; }

    /**
     * Resolves only on the server; on the client it always returns null.
     */
    @Nullable
    public LivingEntity getOwner() {
        if (ownerUUID != null && this.m_9236_() instanceof ServerLevel serverLevel) {
            Entity entity = serverLevel.m_8791_(ownerUUID);
            return entity instanceof LivingEntity living ? living : null;
        }
        return null;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().f_46443_) return;

        LivingEntity owner = getOwner();
        if (owner == null || !owner.m_6084_()) {
            this.m_146870_();
            return;
        }

        // Remaining value drops by 6 every 200 ticks; the totem goes away once it reaches zero
        long existedTicks = this.m_9236_().m_46467_() - birthTick;
        // Remaining life steps down per full 200 ticks: 25, 19, 13, 7, 1, then −5 at tick 1000,
        // when the totem expires.
        int tens = (int) (existedTicks / 200L);
        int remaining = 25 - 6 * tens;

        if (remaining <= 0) {
            // The bearer is told only on expiry, not when the totem ends because the owner
            // vanished or died.
            if (owner instanceof ITotemBearer bearer) {
                bearer.onTotemRemoved(this);
            }
            this.m_146870_();
            return;
        }

        double radius = 1.8D;
        double heightOffset = owner.m_20206_() * 0.6;
        // All totems share the game-time angle of 0.1 rad per tick, so their offsets keep them
        // evenly apart as they orbit together.
        double angle = (this.m_9236_().m_46467_() * 0.1) % (Math.PI * 2) + angleOffset;
        double x = owner.m_20185_() + Math.cos(angle) * radius;
        double y = owner.m_20186_() + heightOffset;
        double z = owner.m_20189_() + Math.sin(angle) * radius;
        this.m_6034_(x, y, z);

        // Yaw faces along the orbit's tangent, a quarter turn ahead of the radial angle.
        this.m_146922_((float) Math.toDegrees(angle + Math.PI / 2));
        this.m_146926_(0.0F);
    }

    @Override protected void m_8097_() {}
    @Override protected void m_7378_(CompoundTag tag) {
        if (tag.m_128403_("Owner")) ownerUUID = tag.m_128342_("Owner");
        birthTick = tag.m_128454_("BirthTick");
        angleOffset = tag.m_128459_("AngleOffset");
    }
    @Override protected void m_7380_(CompoundTag tag) {
        if (ownerUUID != null) tag.m_128362_("Owner", ownerUUID);
        tag.m_128356_("BirthTick", birthTick);
        tag.m_128347_("AngleOffset", angleOffset);
    }
    @Override public Packet<ClientGamePacketListener> m_5654_() {
        return new ClientboundAddEntityPacket(this);
    }
}
