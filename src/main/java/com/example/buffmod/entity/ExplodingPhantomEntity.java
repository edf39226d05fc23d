/*
 * A phantom-based mob that can be tied to an owner by UUID, chooses targets around that owner, and
 * blows itself up on a successful melee hit. The owner UUID lives in a synched data slot and is
 * saved to and loaded from the "Owner" tag key. It is resolved to a live entity only on a
 * ServerLevel, so every owner-dependent check sees no owner anywhere else. Ownership feeds the
 * ally test, four targeting goals, retaliation, the melee guard and the explosion's damage filter.
 * On death the mob drops gunpowder, membranes and sometimes a custom potion.
 */
package com.example.buffmod.entity;

import com.example.buffmod.registry.ModPotions;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class ExplodingPhantomEntity extends Phantom implements OwnableEntity {
    /**
     * Stores the owner as an Optional so that having no owner is an empty value rather than null;
     * setOwnerUUID wraps with ofNullable and m_21805_ unwraps with orElse(null).
     */
    private static final EntityDataAccessor<Optional<UUID>> DATA_OWNER_UUID = SynchedEntityData.m_135353_(ExplodingPhantomEntity.class, EntityDataSerializers.f_135041_);
    /**
     * Ticks left before another explosion may fire. It is counted down in m_8119_ and set to 25
     * after each explosion; it is not written to the tag, so a reloaded phantom starts at 0.
     */
    private int explosionCooldown = 0;

    public ExplodingPhantomEntity(EntityType<? extends Phantom> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return m_21552_()
            .m_22268_(Attributes.f_22276_, 35.0)
            .m_22268_(Attributes.f_22281_, 14.0)   
            .m_22268_(Attributes.f_22277_, 48.0)   
            .m_22268_(Attributes.f_22280_, 1.3)    
            .m_22268_(Attributes.f_22279_, 0.4);   
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Registers the owner slot with an empty value after the parent's data, so later reads and
        // writes of DATA_OWNER_UUID find it.
        this.f_19804_.m_135372_(DATA_OWNER_UUID, Optional.empty());
    }

    @Override
    @Nullable
    public UUID m_21805_() {
        return this.f_19804_.m_135370_(DATA_OWNER_UUID).orElse(null);
    }

    public void setOwnerUUID(@Nullable UUID uuid) {
        this.f_19804_.m_135381_(DATA_OWNER_UUID, Optional.ofNullable(uuid));
    }

    @Override
    @Nullable
    public LivingEntity m_269323_() {
        UUID uuid = this.m_21805_();
        // On any level other than a ServerLevel this returns null even when a UUID is stored; a
        // UUID that resolves to nothing, or to a non-living entity, also gives null.
        if (uuid != null && this.m_9236_() instanceof ServerLevel serverLevel) {
            Entity entity = serverLevel.m_8791_(uuid);
            return entity instanceof LivingEntity ? (LivingEntity) entity : null;
        }
        return null;
    }

    public void setOwner(@Nullable LivingEntity owner) {
        this.setOwnerUUID(owner != null ? owner.m_20148_() : null);
    }

    /**
     * True when the target reports the same owner UUID as this phantom, even if their teams
     * differ. Otherwise, when both target and owner have a team, the teams are compared by
     * reference; if only one has a team the result is false.
     */
    private boolean isAlliedToOwner(LivingEntity target, LivingEntity owner) {
        // Entidades con el mismo dueño
        if (target instanceof OwnableEntity ownable) {
            UUID targetOwner = ownable.m_21805_();
            UUID myOwner = this.m_21805_();
            if (targetOwner != null && targetOwner.equals(myOwner)) {
                return true;
            }
        }
        // Equipos
        if (target.m_5647_() != null && owner.m_5647_() != null) {
            return target.m_5647_() == owner.m_5647_();
        }
        
        return false;
    }

    @Override
    public boolean m_7307_(Entity other) {
        LivingEntity owner = this.m_269323_();
        if (other == owner) return true;
        
        if (owner != null && other instanceof LivingEntity living) {
            if (isAlliedToOwner(living, owner)) return true;
        }
        return super.m_7307_(other);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // Quitar todos los objetivos heredados del Phantom
        this.f_21346_.m_262460_(goal -> true);


        // PRIORIDAD 1: Atacar al objetivo de lastHurtByMob del dueño
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(
            this,
            LivingEntity.class,
            5,
            true,
            false,
            (target) -> {
                LivingEntity owner = m_269323_();
                if (owner == null) return false;

                LivingEntity lastAttacker = owner.m_21188_();
                
                // Matches only the exact entity that last hurt the owner, and only if
                // isValidTarget accepts it, so an ally of the owner or a mob of type f_21641_ is
                // never chosen here.
                return lastAttacker != null && target == lastAttacker && isValidTarget(target);
            }
        ));

        // PRIORIDAD 2: Atacar al objetivo del DUEÑO
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(
            this,
            LivingEntity.class,
            5,
            true,
            false,
            (target) -> {
                LivingEntity owner = m_269323_();
                if (owner == null) return false;

                LivingEntity ownerTarget = owner.m_21214_();
                return ownerTarget != null && target == ownerTarget && isValidTarget(target);
            }
        ));

        // PRIORIDAD 3: Sin dueño, atacar cualquier entidad viva que no sea no-muerta
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(
            this,
            LivingEntity.class,
            10,
            true,
            false,
            (target) -> {
                // This goal applies only while unowned; it then accepts any living entity except
                // this phantom and mobs of type f_21641_.
                if (this.m_269323_() != null) return false; // Solo aplica sin dueño
                
                // Nunca atacarse a sí mismo
                if (target == this) return false;

                return target.m_6336_() != MobType.f_21641_;
            }
        ));

        // PRIORIDAD 4: Atacar cualquier entidad viva salvo el dueño, sus aliados y fantasmas del mismo dueño
        this.f_21346_.m_25352_(4, new NearestAttackableTargetGoal<>(
            this,
            LivingEntity.class,
            5,
            true,
            false,
            (target) -> {
                // Applies with or without an owner. An unowned phantom gets the same filter as
                // priority 3 (no self, no f_21641_), with the smaller search interval passed here.
                if (target == this) return false;
                LivingEntity owner = m_269323_();
                if (owner != null) {
                    if (target == owner) return false;
                    if (isAlliedToOwner(target, owner)) return false;
                    // Rechazar fantasmas del mismo dueño
                    if (target instanceof ExplodingPhantomEntity other && 
                        (this.m_21805_() != null && this.m_21805_().equals(other.m_21805_()))) {
                        return false;
                    }
                }

                // No atacar no-muertos
                if (target.m_6336_() == MobType.f_21641_) return false;
                
                return true; 
            }
        ));
    }

    /**
     * Non-living entities are always rejected; for living ones the rules match the priority 4
     * filter minus the same-owner phantom check.
     */
    private boolean isValidTarget(Entity target) {
        if (target instanceof LivingEntity living) {
            if (target == this) return false;
            
            LivingEntity owner = this.m_269323_();
            if (owner != null) {
                if (target == owner) return false;
                if (isAlliedToOwner(living, owner)) return false;
            }

            // No atacar no-muertos
            if (living.m_6336_() == MobType.f_21641_) return false;

            return true;
        }
        return false;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        boolean result = super.m_6469_(source, amount);
        // Retaliation happens only when the damage was applied and the level check passes. An
        // unowned phantom retaliates against any living attacker other than itself.
        if (result && !this.m_9236_().f_46443_) {
            Entity attacker = source.m_7639_();
            if (attacker instanceof LivingEntity living && attacker != this) {
                LivingEntity owner = this.m_269323_();
                // No responder al dueño ni a sus aliados
                boolean isAlly = owner != null && (attacker == owner || isAlliedToOwner(living, owner));
                
                if (!isAlly) {
                    this.m_6710_(living); 
                }
            }
        }
        return result;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Stops at zero, so the cooldown never goes negative.
        if (this.explosionCooldown > 0) {
            this.explosionCooldown--;
        }
    }

    @Override
    public boolean m_7327_(Entity target) {
        // Protección de dueño y aliados - NUNCA atacar al dueño
        if (target instanceof LivingEntity living) {
            LivingEntity owner = this.m_269323_();
            if (owner != null) {
                // Proteger al dueño y aliados del dueño
                if (target == owner || isAlliedToOwner(living, owner)) {
                    // Returning false skips the parent's hit entirely, so an owner or ally can
                    // never set off the explosion.
                    return false;
                }
            }
        }

        boolean didHit = super.m_7327_(target);
        
        // Explotar al golpear si no está en enfriamiento
        if (didHit && !this.m_9236_().f_46443_ && this.explosionCooldown <= 0) {
            // The cast relies on the level check just above. The cooldown is set only after
            // triggerExplosion returns, which has already dealt the phantom lethal damage.
            triggerExplosion((ServerLevel) this.m_9236_());
            this.explosionCooldown = 25;
        }
        return didHit;
    }

    private void triggerExplosion(ServerLevel serverLevel) {
        double x = this.m_20185_(), y = this.m_20186_(), z = this.m_20189_();
        float explosionRadius = 4.0F;
        float explosionDamage = 28.0F;

        serverLevel.m_6263_(null, x, y, z, SoundEvents.f_11913_, SoundSource.HOSTILE,
                4.0F, (1.0F + (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.2F) * 0.7F);
        serverLevel.m_8767_(ParticleTypes.f_123812_, x, y, z, 2, 0.5, 0.5, 0.5, 0.0);

        // Comprobar si el dueño tiene Fuerza
        boolean ownerHasStrength = false;
        LivingEntity owner = this.m_269323_();
        // This one flag picks the cloud duration, the amplifier of the first effect and which
        // second effect is added.
        if (owner != null && owner.m_21023_(MobEffects.f_19600_)) {
            ownerHasStrength = true;
        }

        // Nube de efectos
        AreaEffectCloud cloud = new AreaEffectCloud(serverLevel, x, y, z);
        cloud.m_19718_(this);
        cloud.m_19712_(3.5F); // Radio inicial
        cloud.m_19732_(-0.4F); // Reducción de radio en cada uso
        cloud.m_19740_(10); // Espera antes de aplicar efectos
        // Duración: 300 ticks si el dueño tiene Fuerza, 400 si no
        cloud.m_19734_(ownerHasStrength ? 300 : 400); 
        // Shrinks the radius evenly to zero over the duration: -3.5 / 300 ≈ -0.0117 per tick when
        // the owner has the effect, -3.5 / 400 = -0.00875 otherwise.
        cloud.m_19738_(-cloud.m_19743_() / cloud.m_19748_());

        // Efecto instantáneo, de nivel mayor si el dueño tiene Fuerza
        cloud.m_19716_(new MobEffectInstance(MobEffects.f_19602_, 1, ownerHasStrength ? 1 : 0));

        // Efecto adicional según si el dueño tiene Fuerza
        if (ownerHasStrength) {
            // 160 ticks at amplifier 0, versus 100 ticks at amplifier 1 in the other branch.
            cloud.m_19716_(new MobEffectInstance(MobEffects.f_19615_, 160, 0)); 
        } else {
            cloud.m_19716_(new MobEffectInstance(MobEffects.f_19614_, 100, 1));
        }
        
        serverLevel.m_7967_(cloud);

        // Daño directo a las entidades vivas dentro del radio
        AABB aabb = new AABB(x - explosionRadius, y - explosionRadius, z - explosionRadius, x + explosionRadius, y + explosionRadius, z + explosionRadius);
        // The box is a cube 8 blocks on a side around the phantom. The predicate drops this
        // phantom and any entity failing the two flag checks.
        List<Entity> entities = serverLevel.m_6249_(this, aabb, e -> e.m_6084_() && !e.m_5833_() && e != this);

        for (Entity target : entities) {
            if (target instanceof LivingEntity living && living.m_6336_() != MobType.f_21641_) {
                // Narrows the cube to a sphere of radius 4: an entity offset by (4, 4, 4) lies at
                // about 6.93 and is skipped.
                if (Math.sqrt(target.m_20275_(x, y, z)) <= explosionRadius) {
                    // Unowned, every living entity not of type f_21641_ takes 28 damage. Owned,
                    // the owner and its allies are spared, and the owner is credited as the cause.
                    if (owner == null || (target != owner && !isAlliedToOwner(living, owner))) {
                        target.m_6469_(this.m_269291_().m_269036_(this, owner != null ? owner : this), explosionDamage);
                    }
                }
            }
        }

        // El fantasma muere tras explotar
        this.m_6469_(this.m_269291_().m_269264_(), Float.MAX_VALUE);
    }
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (this.m_21805_() != null) {
            // The key is written only when an owner exists; loading a tag without it clears the
            // owner below.
            tag.m_128362_("Owner", this.m_21805_());
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128403_("Owner")) {
            this.setOwnerUUID(tag.m_128342_("Owner"));
        } else {
            this.setOwnerUUID(null);
        }
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) { 
        super.m_7472_(source, looting, recentlyHit);
        
        // Pólvora
        int gunpowderCount = Mth.m_216271_(this.f_19796_, 2, 5 + looting);
        for (int i = 0; i < gunpowderCount; ++i) {
            this.m_19998_(Items.f_42403_);
        }
        // Membranas de fantasma
        int membraneCount = Mth.m_216271_(this.f_19796_, 1, 3 + looting / 2);
        for (int i = 0; i < membraneCount; ++i) {
            this.m_19998_(Items.f_42714_);
        }
        // 15% de probabilidad de soltar la poción de vulnerabilidad
        if (this.f_19796_.m_188501_() < 0.15f) {
            ItemStack potionStack = new ItemStack(Items.f_42589_);
            PotionUtils.m_43549_(potionStack, ModPotions.EXPLOSION_VULNERABILITY_POTION.get());
            this.m_19983_(potionStack);
        }
    }
}
