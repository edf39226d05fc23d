// Stand-in for net.minecraft.world.damagesource.DamageSource (Minecraft 1.20.1): a damage type plus the direct and causing entities.
package net.minecraft.world.damagesource;

import net.minecraft.tags.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class DamageSource {
    private final DamageType type;
    private final Entity causingEntity;
    private final Entity directEntity;

    public DamageSource(DamageType type, Entity directEntity, Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public DamageSource(DamageType type) {
        this(type, null, null);
    }

    public Entity m_7640_() {
        return directEntity;
    }

    public Entity m_7639_() {
        return causingEntity;
    }

    public String m_19385_() {
        return type.msgId();
    }

    public float m_19377_() {
        return type.exhaustion();
    }

    public boolean m_269533_(TagKey<DamageType> tag) {
        // Knows only the explosion tag, matched by identity, so any other tag gives false;
        // Minecraft checks the type's actual tag membership.
        return tag == DamageTypeTags.f_268415_ && is(DamageType.Tag.IS_EXPLOSION);
    }

    public boolean is(DamageType.Tag tag) {
        return type.tags().contains(tag);
    }

    public boolean bypassesInvulnerability() {
        return is(DamageType.Tag.BYPASSES_INVULNERABILITY);
    }

    public boolean isFire() {
        return is(DamageType.Tag.IS_FIRE);
    }

    public boolean isCreativePlayer() {
        return causingEntity instanceof Player p && p.m_150110_().f_35937_;
    }

    public boolean scalesWithDifficulty() {
        return is(DamageType.Tag.ALWAYS_SCALES) || is(DamageType.Tag.SCALES_WITH_DIFFICULTY)
                && causingEntity instanceof net.minecraft.world.entity.LivingEntity && !(causingEntity instanceof Player);
    }

    @Override
    public String toString() {
        return "DamageSource (" + type.msgId() + ")";
    }
}
