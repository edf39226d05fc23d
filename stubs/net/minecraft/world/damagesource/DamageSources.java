// Stand-in for net.minecraft.world.damagesource.DamageSources (Minecraft 1.20.1): the factory of damage sources (one per level).
package net.minecraft.world.damagesource;

import static net.minecraft.world.damagesource.DamageType.Tag.*;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.WitherSkull;
import net.minecraft.world.phys.Vec3;

/**
 * Builds the damage types as static constants, where Minecraft reads them from the level's damage
 * type registry.
 */
public class DamageSources {
    public static final DamageType ON_FIRE = new DamageType("onFire", 0.0F, IS_FIRE, BYPASSES_ARMOR);
    public static final DamageType STARVE = new DamageType("starve", 0.0F, BYPASSES_ARMOR, BYPASSES_EFFECTS);
    public static final DamageType FALL = new DamageType("fall", 0.0F, IS_FALL, BYPASSES_ARMOR);
    public static final DamageType FELL_OUT_OF_WORLD = new DamageType("outOfWorld", 0.0F, BYPASSES_ARMOR, BYPASSES_INVULNERABILITY, BYPASSES_RESISTANCE);
    public static final DamageType GENERIC = new DamageType("generic", 0.0F, BYPASSES_ARMOR);
    public static final DamageType GENERIC_KILL = new DamageType("genericKill", 0.0F, BYPASSES_ARMOR, BYPASSES_INVULNERABILITY, BYPASSES_RESISTANCE);
    public static final DamageType MAGIC = new DamageType("magic", 0.0F, BYPASSES_ARMOR, WITCH_RESISTANT_TO);
    public static final DamageType INDIRECT_MAGIC = new DamageType("indirectMagic", 0.0F, BYPASSES_ARMOR, WITCH_RESISTANT_TO);
    public static final DamageType WITHER = new DamageType("wither", 0.0F, BYPASSES_ARMOR);
    public static final DamageType STALAGMITE = new DamageType("stalagmite", 0.0F, BYPASSES_ARMOR, IS_FALL);
    public static final DamageType MOB_ATTACK = new DamageType("mob", 0.1F, SCALES_WITH_DIFFICULTY);
    public static final DamageType PLAYER_ATTACK = new DamageType("player", 0.1F, SCALES_WITH_DIFFICULTY);
    public static final DamageType ARROW = new DamageType("arrow", 0.1F, IS_PROJECTILE, SCALES_WITH_DIFFICULTY);
    public static final DamageType THROWN = new DamageType("thrown", 0.1F, IS_PROJECTILE, SCALES_WITH_DIFFICULTY);
    public static final DamageType FIREBALL = new DamageType("fireball", 0.1F, IS_FIRE, IS_PROJECTILE, SCALES_WITH_DIFFICULTY);
    public static final DamageType UNATTRIBUTED_FIREBALL = new DamageType("onFire", 0.1F, IS_FIRE, IS_PROJECTILE);
    public static final DamageType WITHER_SKULL = new DamageType("witherSkull", 0.1F, IS_PROJECTILE, SCALES_WITH_DIFFICULTY);
    public static final DamageType EXPLOSION = new DamageType("explosion", 0.1F, IS_EXPLOSION, SCALES_WITH_DIFFICULTY);
    public static final DamageType SONIC_BOOM = new DamageType("sonic_boom", 0.0F, BYPASSES_ARMOR, BYPASSES_ENCHANTMENTS, WITCH_RESISTANT_TO);
    public static final DamageType BAD_RESPAWN_POINT = new DamageType("badRespawnPoint", 0.1F, IS_EXPLOSION, ALWAYS_SCALES);

    /**
     * Returns a new source on every call; Minecraft keeps one shared instance for sources without
     * entities, such as fall or starve.
     */
    public DamageSource source(DamageType type) {
        return new DamageSource(type);
    }

    public DamageSource source(DamageType type, Entity direct, Entity causing) {
        return new DamageSource(type, direct, causing);
    }

    public DamageSource onFire() {
        return source(ON_FIRE);
    }

    public DamageSource starve() {
        return source(STARVE);
    }

    public DamageSource fall() {
        return source(FALL);
    }

    public DamageSource wither() {
        return source(WITHER);
    }

    public DamageSource m_269264_() {
        return source(GENERIC);
    }

    public DamageSource m_287287_() {
        return source(GENERIC_KILL);
    }

    public DamageSource m_269425_() {
        return source(MAGIC);
    }

    public DamageSource m_269571_() {
        return source(STALAGMITE);
    }

    public DamageSource m_269354_() {
        return wither();
    }

    public DamageSource m_269285_(Entity attacker) {
        return new DamageSource(SONIC_BOOM, attacker, attacker);
    }

    /**
     * Drops the position; Minecraft keeps it in the source it returns.
     */
    public DamageSource m_269488_(Vec3 pos) {
        return source(BAD_RESPAWN_POINT);
    }

    public DamageSource m_269333_(LivingEntity attacker) {
        return new DamageSource(MOB_ATTACK, attacker, attacker);
    }

    public DamageSource playerAttack(Player attacker) {
        return new DamageSource(PLAYER_ATTACK, attacker, attacker);
    }

    public DamageSource m_269383_(WitherSkull skull, Entity owner) {
        return new DamageSource(WITHER_SKULL, skull, owner);
    }

    public DamageSource m_269036_(Entity direct, Entity causing) {
        return new DamageSource(EXPLOSION, direct, causing);
    }

    public DamageSource arrow(Entity arrow, Entity owner) {
        return new DamageSource(ARROW, arrow, owner);
    }

    public DamageSource thrown(Entity projectile, Entity owner) {
        return new DamageSource(THROWN, projectile, owner);
    }

    public DamageSource fireball(Entity fireball, Entity owner) {
        return new DamageSource(owner == null ? UNATTRIBUTED_FIREBALL : FIREBALL, fireball, owner);
    }

    public DamageSource indirectMagic(Entity direct, Entity owner) {
        return new DamageSource(INDIRECT_MAGIC, direct, owner);
    }
}
