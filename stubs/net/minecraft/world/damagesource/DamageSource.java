// Stand-in for net.minecraft.world.damagesource.DamageSource (Minecraft 1.20.1): a damage type plus the direct and causing entities.
package net.minecraft.world.damagesource;

import net.minecraft.tags.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class DamageSource {
    private final DamageType type;
    private final Entity causingEntity;
    private final Entity directEntity;
    private final Vec3 damageSourcePosition;

    public DamageSource(DamageType type, Entity directEntity, Entity causingEntity, Vec3 position) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
        this.damageSourcePosition = position;
    }

    public DamageSource(DamageType type, Entity directEntity, Entity causingEntity) {
        this(type, directEntity, causingEntity, null);
    }

    public DamageSource(DamageType type, Vec3 position) {
        this(type, null, null, position);
    }

    public DamageSource(DamageType type, Entity entity) {
        this(type, entity, entity);
    }

    public DamageSource(DamageType type) {
        this(type, null, null, null);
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
        if (tag == DamageTypeTags.f_268415_) return type.has(DamageType.Tag.IS_EXPLOSION);
        return false;
    }

    public boolean is(DamageType.Tag tag) {
        return type.has(tag);
    }

    public boolean bypassesArmor() {
        return type.has(DamageType.Tag.BYPASSES_ARMOR);
    }

    public boolean bypassesInvulnerability() {
        return type.has(DamageType.Tag.BYPASSES_INVULNERABILITY);
    }

    public boolean bypassesResistance() {
        return type.has(DamageType.Tag.BYPASSES_RESISTANCE);
    }

    public boolean bypassesEffects() {
        return type.has(DamageType.Tag.BYPASSES_EFFECTS);
    }

    public boolean bypassesEnchantments() {
        return type.has(DamageType.Tag.BYPASSES_ENCHANTMENTS);
    }

    public boolean isFire() {
        return type.has(DamageType.Tag.IS_FIRE);
    }



    public boolean isExplosion() {
        return type.has(DamageType.Tag.IS_EXPLOSION);
    }

    public boolean isCreativePlayer() {
        return causingEntity instanceof Player p && p.m_150110_().f_35937_;
    }

    public boolean scalesWithDifficulty() {
        if (type.has(DamageType.Tag.ALWAYS_SCALES)) return true;
        return type.has(DamageType.Tag.SCALES_WITH_DIFFICULTY)
                && causingEntity instanceof net.minecraft.world.entity.LivingEntity && !(causingEntity instanceof Player);
    }

    @Override
    public String toString() {
        return "DamageSource (" + type.msgId() + ")";
    }
}
