/*
 * Runs a flying vex boss that, on each call of m_8119_ where the level's f_46443_ flag is false,
 * updates six timed skills in a fixed order and then lowers each positive skill cooldown by one.
 * The skills share plain int cooldowns, a list of orbiting totems, one lifeline spirit reference,
 * a death-mark flag and an optional barrage state. A skill acts only once its cooldown is zero,
 * then resets it (the barrage does so when its volley ends). Hits through m_7327_ spend the death
 * mark and, while m_34028_ is true, add an extra knockback hit. Inner goals and a custom
 * MoveControl drive flying and charging, and a nested arrow spawns rings of fangs where it lands.
 */
package com.example.buffmod.entity;

import com.example.buffmod.registry.ModEffects;
import com.example.buffmod.registry.ModEntities;
import com.example.buffmod.registry.ModItems;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.EvokerFangs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

/**
 * Cooldown fields count down to zero; zero means the skill may act on its next update, and acting
 * sets the field back to its matching constant.
 */
public class CurseCursingVexBoss extends Vex implements ITotemBearer {

    // 全局技能冷却
    private int totemCooldown = 0;
    private int inspireCooldown = 0;
    private int barrageCooldown = 0;
    private int summonLifelineCooldown = 0;
    private int deathMarkCooldown = 0;
    private int arrowRainCooldown = 0;  // 箭雨冷却

    // 图腾管理
    private final List<TotemOfUndyingOrbitEntity> activeTotems = new ArrayList<>();

    // 技能状态
    private LifelineSpiritEntity activeLifeline = null;
    /**
     * Set by updateDeathMark and cleared by the first damaging hit on a LivingEntity in m_7327_,
     * so each arming marks at most one hit; it is saved to NBT so an armed mark survives a reload.
     */
    private boolean nextAttackAppliesDeathMark = false;

    // 诅咒法球齐射状态
    private BarrageState barrageState = null;

    // 冷却常量
    private static final int TOTEM_COOLDOWN = 600;        // 30秒
    private static final int INSPIRE_COOLDOWN = 600;      // 30秒
    private static final int BARRAGE_COOLDOWN = 300;      // 15秒
    private static final int LIFELINE_COOLDOWN = 600;     // 30秒
    private static final int DEATH_MARK_COOLDOWN = 400;   // 20秒
    private static final int ARROW_RAIN_COOLDOWN = 300;   // 15秒

    public CurseCursingVexBoss(EntityType<? extends Vex> type, Level level) {
        super(type, level);
        // The inherited f_21342_ is replaced here so every m_6849_ request from the goals below
        // goes through VexMoveControl's flying logic.
        this.f_21342_ = new VexMoveControl(this);
        this.m_20242_(true);
    }

    /**
     * Starts from Vex.m_34040_() and overrides three attribute values; attributes not listed keep
     * the Vex defaults.
     */
    public static AttributeSupplier.Builder m_34040_() {
        return Vex.m_34040_()
                .m_22268_(Attributes.f_22276_, 125.0D)
                .m_22268_(Attributes.f_22281_, 12.0D)
                .m_22268_(Attributes.f_22277_, 32.0D);
    }

    @Override
    protected void m_8099_() {
        // Lower numbers win in the goal selector: the charge goal at 4 outranks random movement at
        // 8, and both claim only the MOVE flag, so the look goals can run beside them.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(4, new VexChargeAttackGoal());
        this.f_21345_.m_25352_(8, new VexRandomMoveGoal());
        this.f_21345_.m_25352_(9, new LookAtPlayerGoal(this, Player.class, 3.0F, 1.0F));
        this.f_21345_.m_25352_(10, new LookAtPlayerGoal(this, Mob.class, 8.0F));
        // Retaliating against whatever hurt the boss (priority 1) comes before choosing the
        // nearest Player (priority 2).
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason,
                                  @Nullable SpawnGroupData data, @Nullable CompoundTag tag) {
        // The inherited setup runs first, so the sword equipped afterwards replaces whatever it
        // put in the main hand; m_21409_ with 0.0f sets that slot's value to zero, and m_21153_ is
        // given the current m_21233_() result last.
        SpawnGroupData result = super.m_6518_(level, difficulty, reason, data, tag);
        ItemStack sword = new ItemStack(ModItems.CURSE_CURSING_SWORD.get());
        sword.m_41663_(Enchantments.f_44978_, 5);
        this.m_8061_(EquipmentSlot.MAINHAND, sword);
        this.m_21409_(EquipmentSlot.MAINHAND, 0.0f);
        this.m_21153_(this.m_21233_());
        return result;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Super runs before the skills; everything below is skipped when f_46443_ is set, so
        // skills, spawns and cooldowns advance only where that flag is false.
        if (this.m_9236_().f_46443_) return;

        // 更新所有技能
        updateTotems();
        updateInspire();
        updateBarrage();
        updateSummonLifeline();
        updateDeathMark();
        updateArrowRain();

        // 减少冷却时间
        if (totemCooldown > 0) totemCooldown--;
        if (inspireCooldown > 0) inspireCooldown--;
        if (barrageCooldown > 0) barrageCooldown--;
        if (summonLifelineCooldown > 0) summonLifelineCooldown--;
        if (deathMarkCooldown > 0) deathMarkCooldown--;
        if (arrowRainCooldown > 0) arrowRainCooldown--;
    }

    @Override
    public boolean m_7327_(Entity target) {
        // The extra effects follow only a hit that super.m_7327_ reports as successful.
        boolean damaged = super.m_7327_(target);
        if (damaged && this.m_34028_() && !this.m_9236_().f_46443_) {
            performSonicBoom((LivingEntity) target);
        }
        // A miss or a non-living target leaves the flag armed for the next attack.
        if (damaged && nextAttackAppliesDeathMark && target instanceof LivingEntity living) {
            living.m_7292_(new MobEffectInstance(ModEffects.UNDEAD.get(), 600, 0));   // 不死 30 秒
            living.m_7292_(new MobEffectInstance(ModEffects.HAUNTED_SOUL.get(), 600, 0)); // 亡魂 30 秒
            nextAttackAppliesDeathMark = false;
        }
        return damaged;
    }

    /**
     * Adds a flat 10 damage from the source built by m_269285_(this), then pushes the target away
     * horizontally at strength 2 with a fixed 0.5 vertical component.
     */
    private void performSonicBoom(LivingEntity target) {
        target.m_6469_(m_269291_().m_269285_(this), 10.0F);
        double dx = target.m_20185_() - this.m_20185_();
        double dz = target.m_20189_() - this.m_20189_();
        // The horizontal distance is floored at 0.01 so a target straight above or below does not
        // divide by zero; e.g. dx=3, dz=4 gives distance 5 and push (1.2, 0.5, 1.6).
        double horizDist = Math.max(Math.sqrt(dx * dx + dz * dz), 0.01);
        double knockbackStrength = 2.0;
        target.m_5997_(dx / horizDist * knockbackStrength, 0.5, dz / horizDist * knockbackStrength);

        if (m_9236_() instanceof ServerLevel serverLevel) {
            Vec3 start = this.m_20182_().m_82520_(0, this.m_20192_(), 0);
            Vec3 end = target.m_20182_().m_82520_(0, target.m_20206_() / 2.0, 0);
            Vec3 dir = end.m_82546_(start).m_82541_();
            double dist = start.m_82554_(end);
            // One particle every 0.5 blocks from m_20192_ above the boss to the target's
            // mid-height; a 3.2-block gap gives offsets 0 to 3.0, seven particles.
            for (double offset = 0; offset < dist; offset += 0.5) {
                Vec3 pos = start.m_82549_(dir.m_82490_(offset));
                serverLevel.m_8767_(ParticleTypes.f_235902_, pos.f_82479_, pos.f_82480_, pos.f_82481_, 0, 0, 0, 0, 1.0);
            }
            this.m_5496_(SoundEvents.f_215771_, 1.0F, 1.0F);
        }
    }

    // ---------- 图腾 ----------
    private void updateTotems() {
        // Dead totems are pruned first, so the list empties only once every tracked totem is gone,
        // and a new set of five is spawned only then and only at zero cooldown.
        activeTotems.removeIf(t -> !t.m_6084_());
        if (activeTotems.isEmpty() && totemCooldown <= 0) {
            for (int i = 0; i < 5; i++) {
                TotemOfUndyingOrbitEntity totem = ModEntities.TOTEM_OF_UNDYING_ORBIT.get().m_20615_(m_9236_());
                // A null result from m_20615_ skips that slot while the cooldown still resets, so
                // a partial set can stand until all its members are gone.
                if (totem != null) {
                    // Start angles are spaced by 2π/5 radians: 0, 72, 144, 216 and 288 degrees for
                    // i = 0 to 4.
                    totem.setOwner(this, i * Math.PI * 2 / 5);
                    m_9236_().m_7967_(totem);
                    addTotem(totem);
                }
            }
            totemCooldown = TOTEM_COOLDOWN;
        }
    }

    @Override
    public void onTotemRemoved(TotemOfUndyingOrbitEntity totem) {
        // Removing a totem not in the list leaves it unchanged; totems whose m_6084_ turns false
        // are also pruned in updateTotems.
        activeTotems.remove(totem);
    }

    // ---------- 激励 ----------
    private void updateInspire() {
        if (inspireCooldown > 0) return;
        // Once ready, the skill tries only when f_19797_ is a multiple of 20 and then succeeds
        // with probability 0.6; on success it gives the boss itself effect f_19600_ at amplifier 2
        // with duration 480.
        if (this.f_19797_ % 20 == 0 && this.f_19796_.m_188501_() < 0.6) {
            m_7292_(new MobEffectInstance(MobEffects.f_19600_, 480, 2));
            if (m_9236_() instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_175827_, m_20185_(), m_20186_() + m_20206_() / 2.0f, m_20189_(), 30, 0.5, 0.5, 0.5, 0.1);
            }
            inspireCooldown = INSPIRE_COOLDOWN;
        }
    }

    // ---------- 诅咒法球齐射（Boss专用） ----------
    private void updateBarrage() {
        // While m_34028_ is true the barrage is frozen: a running state neither fires nor finishes
        // and resumes from its current shot afterwards.
        if (m_34028_()) return;

        // The cooldown is set only when the state reports completion, so the 300-call wait counts
        // from the last shot.
        if (barrageState != null) {
            boolean finished = barrageState.tick();
            if (finished) {
                barrageState = null;
                barrageCooldown = BARRAGE_COOLDOWN;
            }
            return;
        }

        if (barrageCooldown > 0) return;

        // A new volley needs a target, but a running one keeps firing if the target is lost; those
        // shots get no velocity set.
        if (m_5448_() != null) {
            barrageState = new BarrageState();
        }
    }

    /**
     * One volley fires a snowball every fifth call, cycling the six launch points in order for
     * three rounds, 18 shots over 86 calls.
     */
    private class BarrageState {
        private final Vec3[] ringCenters;
        private int currentRingIndex = 0;
        private int currentRound = 0;
        private int tickSinceLastShot = 0;
        private static final int RINGS = 6;
        private static final int ROUNDS = 3;
        private static final int INTERVAL = 4; // 每4刻发射一发

        BarrageState() {
            // Launch points are fixed at construction: 2 blocks out at 60-degree steps around the
            // boss's position at that moment, at its mid-height, and they do not follow the boss.
            ringCenters = new Vec3[RINGS];
            double angleStep = Math.PI * 2 / RINGS;
            for (int i = 0; i < RINGS; i++) {
                double angle = angleStep * i;
                double x = m_20185_() + Math.cos(angle) * 2.0;
                double z = m_20189_() + Math.sin(angle) * 2.0;
                ringCenters[i] = new Vec3(x, m_20186_() + m_20206_() / 2.0f, z);
            }
        }

        boolean tick() {
            // Ring particles are drawn on every call, including the calls between shots.
            spawnRingParticles();

            // The counter starts at 0, so the first shot leaves on the first call; it is then set
            // to 4 and counted down over four calls, giving shots on calls 1, 6, 11 and on to 86.
            if (tickSinceLastShot <= 0) {
                Vec3 spawnPos = ringCenters[currentRingIndex];
                CurseSnowballEntity snowball = new CurseSnowballEntity(m_9236_(), CurseCursingVexBoss.this);
                snowball.m_6034_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_);

                LivingEntity target = m_5448_();
                if (target != null) {
                    // Aims from the launch point, not the boss, at m_20192_ above the target's
                    // position, normalised and scaled to speed 1.5.
                    Vec3 velocity = target.m_20182_().m_82520_(0, target.m_20192_(), 0).m_82546_(spawnPos).m_82541_().m_82490_(1.5);
                    snowball.m_20256_(velocity);
                }

                // DamageStep numbers the shots 0 to 17 in firing order, e.g. round 1, ring 3 gives
                // 1*6+3 = 9, and is stored in the snowball's persistent data under that key.
                int step = currentRound * RINGS + currentRingIndex;
                snowball.getPersistentData().m_128405_("DamageStep", step);

                m_9236_().m_7967_(snowball);

                tickSinceLastShot = INTERVAL;
                currentRingIndex = (currentRingIndex + 1) % RINGS;

                // Ring index 5 wraps to 0 and completes a round; returning true after the third
                // round's last shot makes updateBarrage drop this state and start the cooldown.
                if (currentRingIndex == 0) {
                    currentRound++;
                    if (currentRound >= ROUNDS) return true;
                }
            } else {
                tickSinceLastShot--;
            }
            return false;
        }

        private void spawnRingParticles() {
            if (!(CurseCursingVexBoss.this.m_9236_() instanceof ServerLevel serverLevel)) return;
            // Each launch point is outlined by 12 dark red dust points 0.4 blocks from its centre
            // at 30-degree steps, 72 particles per call.
            DustParticleOptions darkRed = new DustParticleOptions(new Vector3f(0.5F, 0.0F, 0.0F), 1.0F);
            for (int i = 0; i < RINGS; i++) {
                Vec3 center = ringCenters[i];
                for (int j = 0; j < 12; j++) {
                    double angle = j * Math.PI * 2 / 12;
                    double px = center.f_82479_ + Math.cos(angle) * 0.4;
                    double pz = center.f_82481_ + Math.sin(angle) * 0.4;
                    serverLevel.m_8767_(darkRed, px, center.f_82480_, pz, 0, 0, 0, 0, 0);
                }
            }
        }
    }

    // ---------- Boss专属：召唤亡魂治疗精灵 ----------
    private void updateSummonLifeline() {
        // The cooldown is checked before the liveness check, so a dead spirit is forgotten only
        // once the cooldown is over, and a replacement is then summoned in the same call.
        if (summonLifelineCooldown > 0) return;

        if (activeLifeline != null && !activeLifeline.m_6084_()) {
            activeLifeline = null;
        }

        if (activeLifeline == null) {
            LifelineSpiritEntity spirit = ModEntities.LIFELINE_SPIRIT.get().m_20615_(m_9236_());
            // The reference and cooldown are set only when creation succeeds, so a null result
            // retries next call; the spirit starts at the boss's position holding a potion built
            // from Items.f_42736_ and Potions.f_43623_.
            if (spirit != null) {
                spirit.m_20219_(m_20182_());
                spirit.setOwner(this);
                ItemStack healPot = PotionUtils.m_43549_(new ItemStack(Items.f_42736_), Potions.f_43623_);
                spirit.setHeldItem(healPot);
                m_9236_().m_7967_(spirit);
                activeLifeline = spirit;
                summonLifelineCooldown = LIFELINE_COOLDOWN;
            }
        }
    }

    // ---------- Boss专属：死亡刻印 ----------
    private void updateDeathMark() {
        // While the mark is still armed the cooldown is not restarted, so it counts from the
        // moment of arming; once a hit spends the mark, it can rearm as soon as those 400 calls
        // have passed.
        if (deathMarkCooldown > 0) return;
        if (m_5448_() != null && !nextAttackAppliesDeathMark) {
            nextAttackAppliesDeathMark = true;
            deathMarkCooldown = DEATH_MARK_COOLDOWN;
        }
    }

    // ---------- Boss专属：箭雨（射出一把导弹箭） ----------
    private void updateArrowRain() {
        // Fires as soon as the cooldown is zero and a target exists, with no range or
        // line-of-sight check here; the arrow leaves m_20192_ above the boss aimed at the target's
        // mid-height at speed 1.6.
        if (arrowRainCooldown > 0) return;
        LivingEntity target = m_5448_();
        if (target == null) return;

        // 挥手动画与音效
        this.m_6674_(InteractionHand.MAIN_HAND);
        this.m_5496_(SoundEvents.f_11862_, 1.0F, 1.0F);

        // 生成一把诅咒箭（导弹）
        CurseCursingArrow arrow = new CurseCursingArrow(m_9236_(), this);
        Vec3 start = this.m_20182_().m_82520_(0, this.m_20192_(), 0);
        arrow.m_6034_(start.f_82479_, start.f_82480_, start.f_82481_);
        Vec3 velocity = target.m_20182_().m_82520_(0, target.m_20206_() / 2.0, 0).m_82546_(start).m_82541_().m_82490_(1.6);
        arrow.m_20256_(velocity);
        arrow.m_36781_(15.0); // 较高伤害
        m_9236_().m_7967_(arrow);

        arrowRainCooldown = ARROW_RAIN_COOLDOWN;
    }

    // ---------- NBT 序列化 ----------
    @Override
    public void m_7380_(CompoundTag tag) {
        // The totem list, lifeline reference and running barrage are not written, so after a
        // reload the list and reference start empty and a barrage in progress is dropped with its
        // cooldown still at zero.
        super.m_7380_(tag);
        tag.m_128405_("TotemCooldown", totemCooldown);
        tag.m_128405_("InspireCooldown", inspireCooldown);
        tag.m_128405_("BarrageCooldown", barrageCooldown);
        tag.m_128405_("LifelineCooldown", summonLifelineCooldown);
        tag.m_128405_("DeathMarkCooldown", deathMarkCooldown);
        tag.m_128379_("DeathMarkFlag", nextAttackAppliesDeathMark);
        tag.m_128405_("ArrowRainCooldown", arrowRainCooldown);
        // 图腾列表不保存
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Keys must match m_7380_; a missing key reads as 0 or false, which leaves that skill
        // ready.
        totemCooldown = tag.m_128451_("TotemCooldown");
        inspireCooldown = tag.m_128451_("InspireCooldown");
        barrageCooldown = tag.m_128451_("BarrageCooldown");
        summonLifelineCooldown = tag.m_128451_("LifelineCooldown");
        deathMarkCooldown = tag.m_128451_("DeathMarkCooldown");
        nextAttackAppliesDeathMark = tag.m_128471_("DeathMarkFlag");
        arrowRainCooldown = tag.m_128451_("ArrowRainCooldown");
    }

    // ---------- 内部移动控制器 ----------
    class VexMoveControl extends MoveControl {
        public VexMoveControl(CurseCursingVexBoss vex) { super(vex); }
        @Override
        public void m_8126_() {
            // Only MOVE_TO is handled; in any other operation this controller applies no push.
            if (this.f_24981_ == MoveControl.Operation.MOVE_TO) {
                Vec3 toTarget = new Vec3(this.f_24975_ - CurseCursingVexBoss.this.m_20185_(),
                        this.f_24976_ - CurseCursingVexBoss.this.m_20186_(),
                        this.f_24977_ - CurseCursingVexBoss.this.m_20189_());
                double distance = toTarget.m_82553_();
                // Arrival is judged against m_82309_() of the bounding box; inside it the
                // controller switches to WAIT and halves the current motion once.
                if (distance < CurseCursingVexBoss.this.m_20191_().m_82309_()) {
                    this.f_24981_ = MoveControl.Operation.WAIT;
                    CurseCursingVexBoss.this.m_20256_(CurseCursingVexBoss.this.m_20184_().m_82490_(0.5));
                } else {
                    // toTarget / distance is a unit vector, so each call adds a step of length
                    // f_24978_ times 0.05 on top of existing motion; at speed 1.0 that is 0.05 per
                    // call.
                    CurseCursingVexBoss.this.m_20256_(CurseCursingVexBoss.this.m_20184_().m_82549_(toTarget.m_82490_(this.f_24978_ * 0.05 / distance)));
                    // Yaw follows the direction of motion without a target and faces the target
                    // otherwise, from the Mth.m_14136_ result of (x, z) negated and converted to
                    // degrees; f_20883_ is set to the same yaw.
                    if (CurseCursingVexBoss.this.m_5448_() == null) {
                        Vec3 motion = CurseCursingVexBoss.this.m_20184_();
                        CurseCursingVexBoss.this.m_146922_(-((float) Mth.m_14136_(motion.f_82479_, motion.f_82481_)) * (180F / (float) Math.PI));
                        CurseCursingVexBoss.this.f_20883_ = CurseCursingVexBoss.this.m_146908_();
                    } else {
                        double dx = CurseCursingVexBoss.this.m_5448_().m_20185_() - CurseCursingVexBoss.this.m_20185_();
                        double dz = CurseCursingVexBoss.this.m_5448_().m_20189_() - CurseCursingVexBoss.this.m_20189_();
                        CurseCursingVexBoss.this.m_146922_(-((float) Mth.m_14136_(dx, dz)) * (180F / (float) Math.PI));
                        CurseCursingVexBoss.this.f_20883_ = CurseCursingVexBoss.this.m_146908_();
                    }
                }
            }
        }
    }

    // ---------- ITotemBearer 实现 ----------
    @Override
    public List<TotemOfUndyingOrbitEntity> getActiveTotems() {
        // Returns the internal list itself, so changes made by callers change the boss's own
        // tracking.
        return activeTotems;
    }

    @Override
    public void addTotem(TotemOfUndyingOrbitEntity totem) {
        activeTotems.add(totem);
    }

    // ---------- 内部能力：冲锋 ----------
    class VexChargeAttackGoal extends Goal {
        /**
         * Claims only MOVE, so it competes with VexRandomMoveGoal for movement and wins at
         * priority 4.
         */
        public VexChargeAttackGoal() {
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }
        /**
         * Needs a live target, m_24995_ false, a random roll of m_188503_(m_186073_(7)) equal to 0
         * and an m_20280_ value to the target above 4.0.
         */
        @Override public boolean m_8036_() {
            LivingEntity target = CurseCursingVexBoss.this.m_5448_();
            if (target != null && target.m_6084_() && !CurseCursingVexBoss.this.m_21566_().m_24995_() &&
                    CurseCursingVexBoss.this.f_19796_.m_188503_(m_186073_(7)) == 0) {
                return CurseCursingVexBoss.this.m_20280_(target) > 4.0;
            }
            return false;
        }
        /**
         * Continues only while m_24995_ and m_34028_ are both true and the target lives; m_34028_
         * is cleared by a hit in m_8037_ and in m_8041_.
         */
        @Override public boolean m_8045_() {
            return CurseCursingVexBoss.this.m_21566_().m_24995_() && CurseCursingVexBoss.this.m_34028_() &&
                    CurseCursingVexBoss.this.m_5448_() != null && CurseCursingVexBoss.this.m_5448_().m_6084_();
        }
        /**
         * Sends the move control to the target's m_146892_ point at speed 1.0 and sets m_34028_,
         * which also enables performSonicBoom in m_7327_ and pauses the barrage.
         */
        @Override public void m_8056_() {
            LivingEntity target = CurseCursingVexBoss.this.m_5448_();
            if (target != null) {
                Vec3 eyePos = target.m_146892_();
                CurseCursingVexBoss.this.f_21342_.m_6849_(eyePos.f_82479_, eyePos.f_82480_, eyePos.f_82481_, 1.0);
            }
            CurseCursingVexBoss.this.m_34042_(true);
            CurseCursingVexBoss.this.m_5496_(SoundEvents.f_12500_, 1.0F, 1.0F);
        }
        @Override public void m_8041_() { CurseCursingVexBoss.this.m_34042_(false); }
        @Override public boolean m_183429_() { return true; }
        @Override public void m_8037_() {
            LivingEntity target = CurseCursingVexBoss.this.m_5448_();
            if (target != null) {
                // m_7327_ runs before m_34042_(false) because it reads m_34028_ to decide on the
                // extra hit; without contact but under 9.0 the move goal is re-aimed at the
                // target's current m_146892_ point to track it.
                if (CurseCursingVexBoss.this.m_20191_().m_82381_(target.m_20191_())) {
                    CurseCursingVexBoss.this.m_7327_(target);
                    CurseCursingVexBoss.this.m_34042_(false);
                } else if (CurseCursingVexBoss.this.m_20280_(target) < 9.0) {
                    Vec3 eyePos = target.m_146892_();
                    CurseCursingVexBoss.this.f_21342_.m_6849_(eyePos.f_82479_, eyePos.f_82480_, eyePos.f_82481_, 1.0);
                }
            }
        }
    }

    // ---------- 内部能力：随机飞行 ----------
    class VexRandomMoveGoal extends Goal {
        public VexRandomMoveGoal() {
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }
        /**
         * Starts on the same kind of random roll as the charge goal, only while m_24995_ is false;
         * m_8045_ returns false, so it does not ask to keep running.
         */
        @Override public boolean m_8036_() {
            return !CurseCursingVexBoss.this.m_21566_().m_24995_() &&
                    CurseCursingVexBoss.this.f_19796_.m_188503_(m_186073_(7)) == 0;
        }
        @Override public boolean m_8045_() { return false; }
        @Override public void m_8037_() {
            // Wanders around m_34027_ when it is set, otherwise around the boss's own block
            // position.
            BlockPos boundOrigin = CurseCursingVexBoss.this.m_34027_();
            if (boundOrigin == null) boundOrigin = CurseCursingVexBoss.this.m_20183_();
            // Tries at most three random offsets and heads at speed 0.25 to the centre (+0.5) of
            // the first block for which m_46859_ is true; if none passes, no destination is set.
            for (int i = 0; i < 3; ++i) {
                BlockPos targetPos = boundOrigin.m_7918_(
                        CurseCursingVexBoss.this.f_19796_.m_188503_(15) - 7,
                        CurseCursingVexBoss.this.f_19796_.m_188503_(11) - 5,
                        CurseCursingVexBoss.this.f_19796_.m_188503_(15) - 7);
                if (CurseCursingVexBoss.this.m_9236_().m_46859_(targetPos)) {
                    CurseCursingVexBoss.this.f_21342_.m_6849_(
                            targetPos.m_123341_() + 0.5, targetPos.m_123342_() + 0.5,
                            targetPos.m_123343_() + 0.5, 0.25);
                    // Without a target, m_21563_().m_24950_ is pointed at the destination as well.
                    if (CurseCursingVexBoss.this.m_5448_() == null) {
                        CurseCursingVexBoss.this.m_21563_().m_24950_(
                                targetPos.m_123341_() + 0.5, targetPos.m_123342_() + 0.5,
                                targetPos.m_123343_() + 0.5, 180F, 20F);
                    }
                    break;
                }
            }
        }
    }

    // ---------- 诅咒箭（导弹）内嵌类 ----------
    public static class CurseCursingArrow extends Arrow {
        public CurseCursingArrow(EntityType<? extends Arrow> type, Level level) { super(type, level); }
        /**
         * updateArrowRain uses this form, passing the boss as shooter; the other constructor takes
         * an EntityType.
         */
        public CurseCursingArrow(Level level, LivingEntity shooter) { super(level, shooter); }

        @Override
        protected void m_5790_(EntityHitResult result) {
            // Both hit handlers run the inherited handling first and then spawn fangs at the hit
            // location, so entity and block hits give the same pattern.
            super.m_5790_(result);
            spawnFangs(result.m_82450_());
        }

        @Override
        protected void m_8060_(BlockHitResult result) {
            super.m_8060_(result);
            spawnFangs(result.m_82450_());
        }

        private void spawnFangs(Vec3 location) {
            // Fangs appear only in a ServerLevel and only when m_19749_ yields an owner; with no
            // owner nothing is spawned.
            if (!(m_9236_() instanceof ServerLevel serverLevel)) return;
            LivingEntity owner = (LivingEntity) m_19749_();
            if (owner == null) return;

            // 小型诅咒召唤：3圈，每圈8-12个獠牙
            for (int ring = 0; ring < 3; ring++) {
                // Ring r gets delay 10r, radius 1.5 + r and 8 + 2r fangs: radii 1.5, 2.5 and 3.5
                // with 8, 10 and 12 fangs, 30 in all, erupting outward over time.
                int delay = ring * 10;
                double radius = 1.5 + ring * 1.0;
                int count = 8 + ring * 2;
                double angleStep = 2 * Math.PI / count;

                for (int i = 0; i < count; i++) {
                    double angle = angleStep * i;
                    double x = location.f_82479_ + Math.cos(angle) * radius;
                    double z = location.f_82481_ + Math.sin(angle) * radius;
                    BlockPos ground = findGround(serverLevel, x, location.f_82480_, z);
                    // Each fang stands on the block found by findGround when it succeeds,
                    // otherwise at the hit height.
                    double y = (ground != null) ? ground.m_123342_() : location.f_82480_;
                    EvokerFangs fang = new EvokerFangs(serverLevel, x, y, z, 0.0f, delay, owner);

                    // 设置伤害12
                    try {
                        // The field is looked up by name for every fang; if reflection fails the
                        // stack trace is printed and the fang is still added with its unchanged
                        // value.
                        Field damageField = EvokerFangs.class.getDeclaredField("f_36934_");
                        damageField.setAccessible(true);
                        damageField.setFloat(fang, 12.0f);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    serverLevel.m_7967_(fang);
                }
            }
        }

        /**
         * Checks at most 10 blocks downward, starting one below the given height, and returns
         * pos.m_7494_() for the first whose state has m_280296_ true, else null; e.g. y=64.3
         * checks y=63 down to y=54.
         */
        private BlockPos findGround(ServerLevel level, double x, double y, double z) {
            BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(x, y, z);
            for (int i = 0; i < 10; i++) {
                pos.m_142448_(pos.m_123342_() - 1);
                if (level.m_8055_(pos).m_280296_()) return pos.m_7494_();
            }
            return null;
        }
    }

    /**
     * One CURSE_STAFF stack is added after the inherited drops, regardless of looting or
     * recentlyHit.
     */
    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);
        // 掉落一个诅咒权杖
        this.m_19983_(new ItemStack(ModItems.CURSE_STAFF.get()));
    }
}
