/*
 * A boss Monster that on each m_8119_ tick, when f_46443_ is false and it has a live target, runs
 * four skills in a fixed order. The first is a charged WitherSkull volley whose damage scales with
 * how many effects countActiveDebuffs finds on it. Then come a timed rain of random thrown
 * potions, a sword/bow swap that fires arrows in bow mode, and the spawning of short-lived copies.
 * Copies are instances of this same class flagged through synced data; they skip every skill,
 * count down a life timer and drop nothing. Synced data lets isIllusion and isCastingWitherSkull
 * read state that the server sets.
 */
package com.example.buffmod.entity;

import com.example.buffmod.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.entity.projectile.WitherSkull;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

public class EffectMasterEntity extends Monster implements RangedAttackMob {

    /**
     * Set to true on each copy before it joins the level; it defaults to false in m_8097_ and is
     * saved and loaded under the key "Illusion".
     */
    private static final EntityDataAccessor<Boolean> DATA_IS_ILLUSION =
            SynchedEntityData.m_135353_(EffectMasterEntity.class, EntityDataSerializers.f_135035_);

    // Synced WitherSkull casting ticks
    private static final EntityDataAccessor<Integer> DATA_WITHER_CASTING_TICKS =
            SynchedEntityData.m_135353_(EffectMasterEntity.class, EntityDataSerializers.f_135028_);

    /**
     * Any distance strictly above this puts tickWeaponSwitch in bow mode, so exactly 3.0 still
     * counts as melee.
     */
    private static final double MELEE_RANGE = 3.0;
    /**
     * After each shot the counter is set to 15 and drops by one on each non-firing tick, so in bow
     * mode an arrow fires every 16 ticks.
     */
    private static final int RANGED_ATTACK_INTERVAL = 15;

    private static final int ILLUSION_LIFE_TICKS = 200;
    /**
     * Copies can only appear on ticks where f_19797_ is a multiple of this, and only in bow mode
     * with a 0.6 roll.
     */
    private static final int ILLUSION_SPAWN_INTERVAL = 160;
    private static final float ILLUSION_SPAWN_CHANCE = 0.6f;
    private static final int ILLUSION_COUNT = 2;
    private static final float ILLUSION_HEALTH = 50.0f;

    // WitherSkull skill
    private static final int WITHER_SKULL_DEBUFF_THRESHOLD = 5;
    /**
     * Set when a cast starts and counted down every tick with a target, so the 40 charge ticks run
     * inside this 200-tick window.
     */
    private static final int WITHER_SKULL_COOLDOWN = 200;  // 10 seconds
    private static final int WITHER_SKULL_CAST_TICKS = 40; // 2 seconds charge time
    /**
     * Multiplied by the count taken at release, e.g. 5 counted effects give 5 * 9 = 45 damage for
     * each of the three skulls.
     */
    private static final float WITHER_SKULL_DAMAGE_PER_DEBUFF = 9.0f;
    private static final int WITHER_SKULL_PROJECTILE_COUNT = 3;
    /**
     * Removal follows each volley and lowers the count that the next cast check sees.
     */
    private static final int WITHER_SKULL_CLEAR_DEBUFFS = 2;

    // Potion rain skill (every 30s during combat)
    private static final int POTION_RAIN_COOLDOWN = 600;  // 30 seconds
    private static final int POTION_RAIN_COUNT = 6;       // potions per rain
    /**
     * The distance is drawn evenly along the radius, not by area, so drops cluster toward the boss
     * rather than spreading evenly over the disc.
     */
    private static final double POTION_RAIN_RADIUS = 10.0;
    private static final double POTION_RAIN_HEIGHT = 4.0;
    private static final int POTION_RAIN_DURATION = 200;  // effect duration in ticks

    /**
     * Progress is refreshed on every non-copy tick where f_46443_ is false, as m_21223_() /
     * m_21233_(), e.g. 62.5 / 125 gives 0.5.
     */
    public final ServerBossEvent bossEvent = new ServerBossEvent(
            Component.m_237113_("Effect Master"),
            BossEvent.BossBarColor.PURPLE,
            BossEvent.BossBarOverlay.PROGRESS);

    /**
     * These are templates kept apart from the held stack; the constructor and switchWeapon always
     * equip the m_41777_() result, never the field itself.
     */
    private final ItemStack storedSword;
    private final ItemStack storedBow;
    /**
     * Starts false to match the sword equipped in the constructor; the main hand is replaced only
     * when this flag flips.
     */
    private boolean isRangedMode = false;
    private int witherSkullCooldown = 0;
    private int rangedCooldown = 0;
    /**
     * This is a server-side countdown, mirrored into DATA_WITHER_CASTING_TICKS on every change. It
     * is not written to NBT, so after a load it starts at 0 and any cast in progress is dropped.
     */
    private int witherCastingTicks = 0;

    private int potionRainCooldown = 0;
    /**
     * Used only by copies; tickIllusion acts only while the value is positive, so at 0 it never
     * calls m_146870_.
     */
    private int illusionLifeTicks = 0;

    /**
     * Every instance, copies included, gets this full loadout first; spawnIllusions then
     * overwrites slots on each copy.
     */
    public EffectMasterEntity(EntityType<? extends EffectMasterEntity> type, Level level) {
        super(type, level);
        this.m_21530_();

        this.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItems.GAZE_HELMET.get()));
        this.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItems.GAZE_CHESTPLATE.get()));
        this.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItems.GAZE_LEGGINGS.get()));
        this.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItems.GAZE_BOOTS.get()));

        this.storedSword = new ItemStack(ModItems.TUCAMENTU_SWORD.get());
        this.m_8061_(EquipmentSlot.MAINHAND, storedSword.m_41777_());

        this.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(ModItems.RING_OF_OTHER_LIFE.get()));

        this.storedBow = new ItemStack(Items.f_42411_);
        this.storedBow.m_41663_(Enchantments.f_44988_, 3);
    }

    /**
     * Both synced values get their defaults here, false and 0, before anything reads or sets them.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_IS_ILLUSION, false);
        this.f_19804_.m_135372_(DATA_WITHER_CASTING_TICKS, 0);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 125.0)
                .m_22268_(Attributes.f_22281_, 12.0)
                .m_22268_(Attributes.f_22284_, 12.0)
                .m_22268_(Attributes.f_22279_, 0.48)
                .m_22268_(Attributes.f_22277_, 40.0)
                .m_22268_(Attributes.f_22282_, 0.80);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.0, true));
        this.f_21345_.m_25352_(5, new RandomStrollGoal(this, 1.0));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 12.0f));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));

        // Retaliation is refused when f_26135_.m_21188_() is any EffectMasterEntity, boss or copy;
        // otherwise the parent m_8036_ decides.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this) {
            @Override
            public boolean m_8036_() {
                return !(this.f_26135_.m_21188_() instanceof EffectMasterEntity) && super.m_8036_();
            }
        });
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Copies return here, before the f_46443_ check, so their countdown runs wherever the
        // entity ticks, and the boss bar and skills are skipped.
        if (isIllusion()) {
            tickIllusion();
            return;
        }
        if (!this.m_9236_().f_46443_)
            this.bossEvent.m_142711_(this.m_21223_() / this.m_21233_());
        if (this.m_9236_().f_46443_ || this.m_21224_())
            return;
        LivingEntity target = getAliveTarget();
        // With no live target the whole skill set pauses: cooldowns, the cast countdown, potion
        // rain and arrow timing all hold still until a target returns.
        if (target == null)
            return;
        // Order matters: tickWeaponSwitch sets isRangedMode before tickIllusions reads it on the
        // same tick.
        tickWitherSkull(target);
        tickPotionRain();
        tickWeaponSwitch(target);
        tickIllusions(target);
    }

    private void tickIllusion() {
        if (illusionLifeTicks > 0) {
            illusionLifeTicks--;
            // Removal comes on the tick the counter reaches 0, so a copy starting at 200 is
            // removed on its 200th tick.
            if (illusionLifeTicks <= 0) {
                this.m_146870_();
            }
        }
    }

    /** Returns current target if valid, otherwise clears it and returns null. */
    private LivingEntity getAliveTarget() {
        LivingEntity target = this.m_5448_();
        if (target != null && !target.m_6084_()) {
            this.m_6710_(null);
            return null;
        }
        return target;
    }

    /**
     * There are two phases: while witherCastingTicks is positive it counts down and fires on
     * reaching 0; otherwise a new cast may start. Because the cooldown is set at cast start, the
     * next cast can begin 200 ticks after this one began.
     */
    private void tickWitherSkull(LivingEntity target) {
        if (witherSkullCooldown > 0) witherSkullCooldown--;

        if (witherCastingTicks > 0) {
            witherCastingTicks--;
            this.f_19804_.m_135381_(DATA_WITHER_CASTING_TICKS, witherCastingTicks);
            if (witherCastingTicks <= 0) {
                // The volley aims at whatever target is current on the release tick, not the one
                // seen when the charge began.
                performWitherSkullAttack(target);
            }
        } else if (countActiveDebuffs() >= WITHER_SKULL_DEBUFF_THRESHOLD && witherSkullCooldown <= 0) {
            startWitherSkullCasting();
            witherSkullCooldown = WITHER_SKULL_COOLDOWN;
        }
    }

    /**
     * Counts effects whose m_19544_().m_19486_() is false; clearRandomNegativeEffects uses the
     * same test to pick what to remove.
     */
    private int countActiveDebuffs() {
        int count = 0;
        for (MobEffectInstance e : this.m_21220_()) {
            if (!e.m_19544_().m_19486_()) count++;
        }
        return count;
    }

    private void startWitherSkullCasting() {
        this.witherCastingTicks = WITHER_SKULL_CAST_TICKS;
        this.f_19804_.m_135381_(DATA_WITHER_CASTING_TICKS, witherCastingTicks);
        this.m_5496_(SoundEvents.f_11862_, 1.0f, 1.0f);
    }

    private void performWitherSkullAttack(LivingEntity target) {
        // The count is taken again at release, so effects gained or lost during the 40-tick charge
        // change the damage, which is 0 if none remain.
        int debuffCount = countActiveDebuffs();
        float damage = debuffCount * WITHER_SKULL_DAMAGE_PER_DEBUFF;
        // All three skulls carry the same damage; skull 0 follows the exact line to the target,
        // while the other two get random jitter on the direction, scaled 1.0 horizontally and 0.4
        // vertically.
        for (int i = 0; i < WITHER_SKULL_PROJECTILE_COUNT; i++) {
            double dx = target.m_20185_() - this.m_20185_();
            double dy = target.m_20188_() - this.m_20227_(0.5);
            double dz = target.m_20189_() - this.m_20189_();
            if (i > 0) {
                dx += (this.f_19796_.m_188500_() - 0.5) * 1.0;
                dy += (this.f_19796_.m_188500_() - 0.5) * 0.4;
                dz += (this.f_19796_.m_188500_() - 0.5) * 1.0;
            }
            // The nested CustomWitherSkull is used here, not CustomWitherSkullEntity, so its own
            // hit handler applies the damage.
            this.m_9236_().m_7967_(new CustomWitherSkull(
                this.m_9236_(), this, dx, dy, dz, damage));
        }
        // Clearing comes after the volley, so the removed effects still counted toward this
        // volley's damage.
        clearRandomNegativeEffects(WITHER_SKULL_CLEAR_DEBUFFS);
    }

    /**
     * Gathers the qualifying effect types, then removes up to numToClear of them by random index;
     * taking each out of the list prevents a repeat, and fewer candidates simply end the loop
     * early.
     */
    private void clearRandomNegativeEffects(int numToClear) {
        ArrayList<MobEffect> negatives = new ArrayList<>();
        for (MobEffectInstance inst : this.m_21220_()) {
            if (!inst.m_19544_().m_19486_()) {
                negatives.add(inst.m_19544_());
            }
        }
        for (int i = 0; i < numToClear && !negatives.isEmpty(); i++) {
            this.m_21195_(negatives.remove(this.f_19796_.m_188503_(negatives.size())));
        }
    }

    // --- Potion Rain Skill ---

    private static final MobEffect[] POTION_RAIN_EFFECTS = {
        MobEffects.f_19614_, MobEffects.f_19615_, MobEffects.f_19597_,
        MobEffects.f_19613_, MobEffects.f_19602_, MobEffects.f_19610_,
        MobEffects.f_19604_, MobEffects.f_19599_
    };

    /**
     * Fires on the first tick with a target, since the cooldown starts at 0, and then every 601
     * such ticks, because the 600 reset takes 600 decrementing ticks before the next zero check.
     */
    private void tickPotionRain() {
        if (potionRainCooldown > 0) {
            potionRainCooldown--;
            return;
        }
        performPotionRain();
        potionRainCooldown = POTION_RAIN_COOLDOWN;
    }

    private void performPotionRain() {
        for (int i = 0; i < POTION_RAIN_COUNT; i++) {
            // A random angle and distance pick a point within POTION_RAIN_RADIUS of the boss,
            // raised by POTION_RAIN_HEIGHT.
            double angle = this.f_19796_.m_188500_() * 2.0 * Math.PI;
            double dist = this.f_19796_.m_188500_() * POTION_RAIN_RADIUS;
            double spawnX = this.m_20185_() + Math.cos(angle) * dist;
            double spawnY = this.m_20186_() + POTION_RAIN_HEIGHT;
            double spawnZ = this.m_20189_() + Math.sin(angle) * dist;

            MobEffect effect = POTION_RAIN_EFFECTS[this.f_19796_.m_188503_(POTION_RAIN_EFFECTS.length)];
            int amplifier = this.f_19796_.m_188503_(2); // 0-1 amplifier

            ItemStack potionStack = new ItemStack(Items.f_42739_);
            PotionUtils.m_43552_(potionStack, List.of(
                new MobEffectInstance(effect, POTION_RAIN_DURATION, amplifier)
            ));

            // No owner is given to this constructor; the stack is attached with m_37446_ and the
            // motion set to (0, -0.2, 0) before m_7967_.
            ThrownPotion potion = new ThrownPotion(this.m_9236_(), spawnX, spawnY, spawnZ);
            potion.m_37446_(potionStack);
            potion.m_20334_(0, -0.2, 0);
            this.m_9236_().m_7967_(potion);
        }
    }

    /**
     * The weapon changes only when the mode flips; going back to melee zeroes rangedCooldown, so
     * the next switch to bow mode fires on its first tick.
     */
    private void tickWeaponSwitch(LivingEntity target) {
        boolean shouldBeRanged = this.m_20270_(target) > MELEE_RANGE;
        if (shouldBeRanged != isRangedMode) {
            isRangedMode = shouldBeRanged;
            switchWeapon();
            if (!isRangedMode) rangedCooldown = 0;
        }
        if (isRangedMode) {
            if (rangedCooldown <= 0) {
                // Arrows go through m_6504_ with a factor of 1.0, which that method does not read.
                this.m_6504_(target, 1.0f);
                rangedCooldown = RANGED_ATTACK_INTERVAL;
            } else {
                rangedCooldown--;
            }
        }
    }

    private void switchWeapon() {
        ItemStack newWeapon = isRangedMode ? storedBow.m_41777_() : storedSword.m_41777_();
        this.m_8061_(EquipmentSlot.MAINHAND, newWeapon);
    }

    /**
     * The gate uses the shared f_19797_ counter, so a multiple-of-160 tick spent in melee or with
     * no target is just missed; at most one batch spawns per 160 ticks.
     */
    private void tickIllusions(LivingEntity target) {
        if (isRangedMode
                && this.f_19797_ % ILLUSION_SPAWN_INTERVAL == 0
                && this.f_19796_.m_188501_() < ILLUSION_SPAWN_CHANCE) {
            spawnIllusions(target);
        }
    }

    /**
     * Each copy is a new EffectMasterEntity whose constructor loadout is then replaced: flag,
     * life, health, a different enchanted sword, an empty off hand and four armour pieces from
     * equipWithProtection.
     */
    private void spawnIllusions(LivingEntity target) {
        for (int i = 0; i < ILLUSION_COUNT; i++) {
            EffectMasterEntity illusion = new EffectMasterEntity(this.m_6095_(), this.m_9236_());
            // The flag is set before m_7967_, so the copy's first tick already takes the copy path
            // in m_8119_.
            illusion.f_19804_.m_135381_(DATA_IS_ILLUSION, true);
            illusion.illusionLifeTicks = ILLUSION_LIFE_TICKS;
            illusion.isRangedMode = false;
            illusion.m_21153_(ILLUSION_HEALTH);

            ItemStack sword = new ItemStack(ModItems.RENATION_SWORD.get());
            sword.m_41663_(Enchantments.f_44977_, 5);
            illusion.m_8061_(EquipmentSlot.MAINHAND, sword);
            illusion.m_8061_(EquipmentSlot.OFFHAND, ItemStack.f_41583_);

            equipWithProtection(illusion, EquipmentSlot.HEAD, ModItems.RENATION_HELMET.get());
            equipWithProtection(illusion, EquipmentSlot.CHEST, ModItems.RENATION_CHESTPLATE.get());
            equipWithProtection(illusion, EquipmentSlot.LEGS, ModItems.RENATION_LEGGINGS.get());
            equipWithProtection(illusion, EquipmentSlot.FEET, ModItems.RENATION_BOOTS.get());

            // Horizontal offsets are centred on zero and scaled by 4.0; the height matches the
            // boss.
            double offsetX = (this.f_19796_.m_188500_() - 0.5) * 4.0;
            double offsetZ = (this.f_19796_.m_188500_() - 0.5) * 4.0;
            illusion.m_6034_(this.m_20185_() + offsetX, this.m_20186_(),
                    this.m_20189_() + offsetZ);

            this.m_9236_().m_7967_(illusion);
            // The target is set after m_7967_, so the copy starts on the boss's current target.
            illusion.m_6710_(target);
        }
    }

    private void equipWithProtection(EffectMasterEntity entity, EquipmentSlot slot, Item item) {
        ItemStack armor = new ItemStack(item);
        armor.m_41663_(Enchantments.f_44965_, 4);
        entity.m_8061_(slot, armor);
    }

    /**
     * Returns at once when f_46443_ is true. Otherwise it spawns an arrow at 0.8 of m_20192_()
     * above the feet and aims it at the target's m_20188_(), adding 20% of the horizontal distance
     * to dy for an arc. The inaccuracy is 14 - 4 * m_19028_(), e.g. 3 gives 2.
     */
    public void m_6504_(LivingEntity target, float distanceFactor) {
        if (this.m_9236_().f_46443_) return;
        Arrow arrow = new Arrow(this.m_9236_(),
                this.m_20185_(), this.m_20186_() + this.m_20192_() * 0.8, this.m_20189_());
        arrow.m_5602_(this);
        double dx = target.m_20185_() - arrow.m_20185_();
        double dy = target.m_20188_() - arrow.m_20186_();
        double dz = target.m_20189_() - arrow.m_20189_();
        double horizDist = Math.sqrt(dx * dx + dz * dz);
        arrow.m_6686_(dx, dy + horizDist * 0.2, dz, 1.6f,
                14 - this.m_9236_().m_46791_().m_19028_() * 4);
        // One of four effects is attached with equal chance; case 3 is the only one with a
        // duration of 1 instead of 400.
        switch (this.f_19796_.m_188503_(4)) {
            case 0 -> arrow.m_36870_(new MobEffectInstance(MobEffects.f_19614_, 400, 1));
            case 1 -> arrow.m_36870_(new MobEffectInstance(MobEffects.f_19615_, 400, 1));
            case 2 -> arrow.m_36870_(new MobEffectInstance(MobEffects.f_19597_, 400, 1));
            case 3 -> arrow.m_36870_(new MobEffectInstance(MobEffects.f_19602_, 1, 1));
        }
        this.m_9236_().m_7967_(arrow);
    }

    /**
     * Copies drop nothing. The player is taken from m_7639_() first, then m_7640_(); e.g. a roll
     * of 3 and an enchantment level of 2 on that player's m_21205_() stack give 10 + 3 + 2 * 4 =
     * 21 SEE_YOU. The staff chance grows by 0.10 per looting level, so looting 3 gives 0.60.
     */
    @Override
    protected void m_7472_(DamageSource damageSource, int looting, boolean recentlyHit) {
        if (isIllusion()) return;
        int amount = 10 + this.f_19796_.m_188503_(6);
        Player player = null;
        if (damageSource.m_7639_() instanceof Player p) {
            player = p;
        } else if (damageSource.m_7640_() instanceof Player p) {
            player = p;
        }
        if (player != null) {
            amount += EnchantmentHelper.m_44843_(Enchantments.f_44982_,
                    player.m_21205_()) * 4;
        }
        if (amount > 0) {
            this.m_19983_(new ItemStack(ModItems.SEE_YOU.get(), amount));
        }
        float dropChance = 0.30f + 0.10f * looting;
        if (this.f_19796_.m_188501_() < dropChance) {
            this.m_19983_(new ItemStack(ModItems.WITHER_SKULL_STAFF.get()));
        }
    }

    public boolean isIllusion() {
        return this.f_19804_.m_135370_(DATA_IS_ILLUSION);
    }

    /**
     * Only the copy flag and remaining life are saved; the cast ticks, both skill cooldowns and
     * ranged mode start over from their field defaults after a load.
     */
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("Illusion", isIllusion());
        tag.m_128405_("IllusionLife", illusionLifeTicks);
    }

    /**
     * Putting the flag back into synced data makes a loaded copy take the copy path again on its
     * next tick.
     */
    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.f_19804_.m_135381_(DATA_IS_ILLUSION, tag.m_128471_("Illusion"));
        this.illusionLifeTicks = tag.m_128451_("IllusionLife");
    }

    /** Client-safe check: is the boss currently preparing a WitherSkull throw? */
    public boolean isCastingWitherSkull() {
        return this.f_19804_.m_135370_(DATA_WITHER_CASTING_TICKS) > 0;
    }

    @Override
    public boolean m_21532_() {
        return !isIllusion();
    }

    /**
     * Custom WitherSkull with configurable damage.
     */
    private static class CustomWitherSkull extends WitherSkull {
        /**
         * Fixed when the skull is created, from the damage computed at volley release.
         */
        private final float customDamage;

        public CustomWitherSkull(Level level, LivingEntity owner,
                double xPower, double yPower, double zPower, float damage) {
            super(level, owner, xPower, yPower, zPower);
            this.customDamage = damage;
        }

        @Override
        protected void m_5790_(EntityHitResult result) {
            // Only a LivingEntity hit while f_46443_ is false does anything; unlike
            // CustomWitherSkullEntity, the parent handler is never called, so every other hit has
            // no effect here.
            if (!this.m_9236_().f_46443_
                    && result.m_82443_() instanceof LivingEntity living) {
                living.m_6469_(
                    this.m_269291_().m_269383_(this, this.m_19749_()),
                    this.customDamage
                );
            }
        }
    }
}
