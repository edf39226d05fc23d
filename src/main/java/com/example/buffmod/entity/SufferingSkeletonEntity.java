/*
 * Extends the vanilla skeleton with a timed, charged shot that tags its next arrow with potion
 * data. The server tick regenerates health, then moves through a small state machine: cooldown,
 * periodic random checks, a 60-tick charge with particles, and a ready state that waits for the
 * next ranged attack. The ranged attack clears the ready flag and writes the chosen potion level
 * into the arrow's persistent data for other code to read. Cooldown, ready flag and potion level
 * are saved, while the charging progress is not.
 */
package com.example.buffmod.entity;

import com.example.buffmod.registry.ModPotions;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;

public class SufferingSkeletonEntity extends Skeleton {
    /**
     * Ticks of cooldown set when a charge finishes; it only counts down after the charged arrow
     * has been fired.
     */
    private static final int COOLDOWN = 60;
    private static final int CHECK_INTERVAL = 10;
    private static final int CHARGE_TIME = 60;

    /**
     * Starts at 30 so a fresh skeleton waits 1.5 seconds before its first charge check.
     */
    private int cooldown = 30;
    private int checkTimer = 10;
    private boolean charging = false;
    private int chargeTicks = 0;
    private boolean ready = false;
    private int potionLevel = 1; // 0=Ⅰ, 1=Ⅱ, 2=Ⅲ

    public SufferingSkeletonEntity(EntityType<? extends Skeleton> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder m_32166_() {
        return Skeleton.m_32166_()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22281_, 4.0D)
                .m_22268_(Attributes.f_22279_, 0.25D);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().f_46443_) return;

        // 每秒回复0.5血量
        if (this.f_19797_ % 20 == 0 && this.m_21223_() > 0.0F) {
            this.m_5634_(0.5F);
        }

        // 充能状态
        if (charging) {
            chargeTick();
            return;
        }

        // While ready, cooldown and checks are frozen until the charged arrow is fired.
        if (ready) {
            // 准备好，等待射箭
            return;
        }

        // 冷却中
        if (cooldown > 0) {
            cooldown--;
            return;
        }

        // 随机检查充能
        checkTimer--;
        if (checkTimer <= 0) {
            checkTimer = CHECK_INTERVAL;
            // A check runs every 10 ticks with a 30% chance, and only when the skeleton has a
            // target; on average a charge starts about 33 ticks after cooldown ends.
            if (this.f_19796_.m_188501_() < 0.3f && this.m_5448_() != null) {
                startCharging();
            }
        }
    }

    private void startCharging() {
        Potion potion;
        // Each of the three potions is picked with equal chance.
        switch (f_19796_.m_188503_(3)) {
            case 0 -> potion = ModPotions.STRONGER2_PURE_DAMAGE_POTION.get();
            case 1 -> potion = ModPotions.STRONGER3_PURE_DAMAGE_POTION.get();
            default -> potion = Potions.f_43620_;
        }

        List<MobEffectInstance> effects = potion.m_43488_();
        if (!effects.isEmpty()) {
            // The level is the first effect's amplifier; a potion with no effects leaves the
            // previous level in place.
            potionLevel = effects.get(0).m_19564_();
        }

        charging = true;
        chargeTicks = CHARGE_TIME;
    }

    /**
     * Spawns 15 particles per tick for the 60 charge ticks, spread ±0.75 horizontally and ±1
     * vertically around mid-body height.
     */
    private void chargeTick() {
        chargeTicks--;
        if (m_9236_() instanceof ServerLevel sl) {
            double x = this.m_20185_();
            double y = this.m_20186_() + this.m_20206_() / 2.0;
            double z = this.m_20189_();
            for (int i = 0; i < 15; i++) {
                double ox = (f_19796_.m_188500_() - 0.5) * 1.5;
                double oy = (f_19796_.m_188500_() - 0.5) * 2.0;
                double oz = (f_19796_.m_188500_() - 0.5) * 1.5;
                sl.m_8767_(ParticleTypes.f_123809_, x + ox, y + oy, z + oz, 1, 0.0, 0.0, 0.0, 0.0);
            }
        }

        if (chargeTicks <= 0) {
            charging = false;
            ready = true;
            // Cooldown is set here but only counts down once the ready state has been cleared by
            // firing.
            cooldown = COOLDOWN;
            checkTimer = CHECK_INTERVAL;
        }
    }

    @Override
    public void m_6504_(LivingEntity target, float distanceFactor) {
        Arrow arrow = new Arrow(this.m_9236_(), this);
        // Only the arrow fired while ready carries the tags; every other shot is a plain arrow.
        if (ready) {
            var nbt = arrow.getPersistentData();
            nbt.m_128379_("SufferingBow", true);
            nbt.m_128405_("SufferingBowPotionLevel", potionLevel);
            nbt.m_128405_("SufferingBowXieE", 0);
            nbt.m_128405_("SufferingBowDangZai", 0);
            ready = false;
        }

        double dx = target.m_20185_() - this.m_20185_();
        double dy = target.m_20227_(0.3333333333333333D) - arrow.m_20186_();
        double dz = target.m_20189_() - this.m_20189_();
        double horizDist = Math.sqrt(dx * dx + dz * dz);
        // The vertical aim is raised by 0.2 per block of horizontal distance to offset arrow drop;
        // inaccuracy is 14 minus four times the difficulty id, e.g. id 2 gives 6.
        arrow.m_6686_(dx, dy + horizDist * 0.2D, dz, 1.6F, 14 - this.m_9236_().m_46791_().m_19028_() * 4);
        // Pitch is 1/(r·0.4+0.8) for random r in [0,1), so it lies roughly between 0.83 and 1.25.
        this.m_5496_(SoundEvents.f_12382_, 1.0F, 1.0F / (this.f_19796_.m_188501_() * 0.4F + 0.8F));
        this.m_9236_().m_7967_(arrow);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("SufferingCooldown", cooldown);
        tag.m_128379_("SufferingReady", ready);
        tag.m_128405_("SufferingPotionLevel", potionLevel);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // A missing key reads as zero, so an older save loads with no cooldown, not ready and
        // potion level 0.
        cooldown = tag.m_128451_("SufferingCooldown");
        ready = tag.m_128471_("SufferingReady");
        potionLevel = tag.m_128451_("SufferingPotionLevel");
    }
}
