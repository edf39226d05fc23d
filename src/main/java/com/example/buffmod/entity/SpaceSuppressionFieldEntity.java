/*
 * Creates a short-lived, server-driven slowing field around an owner who has the space suppression
 * effect, scaling its reach and strength with that effect's amplifier. Each server tick, the field
 * checks its owner, collects living entities in range and gives each one a movement-speed modifier
 * under a single fixed UUID. The field records whom it slowed in a set, so it can strip the
 * modifier once they leave range and again when the field itself is removed. Only the owner UUID
 * survives saving, so a reloaded field starts its lifetime over with an empty target set.
 */
package com.example.buffmod.entity;

import com.example.buffmod.registry.ModEffects;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class SpaceSuppressionFieldEntity extends Entity {
    /**
     * One shared modifier UUID means a target inside several fields carries a single slow, and any
     * field's cleanup removes it.
     */
    private static final UUID SLOW_MODIFIER_UUID = UUID.fromString("7a8e5b3c-2d1f-4e0a-b9c6-8a7d3e1f0b2a");

    /**
     * Counts server ticks only; at MAX_AGE (40) the field discards itself, and this count is not
     * saved.
     */
    private int age = 0;
    private static final int MAX_AGE = 40;

    private UUID ownerUUID;
    /**
     * Refreshed on every tick that passes the owner checks, but the tick logic reads the owner
     * through a UUID lookup rather than this reference.
     */
    private LivingEntity cachedOwner;
    /**
     * UUIDs whose speed modifier this field put in place; the end-of-tick sweep and the removal
     * handler read it to undo the slow.
     */
    private final Set<UUID> slowedTargets = new HashSet<>();
    /**
     * Guards the removal cleanup so it runs at most once, even if removal is reached again.
     */
    private boolean cleaning = false;

    public SpaceSuppressionFieldEntity(EntityType<?> type, Level level) {
        super(type, level);
        // No gravity, no physics and invulnerable, so the field stays where it was placed until
        // its own logic discards it.
        this.m_20242_(true);
        this.f_19794_ = true;
        this.m_20331_(true);
    }

    public void setOwner(LivingEntity owner) {
        this.ownerUUID = owner.m_20148_();
        this.cachedOwner = owner;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // All field logic runs on the server; client copies only exist to be rendered.
        if (m_9236_().f_46443_) return;

        ServerLevel serverLevel = m_9236_() instanceof ServerLevel sl ? sl : null;
        if (serverLevel == null) {
            m_146870_();
            return;
        }

        age++;
        if (age >= MAX_AGE) {
            m_146870_();
            return;
        }

        // The owner must exist as a living entity, be alive and still have the effect; if any
        // check fails, the field ends at once.
        if (ownerUUID == null) { m_146870_(); return; }
        Entity e = serverLevel.m_8791_(ownerUUID);
        if (!(e instanceof LivingEntity owner)
                || !owner.m_6084_()
                || !owner.m_21023_(ModEffects.SPACE_SUPPRESSION.get())) {
            m_146870_(); return;
        }
        this.cachedOwner = owner;

        MobEffectInstance effect = owner.m_21124_(ModEffects.SPACE_SUPPRESSION.get());
        if (effect == null) { m_146870_(); return; }

        // Radius and slow strength per block closer grow with the owner's effect level
        int level = effect.m_19564_() + 1;
        // Amplifier 0 gives level 1: threshold 5.5 and perBlock 0.35 + 0.2·1/2 = 0.45; the radius
        // stops growing at level 3 (9.5).
        double threshold = 3.5 + 2.0 * Math.min(3, level);
        double perBlock  = 0.35 + 0.20 * level / (level + 1.0);

        // The box is only a broad pre-filter; the distance check below trims it to a sphere of
        // radius threshold.
        AABB area = this.m_20191_().m_82400_(threshold);
        List<LivingEntity> targets = m_9236_().m_6443_(LivingEntity.class, area,
                e2 -> e2 != owner && e2.m_6084_());

        Set<UUID> newTargets = new HashSet<>();
        for (LivingEntity target : targets) {
            double dist = this.m_20270_(target);
            if (dist < threshold) {
                newTargets.add(target.m_20148_());
                // Slow grows linearly toward the centre, e.g. level 1 at distance 4.5 gives 0.45 ×
                // 1.0 = 0.45, while at distance 1 it gives 2.025 and is capped to 0.99 so speed
                // never reaches zero.
                double slowFactor = perBlock * (threshold - dist);
                slowFactor = Math.min(slowFactor, 0.99);

                AttributeInstance attr = target.m_21051_(Attributes.f_22279_);
                if (attr != null) {
                    AttributeModifier existing = attr.m_22111_(SLOW_MODIFIER_UUID);
                    // A weaker slow never replaces an equal or stronger one already present, so a
                    // target keeps its strongest slow while it stays inside; such targets are not
                    // added to slowedTargets here.
                    if (existing != null && existing.m_22218_() <= -slowFactor) {
                        continue;
                    }
                    // The old modifier is removed first, because an attribute rejects a second
                    // modifier with the same UUID.
                    attr.m_22120_(SLOW_MODIFIER_UUID);
                    attr.m_22118_(new AttributeModifier(
                            SLOW_MODIFIER_UUID,
                            "SpaceSuppressionField",
                            -slowFactor,
                            AttributeModifier.Operation.MULTIPLY_TOTAL
                    ));
                }
                slowedTargets.add(target.m_20148_());
            }
        }

        // Targets slowed earlier but not in range this tick lose the modifier and drop out of
        // tracking; entities that can no longer be found are just forgotten.
        Iterator<UUID> it = slowedTargets.iterator();
        while (it.hasNext()) {
            UUID id = it.next();
            if (!newTargets.contains(id)) {
                Entity e1 = serverLevel.m_8791_(id);
                if (e1 instanceof LivingEntity living) {
                    AttributeInstance attr = living.m_21051_(Attributes.f_22279_);
                    if (attr != null) {
                        attr.m_22120_(SLOW_MODIFIER_UUID);
                    }
                }
                it.remove();
            }
        }
    }

    @Override
    public void m_142687_(RemovalReason reason) {
        // Removal undoes every slow this field still tracks before the entity goes away, so no
        // target stays slowed after the field ends.
        if (!this.m_9236_().f_46443_ && !cleaning) {
            cleaning = true;
            if (m_9236_() instanceof ServerLevel serverLevel) {
                for (UUID id : slowedTargets) {
                    Entity e = serverLevel.m_8791_(id);
                    if (e instanceof LivingEntity living) {
                        AttributeInstance attr = living.m_21051_(Attributes.f_22279_);
                        if (attr != null) attr.m_22120_(SLOW_MODIFIER_UUID);
                    }
                }
                slowedTargets.clear();
            }
        }
        super.m_142687_(reason);
    }

    @Override protected void m_8097_() {}
    @Override protected void m_7378_(CompoundTag tag) {
        // Only the owner is restored; age and tracked targets start fresh after loading.
        if (tag.m_128403_("Owner")) ownerUUID = tag.m_128342_("Owner");
    }
    @Override protected void m_7380_(CompoundTag tag) {
        if (ownerUUID != null) tag.m_128362_("Owner", ownerUUID);
    }
    @Override public Packet<ClientGamePacketListener> m_5654_() {
        return new ClientboundAddEntityPacket(this);
    }
    @Override public boolean m_6087_() { return false; }
    @Override public boolean m_5829_() { return false; }
}
