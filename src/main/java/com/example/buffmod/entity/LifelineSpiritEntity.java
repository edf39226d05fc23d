/*
 * A flying companion mob that takes one Items.f_42736_ item from whoever offers it, adopts that
 * giver as owner and supports the owner from the server tick. Each server tick m_8119_ counts down
 * three cooldowns, resolves the owner from a synced UUID, moves toward it, then runs the heal
 * phase, the throw arming and the attack ray in that order. onOwnerHurt feeds in the attacker that
 * the ray targets and fires an armed negative throw at once. Owner UUID and held stack live in
 * synced data; every other timer and flag is server-side state, partly saved by m_7380_ and
 * restored by m_7378_.
 */
package com.example.buffmod.entity;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

public class LifelineSpiritEntity extends PathfinderMob {

    /**
     * The owner is kept as an optional UUID rather than an entity reference, so getOwner has to
     * look it up in the server level on every call.
     */
    private static final EntityDataAccessor<Optional<UUID>> OWNER_UUID =
            SynchedEntityData.m_135353_(LifelineSpiritEntity.class, EntityDataSerializers.f_135041_);
    /**
     * m_6844_ and m_8061_ route the main-hand slot to this key, so equipment reads and writes for
     * that slot hit the same stack as getHeldItem and setHeldItem.
     */
    private static final EntityDataAccessor<ItemStack> HELD_ITEM =
            SynchedEntityData.m_135353_(LifelineSpiritEntity.class, EntityDataSerializers.f_135033_);

    /**
     * Set to HEAL_COOLDOWN_MAX when a heal starts, not when it ends, so the cooldown and the heal
     * run at the same time.
     */
    private int healCooldown = 0;
    private int healActiveTimer = 0;
    private boolean healActive = false;
    /**
     * Limits the heal particle line to the first 40 ticks of a heal, even though the heal itself
     * lasts HEAL_DURATION.
     */
    private int healRayTimer = 0;
    private static final int HEAL_COOLDOWN_MAX = 400;

    /**
     * Heal pulses land whenever the countdown is a multiple of 20 after it is decremented: 300,
     * 280 and so on down to 0, which is 16 pulses of 2.0, or 32.0 in total.
     */
    private static final int HEAL_DURATION = 320;

    private int throwCooldown = 0;
    /**
     * Armed when the held item classifies as POSITIVE or NEUTRAL; while armed, m_8119_ makes a
     * random roll at the owner every POSITIVE_CHECK_INTERVAL ticks.
     */
    private boolean positiveThrowActive = false;
    /**
     * Armed for NEGATIVE items; the throw only happens inside onOwnerHurt, aimed at the attacker.
     */
    private boolean negativeThrowReady = false;
    private int positiveThrowTickCounter = 0;
    private static final int THROW_COOLDOWN_MAX = 1200;

    /**
     * With a 30% roll at each check, the expected wait before a positive throw is about 20 / 0.3,
     * so roughly 67 ticks.
     */
    private static final int POSITIVE_CHECK_INTERVAL = 20;

    private int attackCooldown = 0;
    /**
     * Written by onOwnerHurt and cleared after a ray fires or by resetAllSkills, so each ray needs
     * a fresh hurt report.
     */
    private LivingEntity currentAttacker = null;
    private static final int ATTACK_COOLDOWN_MAX = 40;

    private int attackRayTimer = 0;
    /**
     * The ray's damage lands at once; this target and attackRayTimer only keep the particle line
     * drawn for ATTACK_RAY_DURATION ticks.
     */
    private LivingEntity attackRayTarget = null;

    private static final int ATTACK_RAY_DURATION = 30;

    public LifelineSpiritEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        // Replaces the default move control with flying control, so the navigation targets that
        // followOwnerTick sets are reached by flying.
        this.f_21342_ = new FlyingMoveControl(this, 20, true);
        this.m_20242_(true);
        this.m_21553_(false);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Extends the Mob attribute builder with four values; the same 0.23 is given to two
        // different attributes.
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 25.0)
                .m_22268_(Attributes.f_22279_, 0.23)
                .m_22268_(Attributes.f_22280_, 0.23)
                .m_22268_(Attributes.f_22277_, 32.0);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(OWNER_UUID, Optional.empty());
        this.f_19804_.m_135372_(HELD_ITEM, ItemStack.f_41583_);
    }

    @Override
    protected void m_8099_() {
        // No goal moves the entity; all travel comes from followOwnerTick and maintainFlyingHeight
        // in the tick.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new LookAtPlayerGoal(this, Player.class, 6.0f));
        this.f_21345_.m_25352_(3, new RandomLookAroundGoal(this));
    }

    @Override
    protected PathNavigation m_6037_(Level level) {
        // Flying navigation matches the flying move control set in the constructor, so paths may
        // leave the ground.
        FlyingPathNavigation nav = new FlyingPathNavigation(this, level);
        nav.m_7008_(true);
        nav.m_26443_(false);
        return nav;
    }

    @Override
    public void m_7023_(Vec3 travelVector) {
        if (this.m_21515_() || this.m_6109_()) {
            if (this.m_20069_()) {
                this.m_19920_(0.02F, travelVector);
                this.m_6478_(MoverType.SELF, this.m_20184_());
                this.m_20256_(this.m_20184_().m_82490_(0.8D));
            } else if (this.m_20077_()) {
                this.m_19920_(0.02F, travelVector);
                this.m_6478_(MoverType.SELF, this.m_20184_());
                this.m_20256_(this.m_20184_().m_82490_(0.5D));
            } else {
                this.m_19920_(this.m_6113_(), travelVector);
                this.m_6478_(MoverType.SELF, this.m_20184_());
                this.m_20256_(this.m_20184_().m_82490_(0.91D));
            }
        }
        this.m_267651_(false);
    }

    /**
     * Only the UUID is stored; clearing it makes the next server tick call resetAllSkills.
     */
    public void setOwner(@Nullable LivingEntity owner) {
        if (owner != null) {
            this.f_19804_.m_135381_(OWNER_UUID, Optional.of(owner.m_20148_()));
        } else {
            this.f_19804_.m_135381_(OWNER_UUID, Optional.empty());
        }
    }

    @Nullable
    public LivingEntity getOwner() {
        Optional<UUID> uuid = this.f_19804_.m_135370_(OWNER_UUID);
        if (uuid.isPresent() && this.m_9236_() instanceof ServerLevel serverLevel) {
            Entity entity = serverLevel.m_8791_(uuid.get());
            if (entity instanceof LivingEntity living) return living;
        }
        return null;
    }

    @Nullable
    public UUID getOwnerUUID() {
        return this.f_19804_.m_135370_(OWNER_UUID).orElse(null);
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        if (slot == EquipmentSlot.MAINHAND) return this.f_19804_.m_135370_(HELD_ITEM);
        return super.m_6844_(slot);
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) {
            this.f_19804_.m_135381_(HELD_ITEM, stack);
        } else {
            super.m_8061_(slot, stack);
        }
    }

    public ItemStack getHeldItem() {
        return this.f_19804_.m_135370_(HELD_ITEM);
    }

    public void setHeldItem(ItemStack stack) {
        this.f_19804_.m_135381_(HELD_ITEM, stack);
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack handStack = player.m_21120_(hand);

        if (this.getHeldItem().m_41619_() && handStack.m_41720_() == Items.f_42736_) {
            ItemStack taken = handStack.m_41620_(1);
            this.setHeldItem(taken);
            this.setOwner(player);
            this.m_5496_(SoundEvents.f_215676_, 1.0F, 1.0F);
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        // Swap branch: the previous stack goes back to the player's inventory, and is dropped at
        // the spirit if m_36054_ refuses it.
        if (!this.getHeldItem().m_41619_() && handStack.m_41720_() == Items.f_42736_) {
            ItemStack old = this.getHeldItem();
            ItemStack taken = handStack.m_41620_(1);
            this.setHeldItem(taken);
            this.setOwner(player);
            if (!player.m_150109_().m_36054_(old)) {
                this.m_19983_(old);
            }
            this.m_5496_(SoundEvents.f_215676_, 1.0F, 1.0F);
            return InteractionResult.m_19078_(this.m_9236_().f_46443_);
        }

        return super.m_6071_(player, hand);
    }

    /**
     * Only non-player mobs holding f_42736_ in the main hand can hand over an item, and only while
     * the spirit's slot is empty. Stacks and owner change only on the server side, while the sound
     * plays on either side.
     */
    public void interactWithMob(LivingEntity mob) {
        if (mob instanceof Player || !this.getHeldItem().m_41619_()) return;

        ItemStack mainHand = mob.m_21205_();
        if (mainHand.m_41720_() != Items.f_42736_) return;

        if (!this.m_9236_().f_46443_) {
            ItemStack copy = mainHand.m_41777_();
            copy.m_41764_(1);
            mainHand.m_41774_(1);
            this.setHeldItem(copy);
            this.setOwner(mob);
        }
        this.m_5496_(SoundEvents.f_215676_, 1.0F, 1.0F);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // All behaviour below runs only on the server; the client only sees the synced owner and
        // item.
        if (this.m_9236_().f_46443_) return;

        if (healCooldown > 0) healCooldown--;
        if (throwCooldown > 0) throwCooldown--;
        if (attackCooldown > 0) attackCooldown--;

        LivingEntity owner = getOwner();
        // Without a usable owner every skill is reset and the spirit only holds a height three
        // above the heightmap, skipping following and all skills.
        if (owner == null || owner.m_21224_()) {
            resetAllSkills();
            maintainFlyingHeight();
            return;
        }

        followOwnerTick(owner);

        // A heal starts only once healCooldown has expired; the heal never runs longer than
        // HEAL_DURATION, even if the owner's m_21223_ reaches m_21233_ sooner.
        if (!healActive && healCooldown <= 0) {
            if (owner.m_21223_() < owner.m_21233_()) {
                startHeal();
            }
        }

        if (healActive) {
            healActiveTimer--;
            if (healActiveTimer % 20 == 0) {
                owner.m_5634_(2.0F);
            }
            if (healRayTimer > 0) {
                healRayTimer--;
                spawnHealParticles(owner);
            }
            if (healActiveTimer <= 0) stopHeal();
        }

        // Throw modes can only arm while throwCooldown is zero and the held item is f_42736_;
        // otherwise both flags are cleared, which also stops onOwnerHurt from throwing during the
        // cooldown.
        if (throwCooldown <= 0) {
            ItemStack potion = getHeldItem();
            if (!potion.m_41619_() && potion.m_41720_() == Items.f_42736_) {
                PotionType type = classifyPotion(potion);
                // NEUTRAL items, including ones with no effects, are thrown at the owner like
                // POSITIVE ones.
                if (type == PotionType.POSITIVE || type == PotionType.NEUTRAL) {
                    if (!positiveThrowActive) {
                        positiveThrowActive = true;
                        negativeThrowReady = false;
                        positiveThrowTickCounter = 0;
                    }
                } else if (type == PotionType.NEGATIVE) {
                    if (!negativeThrowReady) {
                        negativeThrowReady = true;
                        positiveThrowActive = false;
                    }
                }
            } else {
                positiveThrowActive = false;
                negativeThrowReady = false;
            }
        } else {
            positiveThrowActive = false;
            negativeThrowReady = false;
        }

        // A positive throw leaves the held stack in place; the 1200-tick cooldown then blocks any
        // re-arming.
        if (positiveThrowActive) {
            positiveThrowTickCounter++;
            if (positiveThrowTickCounter >= POSITIVE_CHECK_INTERVAL) {
                positiveThrowTickCounter = 0;
                if (this.f_19796_.m_188501_() < 0.30) {
                    throwPotionAt(owner);
                    throwCooldown = THROW_COOLDOWN_MAX;
                    positiveThrowActive = false;
                }
            }
        }

        // While a ray is still drawing, no new ray can start. A new ray also waits for the heal to
        // end and for both throw flags to be clear, so an armed NEGATIVE item holds off attacks
        // until it is thrown.
        if (attackRayTimer > 0) {
            if (attackRayTarget != null && attackRayTarget.m_6084_()) {
                spawnAttackRayParticles(attackRayTarget);
            }
            attackRayTimer--;
            if (attackRayTimer <= 0) attackRayTarget = null;
        } else if (!healActive && !positiveThrowActive && !negativeThrowReady
                && attackCooldown <= 0 && currentAttacker != null
                && currentAttacker.m_6084_()) {
            // This 80% roll repeats every tick the gate is open, so a ray almost always fires
            // within a few ticks. attackCooldown (40) outlasts the 30-tick ray by 10 ticks.
            if (this.f_19796_.m_188501_() < 0.80) {
                performAttackRay(currentAttacker);
                attackCooldown = ATTACK_COOLDOWN_MAX;
                currentAttacker = null;
            }
        }

        if (this.m_21573_().m_26571_()) {
            maintainFlyingHeight();
        }
    }

    public void onOwnerHurt(LivingEntity attacker) {
        // Recorded even when no throw follows, so the attack ray in m_8119_ can target this
        // attacker.
        this.currentAttacker = attacker;

        if (negativeThrowReady && getHeldItem().m_41720_() == Items.f_42736_) {
            // The spirit first jumps to the attacker's position, then throws from there.
            throwPotionAt(attacker, true);
            throwCooldown = THROW_COOLDOWN_MAX;
            negativeThrowReady = false;
        }
    }

    private void startHeal() {
        healActive = true;
        healActiveTimer = HEAL_DURATION;
        // Because the cooldown (400) is longer than the heal (320), the next heal can begin at the
        // earliest 80 ticks after one ends.
        healCooldown = HEAL_COOLDOWN_MAX;
        healRayTimer = 40;
    }

    private void stopHeal() {
        healActive = false;
    }

    private void spawnHealParticles(LivingEntity owner) {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) return;
        // Both ends are lifted by each entity's m_20192_ offset. Points from t = 0 to 1 in 20
        // steps give 21 particles, each jittered by up to 0.1 on every axis.
        Vec3 start = this.m_20182_().m_82520_(0, this.m_20192_(), 0);
        Vec3 end = owner.m_20182_().m_82520_(0, owner.m_20192_(), 0);
        int steps = 20;
        for (int i = 0; i <= steps; i++) {
            double t = (double) i / steps;
            double x = start.f_82479_ + (end.f_82479_ - start.f_82479_) * t + (this.f_19796_.m_188500_() - 0.5) * 0.2;
            double y = start.f_82480_ + (end.f_82480_ - start.f_82480_) * t + (this.f_19796_.m_188500_() - 0.5) * 0.2;
            double z = start.f_82481_ + (end.f_82481_ - start.f_82481_) * t + (this.f_19796_.m_188500_() - 0.5) * 0.2;
            serverLevel.m_8767_(ParticleTypes.f_123808_, x, y, z, 1, 0, 0, 0, 0.1);
        }
    }

    /**
     * throwCooldown, attackCooldown and healActiveTimer are left as they are; healCooldown is
     * zeroed, so a heal can start in the first tick a new owner is present.
     */
    private void resetAllSkills() {
        healActive = false;
        healCooldown = 0;
        positiveThrowActive = false;
        negativeThrowReady = false;
        currentAttacker = null;
        attackRayTimer = 0;
        attackRayTarget = null;
    }

    private void throwPotionAt(LivingEntity target) {
        throwPotionAt(target, false);
    }

    private void throwPotionAt(LivingEntity target, boolean flyToAttacker) {
        if (flyToAttacker) {
            this.m_6021_(target.m_20185_(), target.m_20186_(), target.m_20189_());
        }

        // The projectile is given a stack taken from the held item, so the held stack is not
        // reduced by a throw.
        ThrownPotion thrownPotion = new ThrownPotion(this.m_9236_(), this);
        thrownPotion.m_37446_(this.getHeldItem().m_41777_());

        // The direction is the unit vector to the target scaled by 0.5, then 0.5 is added to y for
        // an arc. For a target due east on the same level, the throw vector is (0.5, 0.5, 0) at
        // speed 0.7 with spread 8.0.
        Vec3 direction = target.m_20182_().m_82546_(this.m_20182_()).m_82541_().m_82490_(0.5);
        thrownPotion.m_6686_(direction.f_82479_, direction.f_82480_ + 0.5, direction.f_82481_, 0.7F, 8.0F);

        this.m_9236_().m_7967_(thrownPotion);
        this.m_5496_(SoundEvents.f_12553_, 1.0F, 0.8F);
    }

    private void performAttackRay(LivingEntity target) {
        // The timer only drives particles; the full 8.0 is applied in this call.
        attackRayTimer = ATTACK_RAY_DURATION;
        attackRayTarget = target;
        // 8 damage flat
        target.m_6469_(this.m_269291_().m_269425_(), 8.0F);
        this.m_5496_(SoundEvents.f_11862_, 1.0F, 1.2F);
    }

    /**
     * Gold ray (DustParticleOptions RGB: 255, 215, 0) from spirit to target
     */
    private void spawnAttackRayParticles(LivingEntity target) {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) return;
        // Eleven points (t = 0 to 1 in 10 steps), each jittered by up to 0.075. The speed argument
        // of 0.0 keeps the dust in place.
        Vec3 start = this.m_20182_().m_82520_(0, this.m_20192_(), 0);
        Vec3 end = target.m_20182_().m_82520_(0, target.m_20192_(), 0);
        int steps = 10;
        // Gold dust particle: RGB 255,215,0
        DustParticleOptions goldDust = new DustParticleOptions(
                new Vector3f(1.0F, 0.84F, 0.0F), 1.0F);
        for (int i = 0; i <= steps; i++) {
            double t = (double) i / steps;
            double x = start.f_82479_ + (end.f_82479_ - start.f_82479_) * t + (this.f_19796_.m_188500_() - 0.5) * 0.15;
            double y = start.f_82480_ + (end.f_82480_ - start.f_82480_) * t + (this.f_19796_.m_188500_() - 0.5) * 0.15;
            double z = start.f_82481_ + (end.f_82481_ - start.f_82481_) * t + (this.f_19796_.m_188500_() - 0.5) * 0.15;
            serverLevel.m_8767_(goldDust, x, y, z, 1, 0, 0, 0, 0.0);
        }
    }

    private void followOwnerTick(LivingEntity owner) {
        // Movement is ordered only when m_20280_ falls outside 4 to 10, so the spirit is left
        // alone inside that band.
        double dist = this.m_20280_(owner);
        if (dist > 10.0 || dist < 4.0) {
            BlockPos ownerPos = owner.m_20183_();
            int groundY = this.m_9236_().m_6924_(
                    Heightmap.Types.MOTION_BLOCKING,
                    ownerPos.m_123341_(), ownerPos.m_123343_());
            // The goal point sits over the owner at whichever is higher: the owner's y plus 2, or
            // three above the heightmap column. For owner y 64 and column 64, that is max(66, 67)
            // = 67.
            double targetY = Math.max(owner.m_20186_() + 2.0, groundY + 3.0);
            Vec3 targetPos = new Vec3(owner.m_20185_(), targetY, owner.m_20189_());
            this.m_21573_().m_26519_(targetPos.f_82479_, targetPos.f_82480_, targetPos.f_82481_, 1.0D);
        }
    }

    /**
     * Vertical speed is set to 10% of the gap whenever the gap exceeds 0.5. At y 70 with a target
     * of 67 this gives -0.3, shrinking as the spirit closes in.
     */
    private void maintainFlyingHeight() {
        BlockPos groundPos = this.m_20183_();
        int groundY = this.m_9236_().m_6924_(
                Heightmap.Types.MOTION_BLOCKING,
                groundPos.m_123341_(), groundPos.m_123343_());
        double targetY = groundY + 3.0;
        if (Math.abs(this.m_20186_() - targetY) > 0.5) {
            Vec3 current = this.m_20184_();
            this.m_20334_(current.f_82479_, (targetY - this.m_20186_()) * 0.1, current.f_82481_);
        }
    }

    public enum PotionType { POSITIVE, NEGATIVE, NEUTRAL }

    public static PotionType classifyPotion(ItemStack stack) {
        // Any effect whose m_19486_ check is false makes the whole item NEGATIVE, even when
        // positive effects are also present; an empty effect list gives NEUTRAL.
        List<MobEffectInstance> effects = PotionUtils.m_43547_(stack);
        if (effects.isEmpty()) return PotionType.NEUTRAL;
        boolean hasPositive = false;
        boolean hasNegative = false;
        for (MobEffectInstance effect : effects) {
            if (effect.m_19544_().m_19486_()) hasPositive = true;
            else hasNegative = true;
        }
        if (hasNegative) return PotionType.NEGATIVE;
        if (hasPositive) return PotionType.POSITIVE;
        return PotionType.NEUTRAL;
    }

    @Override
    public void m_7822_(byte id) {
        if (id == 10) {
            if (this.m_9236_().f_46443_) {
                UUID owner = getOwnerUUID();
                if (owner != null) {
                    for (int i = 0; i < 5; i++) {
                        double x = this.m_20185_() + (this.m_217043_().m_188500_() - 0.5) * 0.4;
                        double y = this.m_20186_() + 0.5;
                        double z = this.m_20189_() + (this.m_217043_().m_188500_() - 0.5) * 0.4;
                        this.m_9236_().m_7106_(ParticleTypes.f_123748_, x, y, z, 0, 0, 0);
                    }
                }
            }
        } else {
            super.m_7822_(id);
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (getOwnerUUID() != null) tag.m_128362_("Owner", getOwnerUUID());
        tag.m_128365_("HeldItem", getHeldItem().m_41739_(new CompoundTag()));
        tag.m_128405_("HealCooldown", healCooldown);
        tag.m_128405_("HealTimer", healActiveTimer);
        tag.m_128379_("HealActive", healActive);
        tag.m_128405_("ThrowCooldown", throwCooldown);
        tag.m_128379_("PositiveThrow", positiveThrowActive);
        tag.m_128379_("NegativeThrow", negativeThrowReady);
        tag.m_128405_("AttackCooldown", attackCooldown);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Owner and item are written straight into synced data, and only when their keys are
        // present, so an empty tag keeps the defaults set in m_8097_.
        if (tag.m_128403_("Owner")) this.f_19804_.m_135381_(OWNER_UUID, Optional.of(tag.m_128342_("Owner")));
        if (tag.m_128441_("HeldItem")) this.f_19804_.m_135381_(HELD_ITEM, ItemStack.m_41712_(tag.m_128469_("HeldItem")));
        healCooldown = tag.m_128451_("HealCooldown");
        healActiveTimer = tag.m_128451_("HealTimer");
        healActive = tag.m_128471_("HealActive");
        throwCooldown = tag.m_128451_("ThrowCooldown");
        positiveThrowActive = tag.m_128471_("PositiveThrow");
        negativeThrowReady = tag.m_128471_("NegativeThrow");
        attackCooldown = tag.m_128451_("AttackCooldown");
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Every 20 ticks of f_19797_, a server-side spirit that passes m_6084_ applies m_5634_ to
        // itself with 1.5.
        if (!this.m_9236_().f_46443_ && this.m_6084_() && this.f_19797_ % 20 == 0) {
            this.m_5634_(1.5F);
        }
    }

    @Override
    public boolean m_142535_(float pFallDistance, float pMultiplier, DamageSource pSource) {
        return false;
    }
}
