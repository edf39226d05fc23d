/*
 * Runs a boss skeleton whose server tick drives many timed skills. Each skill keeps its own
 * cooldown, check timer and wind-up state in instance fields. The tick override first decrements
 * every cooldown and updates the enrage flag from health, then calls each skill handler in a fixed
 * order. Handlers read each other's flags (castingFireball, swordSkillState,
 * isChargingSufferingBow, sufferingBowReady) so that skills do not overlap. Summoned entities
 * carry the boss UUID under "BossOwner", and minion queries filter a 50-block box with isMyMinion.
 * The damage, ranged and melee overrides and the two nested projectiles write back into this same
 * state, and save and load keep cooldowns and several skill states in NBT.
 */
package com.example.buffmod.entity;

import com.example.buffmod.registry.ModEffects;
import com.example.buffmod.registry.ModEntities;
import com.example.buffmod.registry.ModItems;
import com.example.buffmod.registry.ModPotions;
import com.mojang.datafixers.util.Pair;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Stray;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.EvokerFangs;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

/**
 * Boss骷髅巫师实体类。
 * 
 * 这是一个强大的BOSS级骷髅，拥有多种技能和特殊能力。
 * 该类继承自Skeleton，并添加了大量自定义技能、状态机、召唤系统等。
 * 
 * 核心功能模块：
 * 1. 召唤系统：随机召唤僵尸、骷髅或受难骷髅，并伴有召唤准备阶段。
 * 2. 狂暴机制：血量低于阈值时进入狂暴，对周围施加饥饿、周期性获得自身增益，并解锁狂暴专属技能。
 * 3. 预警系统：召唤、交换、锚定等技能先经过准备阶段，提前预警。
 * 4. 幻影系统：按条件召唤爆破幻影，并定期召回。
 * 5. 交换系统：受击时与附近亡灵交换位置。
 * 6. 牺牲技能：低血量时献祭召唤物回复生命。
 * 7. 受难弓：充能后下一支箭附带受难效果。
 * 8. 帝王之剑：狂暴后强化最近的两只僵尸召唤物。
 * 9. 联天之锁：蓄力后连续发射三枚火球。
 * 10. 锚定之殇：施法后发射投射物，在命中处形成锚点，持续卷吸目标并造成伤害、缓慢和虚弱。
 * 11. 不灭图腾：狂暴后召唤环绕图腾，抵挡单次高额伤害。
 * 12. 无肋者突袭：掷出弓并拔剑，进行两次带额外伤害的近战攻击。
 * 13. 狂暴血环：近身范围爆发伤害与击退，并召唤多波尖牙。
 */
public class BossSkeletonEntity extends Skeleton {
    // ==================== 常量定义 ====================

    /** 每秒游戏刻数量 */
    private static final int TICKS_PER_SECOND = 20;

    /** 召唤池冷却时间（刻）—— 25秒 = 500刻 */
    private static final int COOLDOWN_SUMMON_POOL = 500;

    /** 召唤检测间隔时间（刻）—— 1秒 = 20刻 */
    private static final int SUMMON_CHECK_INTERVAL = TICKS_PER_SECOND;

    /** 召唤准备时间（刻）—— 3秒 = 60刻，施法预警阶段 */
    private static final int SUMMON_PREPARE_TICKS = 60;

    /** 基础状态下的爆破幻影冷却时间（刻）—— 14秒 = 280刻 */
    private static final int COOLDOWN_PHANTOM_BASE = 280;

    /** 狂暴状态下的爆破幻影冷却时间（刻）—— 11秒 = 220刻，比基础状态更快 */
    private static final int COOLDOWN_PHANTOM_ENRAGED = 220;

    /** 幻影检测间隔时间（刻）—— 5秒 = 100刻 */
    private static final int PHANTOM_CHECK_INTERVAL = 100;

    /** 幻影准备时间（刻）—— 3秒 = 60刻，预警阶段 */
    private static final int PHANTOM_PREPARE_TICKS = 60;

    /** 基础状态下的交换冷却时间（刻）—— 8秒 = 160刻 */
    private static final int COOLDOWN_SWAP_BASE = 160;

    /** 狂暴状态下的交换冷却时间（刻）—— 5秒 = 100刻，比基础状态更快 */
    private static final int COOLDOWN_SWAP_ENRAGED = 100;

    /** 狂暴加速冷却时间（刻）—— 18秒 = 360刻 */
    private static final int COOLDOWN_ENRAGE_SPEED = 360;

    /** 幻影召回技能冷却时间（刻）—— 33秒 = 660刻 */
    private static final int COOLDOWN_RECALL = 660;

    /** 帝王之剑技能冷却时间（刻）—— 50秒 = 1000刻 */
    private static final int COOLDOWN_IMPERIAL = 1000;

    /** 基础状态下的受难骷髅技能冷却时间（刻）—— 10秒 = 200刻 */
    private static final int COOLDOWN_SUFFERING_BOW_BASE = 200;

    /** 狂暴状态下的受难骷髅技能冷却时间（刻）—— 7秒 = 140刻，比基础状态更快 */
    private static final int COOLDOWN_SUFFERING_BOW_ENRAGED = 140;

    /** 牺牲技能冷却时间（刻）—— 30秒 = 600刻 */
    private static final int COOLDOWN_SACRIFICE = 600;

    /** 联天之锁技能冷却时间（刻）—— 16秒 = 320刻 */
    private static final int COOLDOWN_FIREBALL = 320;

    /** 狂暴血环技能冷却时间（刻）—— 40秒 = 800刻 */
    private static final int COOLDOWN_ENRAGE_BURST = 800;

    /** 无肋者突袭技能冷却时间（刻）—— 12秒 = 240刻 */
    private static final int COOLDOWN_SWORD_SKILL = 240;

    /** 锚定之殇技能冷却时间（刻）—— 25秒 = 500刻 */
    private static final int COOLDOWN_VOID_ANCHOR = 500;

    /** 锚定之殇施法时间（刻）—— 2秒 = 40刻 */
    private static final int VOID_ANCHOR_CAST_TIME = 40;

    /** 锚点持续时间（刻）—— 6秒 = 120刻 */
    private static final int VOID_ANCHOR_DURATION = 120;

    /** 锚定范围半径（格） */
    private static final double VOID_ANCHOR_RADIUS = 8.0;

    /** 交换准备时间（刻）—— 4秒 = 80刻 */
    private static final int SWAP_PREPARE_TICKS = 80;

    /** 牺牲动画每层延迟（刻）—— 1秒 = 20刻 */
    private static final int SACRIFICE_LAYER_DELAY = 20;

    /** 最大僵尸数量 */
    private static final int MAX_ZOMBIES = 13;
    /** 最大血巫数量 */
    private static final int MAX_BLOOD_WITCHES = 3;
    /** 最大骷髅数量 */
    private static final int MAX_SKELETONS = 15;
    /** 召唤爆破幻影时允许的最大召唤物总数 */
    private static final int MAX_PHANTOM_SUMMONS = 8;
    /** 同时存在的最大生命链接灵数量 */
    private static final int MAX_LIFELINE_SPIRITS = 3;

    /** 查找召唤物的搜索半径（格） */
    private static final int MINION_SEARCH_RADIUS = 50;
    /** 交换技能寻找目标的搜索半径（格） */
    private static final int SWAP_SEARCH_RADIUS = 6;
    /** 幻影召回技能的召回半径（格） */
    private static final int RECALL_RADIUS = 5;

    /** 狂暴自身增益刷新间隔（刻）—— 5秒 = 100刻 */
    private static final int ENRAGE_EFFECT_INTERVAL = 100;

    /** 狂暴加速持续时间（刻）—— 12秒 = 240刻 */
    private static final int SPEED_BOOST_DURATION = 240;
    /** 抗性提升持续时间（刻）—— 2秒 = 40刻 */
    private static final int RESISTANCE_DURATION = 40;

    /** 进入狂暴阶段的血量阈值（120点血量） */
    private static final float ENRAGE_HEALTH_THRESHOLD = 120.0F;

    /** 牺牲技能触发的血量比例（30%） */
    private static final float SACRIFICE_HEALTH_RATIO = 0.3F;

    /** 无肋者突袭 - 抽剑时间（刻）—— 2秒 = 40刻 */
    private static final int DRAW_SWORD_DURATION = 40;
    /** 无肋者突袭 - 检查间隔（刻） */
    private static final int SWORD_SKILL_CHECK_INTERVAL = 20;
    /** 无肋者突袭 - 触发概率（50%） */
    private static final float SWORD_SKILL_TRIGGER_CHANCE = 0.5f;
    /** 无肋者突袭 - 前方检测距离 */
    private static final double FRONT_CHECK_DISTANCE = 2.0;

    /** 不灭图腾 - 召唤冷却（刻）—— 30秒 = 600刻 */
    private static final int COOLDOWN_TOTEM_SHIELD = 600;
    /** 不灭图腾 - 施法预警时间（刻）—— 3秒 = 60刻 */
    private static final int TOTEM_SHIELD_PREPARE_TICKS = 60;

    // ==================== 药水池定义 ====================

    private static final List<Pair<Float, Potion>> POSITIVE_POTIONS = List.of(
        Pair.of(0.05f, ModPotions.UNDYING_1.get()),
        Pair.of(0.025f, ModPotions.UNDYING_2.get()),
        Pair.of(0.025f, ModPotions.SPACE_EATER_1.get()),
        Pair.of(0.15f, ModPotions.STRONGER1_ARCHER_BOOST.get()),
        Pair.of(0.15f, Potions.f_43605_),
        Pair.of(0.20f, Potions.f_43596_),
        Pair.of(0.20f, Potions.f_43592_),
        Pair.of(0.20f, Potions.f_43614_)
    );

    /**
     * getRandomPotionFromPool draws from both pools and sums the weights rather than assuming they
     * total 1. Here 4 × 0.10 + 3 × 0.20 = 1.0, and the positive pool's weights also reach 1.0.
     * getRandomSpiritPotion first picks a pool with a coin flip, so an entry's overall chance is
     * half its weight: a 0.10 entry comes up 5% of the time.
     */
    private static final List<Pair<Float, Potion>> NEGATIVE_POTIONS = List.of(
        Pair.of(0.10f, ModPotions.STRONGER3_PURE_DAMAGE_POTION.get()),
        Pair.of(0.10f, ModPotions.STRONG_ANTIREGENERATION_POTION.get()),
        Pair.of(0.10f, ModPotions.STRONG_EXPLOSION_VULNERABILITY_POTION.get()),
        Pair.of(0.10f, ModPotions.ENTOMOTAXIS_POTION.get()),
        Pair.of(0.20f, Potions.f_43593_),
        Pair.of(0.20f, Potions.f_43615_),
        Pair.of(0.20f, Potions.f_43583_)
    );

    // ==================== 同步数据 ====================

    private static final EntityDataAccessor<Boolean> DATA_CASTING_FIREBALL =
            SynchedEntityData.m_135353_(BossSkeletonEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Both flags are synced entity data registered in m_8097_. The fireball flag mirrors the
     * server-side castingFireball field through setCastingFireball. The sheathed flag goes false
     * when the bow is thrown in startSwordSkill and back to true in resetAfterSwordSkill.
     */
    private static final EntityDataAccessor<Boolean> DATA_SWORD_SHEATHED =
            SynchedEntityData.m_135353_(BossSkeletonEntity.class, EntityDataSerializers.f_135035_);

    // ==================== 状态变量 ====================

    // 召唤池状态
    private int summonPoolCooldown = 0;
    /**
     * Starts at a full interval, so the earliest summon roll happens 20 ticks after spawn, and a
     * 60-tick wind-up follows before anything appears.
     */
    private int summonCheckTimer = SUMMON_CHECK_INTERVAL;
    private int summonPrepareTimer = 0;
    private BlockPos summonPreparePos = null;
    /**
     * Chosen in startSummonPreparation and held through the wind-up so that executeSummon knows
     * what to spawn. It is reset to 0 afterwards, so 0 is also its resting value.
     */
    private int pendingSummonType = 0; // 0=僵尸血巫, 1=骷髅, 2=受难骷髅+血巫

    // 爆破幻影状态
    private int phantomCooldown = 0;
    /**
     * Works like the summon check timer but fires every 100 ticks. It only counts down while
     * phantomCooldown is zero and no phantom wind-up is running.
     */
    private int phantomCheckTimer = PHANTOM_CHECK_INTERVAL;
    private int phantomPrepareTimer = 0;
    private BlockPos phantomPreparePos = null;

    // 交换状态
    private int swapCooldown = 0;
    /**
     * Gates the minion speed boost in the damage handler. It is set to 360 after each boost,
     * whether or not any minions were found.
     */
    private int enrageSpeedCooldown = 0;

    // 召回技能状态
    private int recallCooldown = 330;

    // 帝王之剑状态
    private int imperialCooldown = 0;
    /** 帝王之剑锁定的两个召唤物（仅存储僵尸类型） */
    private UUID minsterId1 = null; // 第一个僵尸
    /**
     * isMinsterId1Gone and isMinsterId2Gone clear these ids lazily once their entity can no longer
     * be found alive. A new imperial cast needs both to be gone. minsterId2 stays null when
     * castImperialSword found only one zombie.
     */
    private UUID minsterId2 = null; // 第二个僵尸

    // 受难骷髅技能状态
    private int sufferingBowCooldown = 100; // 初始冷却，生成5秒后可用
    /**
     * Set to 600 only when a sacrifice actually starts. A failed 20% roll leaves it at zero, so
     * the roll repeats on the next 20-tick boundary.
     */
    private int sacrificeCooldown = 0;

    // 联天之锁状态
    private int fireballCooldown = 0;

    // 交换准备与牺牲动画相关状态
    private int swapPrepareTimer = 0;
    /**
     * While true, handleSacrificeAnimation draws one blood-ring layer every 20 ticks and
     * handleSacrificeTrigger returns at once, so only one sacrifice runs at a time.
     */
    private boolean sacrificeAnimating = false;
    private int sacrificeAnimTimer = 0;
    private int sacrificeLayer = 0;
    /**
     * Holds the chosen minions from the trigger until the third ring kills them. It is cleared
     * both when a sacrifice starts and when it ends, so no entries carry over.
     */
    private final List<LivingEntity> sacrificeTargets = new ArrayList<>(3);
    /**
     * Fixed when the sacrifice starts (18, 25 or 30) and applied in full at the end, even if some
     * targets died on their own during the rings.
     */
    private int sacrificeHealAmount = 0;

    /** 交换目标 */
    @Nullable
    private UUID swapTargetId = null;

    // 狂暴相关状态
    private boolean isEnraged = false;
    /** 狂暴自身增益计时器 */
    private int enrageEffectTimer = 0;
    /** 狂暴爆发粒子特效计时器 */
    private int enrageBurstParticleTimer = 0;
    /**
     * Only counted while isEnraged is set. Performing a burst sets it to 800; halveAllCooldowns
     * can shorten it.
     */
    private int enrageBurstCooldown = 0;
    /**
     * Reuses the 20-tick sword check interval, so proximity is rolled once per second while off
     * cooldown.
     */
    private int enrageBurstCheckTimer = SWORD_SKILL_CHECK_INTERVAL;
    /**
     * Counts down to the next fang wave after a burst. The wave code runs at the very end of the
     * tick, so waves keep coming even if the target is lost meanwhile.
     */
    private int enrageBurstFangTimer = 0;
    /**
     * 1 means the next wave is the second; after the third wave it goes back to 0. The wave damage
     * is 16 + stage × 9.
     */
    private int enrageBurstFangStage = 0;
    /**
     * Positions are captured at burst time, so later waves land where the targets stood then, not
     * where they have moved since.
     */
    private List<BlockPos> enrageBurstFangTargets = new ArrayList<>();

    // 受难骷髅技能状态机
    private int sufferingBowCheckTimer = SWORD_SKILL_CHECK_INTERVAL / 2; // 0.5秒检查一次
    /**
     * True for the 60-tick charge. handleSufferingBow hands control to tickSufferingBowCharge
     * while it is set, and the sword skill and void anchor refuse to start.
     */
    private boolean isChargingSufferingBow = false; // 正在充能
    private int sufferingBowChargeTimer = 0;
    /**
     * Set when a charge completes and consumed by the next arrow built in m_6504_. Until then no
     * new charge can begin, although sufferingBowCooldown keeps ticking down meanwhile.
     */
    private boolean sufferingBowReady = false; // 充能完成，下次射箭触发
    /**
     * The amplifier of the first effect on the potion rolled in tryStartSufferingBowCharge, or 1
     * if that potion lists no effects. It is copied into the arrow's persistent data.
     */
    private int sufferingBowPotionLevel = 1;

    /**
     * While true, handleFireballSkill runs its wind-up and burst phases, and m_6504_, the sword
     * skill, the suffering bow charge and the void anchor all hold back.
     */
    private boolean castingFireball = false;
    /**
     * Counts the 60-tick wind-up. When it reaches zero, the shot counter and delay are zeroed so
     * the first fireball goes out on the next tick.
     */
    private int fireballCastTimer = 0;
    private int fireballShootCount = 0;
    /**
     * After each shot this is set to 20, so three shots are spaced 20 ticks apart.
     */
    private int fireballShootDelay = 0;

    // ==================== 神目·无肋者突袭状态 ====================
    private enum SwordSkillState { IDLE, THROW_BOW, DRAW_SWORD, MELEE_ACTIVE, WAIT_BOW_RETURN }
    /**
     * Set to 240 when the skill starts, so it already runs down through the draw, melee and
     * bow-return phases.
     */
    private int swordSkillCooldown = 0;
    private SwordSkillState swordSkillState = SwordSkillState.IDLE;
    /**
     * A wind-up countdown. While it is positive, runSwordSkillStateMachine only decrements it and
     * does not look at the state.
     */
    private int swordSkillTimer = 0;
    /**
     * Each activation grants two bonus-damage melee hits. It is set back to 2 on start and again
     * in resetAfterSwordSkill.
     */
    private int attacksLeft = 2;
    /**
     * The WAIT_BOW_RETURN phase ends once this is null or no longer passes m_6084_.
     */
    @Nullable private ThrownBowEntity activeThrownBow = null;
    private int swordSkillCheckTimer = SWORD_SKILL_CHECK_INTERVAL;
    /**
     * Buffs last 40 ticks and are reapplied whenever this reaches zero, so they stay up without
     * gaps while the melee and bow-return phases last.
     */
    private int swordBuffTimer = 0;   // 每2秒重新施加buff的计时器
    
    // ==================== 神目·锚定之殇状态 ====================
    private int voidAnchorCooldown = 0;
    /**
     * A 40-tick cast. When it ends, shootVoidAnchor fires; the cooldown starts only at that shot.
     */
    private boolean castingVoidAnchor = false;
    private int voidAnchorCastTimer = 0;
    /**
     * Written from outside by VoidAnchorProjectile.activateAnchor on impact. applyVoidAnchorPull
     * then works around this block for activeAnchorTimer ticks.
     */
    @Nullable private BlockPos activeAnchorPos = null;
    private int activeAnchorTimer = 0;

    // ==================== 神目·不灭图腾护盾状态 ====================
    private int totemShieldCooldown = 0;
    /**
     * Set to 60 when a shield is due. decrementCooldowns lowers it before handleTotemShield runs,
     * and the totems spawn on the tick it reads 1, which is 59 ticks after it was set.
     */
    private int totemShieldPrepareTimer = 0;
    /**
     * Totems spawned by spawnTotems. While the list is non-empty, totemShieldCooldown does not
     * tick down and no new shield is prepared; the damage handler and handleTotemShield both prune
     * dead entries.
     */
    private final List<TotemOfUndyingOrbitEntity> activeTotems = new ArrayList<>();
    
    // Boss血条
    public final ServerBossEvent bossEvent;

    /**
     * Sets a fixed coloured custom name and creates the server boss bar with the red progress
     * style. m_8119_ updates the bar's progress from health each server tick.
     */
    public BossSkeletonEntity(EntityType<? extends Skeleton> type, Level level) {
        super(type, level);
        this.m_6593_(Component.m_237113_("§c§lSkeleton Wizard"));
        this.m_20340_(true);
        this.f_21364_ = 150;
        this.bossEvent = new ServerBossEvent(this.m_7770_(), BossEvent.BossBarColor.RED, BossEvent.BossBarOverlay.PROGRESS);
        this.bossEvent.m_8321_(true);
    }

    /**
     * Extends the plain skeleton attribute set by overriding four attributes with 235, 12, 0.3 and
     * 35. The boss's entity type registration must use this builder for the values to take effect.
     */
    public static AttributeSupplier.Builder m_32166_() {
        return Skeleton.m_32166_()
                .m_22268_(Attributes.f_22276_, 235.0D)
                .m_22268_(Attributes.f_22281_, 12.0D)
                .m_22268_(Attributes.f_22279_, 0.3D)
                .m_22268_(Attributes.f_22277_, 35.0D);
    }

    @Override
    protected void m_8097_() {
        // The parent's registrations must come first; the two defaults then start the boss not
        // casting and with its sword sheathed.
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_CASTING_FIREBALL, false);
        this.f_19804_.m_135372_(DATA_SWORD_SHEATHED, true);
    }

    public boolean isCastingFireball() {
        return this.f_19804_.m_135370_(DATA_CASTING_FIREBALL);
    }

    public void setCastingFireball(boolean casting) {
        this.f_19804_.m_135381_(DATA_CASTING_FIREBALL, casting);
    }

    public boolean isSwordSheathed() {
        return this.f_19804_.m_135370_(DATA_SWORD_SHEATHED);
    }

    private void setSwordSheathed(boolean sheathed) {
        this.f_19804_.m_135381_(DATA_SWORD_SHEATHED, sheathed);
    }

    /** 获取剩余可攻击次数（供渲染器使用） */
    public int getRemainingSwordAttacks() {
        // Reads the server-side counter directly; the field is not part of the synced data defined
        // above.
        return this.attacksLeft;
    }

    // ==================== 初始化 ====================

    /**
     * 在生成时设置初始装备。
     * 
     * 设置四件套、无附魔的弓，其他手持栏位为空。
     * 装备掉落概率设为0。
     */
    protected void m_213945_(RandomSource random, DifficultyInstance difficulty) {
        // 四件套
        this.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItems.RENATION_HELMET.get()));
        // The four armor pieces go into the four armor slots, and the main hand gets a plain bow.
        // The off hand is left untouched.
        this.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItems.RENATION_CHESTPLATE.get()));
        this.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItems.RENATION_LEGGINGS.get()));
        this.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItems.RENATION_BOOTS.get()));
        
        // 普通弓（无附魔）
        ItemStack bow = new ItemStack(Items.f_42411_);
        this.m_8061_(EquipmentSlot.MAINHAND, bow);
        
        // 副手和其他手持栏位为空
        // 不设置任何物品，保持默认空状态
        
        // 所有装备掉落概率设为0
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            // Zero drop chance on every slot, so no equipment is dropped; the boss's loot comes
            // from m_7472_ instead.
            this.m_21409_(slot, 0.0F);
        }
    }

    /**
     * BOSS不会因远离玩家而消失。
     */
    public boolean m_6785_(double distance) {
        // Ignores the distance, so the boss is never removed for being far from players.
        return false;
    }

    // ==================== 核心tick逻辑 ====================

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Everything below is server-only. The client still runs the parent tick above.
        if (m_9236_().f_46443_) return;

        // 更新Boss血条
        this.bossEvent.m_142711_(this.m_21223_() / this.m_21233_());

        // Cooldowns drop before any handler runs, so a cooldown that reaches zero this tick can
        // let its skill roll in the same tick.
        decrementCooldowns();
        updateEnrageState();
        handleEnrageBurstParticles();
        handlePhantomRecall();

        // 召唤池核心逻辑
        handleSummonPool();

        // 爆破幻影核心逻辑
        handlePhantomSummon();

        // 交换准备阶段逻辑
        handleSwapPreparation();

        // 处理牺牲动画
        handleSacrificeAnimation();

        // 处理受难骷髅技能充能
        handleSufferingBow();

        // 牺牲被动检查
        handleSacrificeTrigger();

        // 联天之锁核心逻辑
        handleFireballSkill();

        // 狂暴血环核心逻辑
        handleEnrageBurst();

        // 无肋者突袭核心逻辑
        handleSwordSkill();

        // 锚定之殇核心逻辑
        handleVoidAnchor();

        // 不灭图腾护盾核心逻辑
        handleTotemShield();

        // 技能分发
        LivingEntity target = this.m_5448_();
        // Only dispatchSkills needs a living target. Summons, phantoms, the sacrifice and the
        // other handlers above run with or without one.
        if (target != null && target.m_6084_()) {
            dispatchSkills();
        } else if (target != null) {
            // 目标无效，清除所有召唤物目标
            clearAllMinionTargets();
        }

        // 处理狂暴血环延迟尖牙
        handleEnrageBurstFangs();
    }

    /**
     * 递减各项冷却计时器。
     */
    private void decrementCooldowns() {
        // Every cooldown falls by one per server tick and stops at zero, so checks written as > 0
        // or <= 0 behave the same at the bottom.
        if (this.summonPoolCooldown > 0) this.summonPoolCooldown--;
        if (this.phantomCooldown > 0) this.phantomCooldown--;
        if (this.swapCooldown > 0) this.swapCooldown--;
        if (this.enrageSpeedCooldown > 0) this.enrageSpeedCooldown--;
        if (this.recallCooldown > 0) this.recallCooldown--;
        if (this.imperialCooldown > 0) this.imperialCooldown--;
        if (this.sufferingBowCooldown > 0) this.sufferingBowCooldown--;
        if (this.sacrificeCooldown > 0) this.sacrificeCooldown--;
        if (this.fireballCooldown > 0) this.fireballCooldown--;
        if (this.enrageBurstCooldown > 0) this.enrageBurstCooldown--;
        if (this.swordSkillCooldown > 0) this.swordSkillCooldown--;
        if (this.voidAnchorCooldown > 0) this.voidAnchorCooldown--;


        if (this.enrageBurstParticleTimer > 0) this.enrageBurstParticleTimer--;

        // 图腾护盾：仍有图腾存在时不消耗CD
        if (this.activeTotems.isEmpty() && this.totemShieldCooldown > 0) this.totemShieldCooldown--;
        // The totem prepare timer counts down here, so handleTotemShield only watches for it to
        // reach 1.
        if (this.totemShieldPrepareTimer > 0) this.totemShieldPrepareTimer--;
    }

    /**
     * Enraged 100 ticks, otherwise 160. trySwapWithUndead applies this at the start of the 80-tick
     * preparation, so a calm boss has 80 ticks left when the swap happens.
     */
    private int getSwapCooldown() {
        return isEnraged ? COOLDOWN_SWAP_ENRAGED : COOLDOWN_SWAP_BASE;
    }

    /**
     * Enraged 140 ticks, otherwise 200. It is applied when a charge completes, not when the arrow
     * is fired.
     */
    private int getSufferingBowCooldown() {
        return isEnraged ? COOLDOWN_SUFFERING_BOW_ENRAGED : COOLDOWN_SUFFERING_BOW_BASE;
    }

    /**
     * 获取爆破幻影冷却时间。
     * 狂暴状态下冷却时间更短，召唤更频繁。
     */
    private int getPhantomCooldown() {
        // Read when the phantoms are actually summoned, so entering enrage during the wind-up
        // already gives the shorter 220-tick cooldown.
        return isEnraged ? COOLDOWN_PHANTOM_ENRAGED : COOLDOWN_PHANTOM_BASE;
    }

    /**
     * 获取爆破幻影触发概率。
     * 狂暴状态下触发概率更高，召唤更频繁。
     */
    private float getPhantomSpawnChance() {
        // Rolled once per 100-tick check, and only after the distance and minion-count gates pass.
        return isEnraged ? 0.65f : 0.3f; // 狂暴65%，基础30%
    }

    // ==================== 召唤池与幻影系统 ====================

    /**
     * 召唤池核心逻辑。
     * 
     * 处理流程：
     * 1. 准备阶段：在召唤位置显示粒子特效
     * 2. 检测阶段：每1秒检测一次是否触发召唤
     * 3. 冷却阶段：召唤后进入冷却
     */
    private void handleSummonPool() {
        // 准备阶段：显示粒子特效，不参与其他计时
        if (summonPrepareTimer > 0) {
            // The wind-up consumes the whole handler: no cooldown or check timer moves until
            // executeSummon fires.
            summonPrepareTimer--;
            if (summonPreparePos != null && m_9236_() instanceof ServerLevel sl) {
                double x = summonPreparePos.m_123341_() + 0.5;
                double y = summonPreparePos.m_123342_() + 0.5;
                double z = summonPreparePos.m_123343_() + 0.5;
                // Three particles per tick at the centre of the chosen block mark where the
                // minions will appear.
                sl.m_8767_(ParticleTypes.f_123755_,
                        x, y, z,
                        3, 0.2, 0.2, 0.2, 0.02);
            }
            if (summonPrepareTimer <= 0) {
                executeSummon();
            }
            // Returning here keeps the check timer frozen during the wind-up. It resumes counting
            // only after the 500-tick cooldown ends.
            return;
        }
        // 冷却阶段：不参与检测
        if (summonPoolCooldown > 0) {
            return;
        }
        // 检测阶段：每1秒检测一次
        summonCheckTimer--;
        if (summonCheckTimer <= 0) {
            summonCheckTimer = SUMMON_CHECK_INTERVAL;
            // An 80% roll once per second, so a summon usually follows within a few seconds of the
            // cooldown ending.
            if (f_19796_.m_188501_() < 0.8f) {
                startSummonPreparation();
            }
        }
    }

    /**
     * 开始召唤准备阶段。
     * 所有召唤技能都需要先进入准备阶段。
     */
    private void startSummonPreparation() {
        // 每次召唤时等概率随机选择类型（0=僵尸, 1=骷髅, 2=受难骷髅）
        pendingSummonType = f_19796_.m_188503_(3);
        // Searches within 4 blocks of the boss. If all 32 tries fail, the wind-up is centred on
        // the boss's own block.
        BlockPos pos = findSafePositionAround(this.m_20183_(), 4);
        if (pos == null) pos = this.m_20183_();
        summonPreparePos = pos;
        summonPrepareTimer = SUMMON_PREPARE_TICKS;
    }

    /**
     * 执行召唤。
     * 根据待召唤类型执行相应的召唤逻辑。
     */
    private void executeSummon() {
        // executeSummon is only reached from the server tick, so this check guards the pattern
        // binding rather than filtering real calls.
        if (!(m_9236_() instanceof ServerLevel sl)) return;
        switch (pendingSummonType) {
            case 0 -> summonZombiesAndWitch(sl);
            case 1 -> summonSkeletons(sl);
            case 2 -> summonSufferingSkeletonsAndWitch(sl);
            default -> {}
        }
        // The cooldown starts after the spawn, not at the start of the wind-up, so a full cycle is
        // at least 60 + 500 ticks plus the roll delay.
        summonPoolCooldown = COOLDOWN_SUMMON_POOL; // 25秒
        summonPreparePos = null;
        // The position is cleared only after the summon helpers have used it as their centre.
        pendingSummonType = 0;
    }

    /**
     * 处理爆破幻影召唤。
     * 
     * 触发条件：
     * 1. BOSS不在冷却期
     * 2. BOSS距离目标较远（>3格）
     * 3. 同伴数量不超过上限
     * 4. 满足概率条件（基础30%，狂暴65%）
     * 
     * 狂暴状态下：
     * - 冷却时间更短（220刻 vs 280刻）
     * - 触发概率更高（65% vs 30%）
     */
    private void handlePhantomSummon() {
        // 召唤准备阶段
        if (phantomPrepareTimer > 0) {
            // During the wind-up the rest of the handler is skipped, just as in handleSummonPool.
            phantomPrepareTimer--;
            if (phantomPreparePos != null && m_9236_() instanceof ServerLevel sl) {
                // 绘制旋转的圆环粒子特效
                double x = phantomPreparePos.m_123341_() + 0.5;
                double z = phantomPreparePos.m_123343_() + 0.5;
                // 在两个高度上生成圆环
                for (int dy = 0; dy <= 1; dy++) {
                    double y = phantomPreparePos.m_123342_() + 0.2 + dy;
                    for (int i = 0; i < 4; i++) { // 4个点形成圆环
                        // Driven by game time, so the four points, 90° apart, rotate together by
                        // 0.2 radians per tick; they are drawn at two heights one block apart.
                        double angle = (m_9236_().m_46467_() * 0.2 + i * Math.PI / 2) % (Math.PI * 2);
                        double radius = 0.4; // 小半径，形成紧凑圆环
                        double offsetX = Math.cos(angle) * radius;
                        double offsetZ = Math.sin(angle) * radius;
                        sl.m_8767_(ParticleTypes.f_123796_,
                                x + offsetX, y + 1.0, z + offsetZ,
                                1, 0.0, 0.02, 0.0, 0.01);
                    }
                }
            }
            if (phantomPrepareTimer <= 0) {
                // The cast is safe because this handler only runs after the server-side check in
                // m_8119_.
                summonExplodingPhantoms((ServerLevel) m_9236_());
                phantomCooldown = getPhantomCooldown(); // 冷却时间根据是否狂暴调整
                phantomPreparePos = null;
            }
            return;
        }

        // 检查冷却
        if (phantomCooldown > 0) return;

        phantomCheckTimer--;
        if (phantomCheckTimer <= 0) {
            phantomCheckTimer = PHANTOM_CHECK_INTERVAL;
            LivingEntity target = this.m_5448_();
            // Squared distance over 9, i.e. the target is more than 3 blocks away. Phantoms are
            // only raised against a target at range.
            if (target != null && this.m_20280_(target) > 9.0) {
                // countAllMinions includes lifeline spirits and earlier phantoms. With 8 or more
                // tagged minions nearby, no phantom wind-up starts.
                int totalMinions = countAllMinions();
                if (totalMinions < MAX_PHANTOM_SUMMONS && f_19796_.m_188501_() < getPhantomSpawnChance()) {
                    // 开始召唤准备（与僵尸/骷髅一致）
                    startPhantomPreparation();
                }
            }
        }
    }

    /**
     * 开始幻影召唤准备阶段。
     * 与僵尸/骷髅一致，先进入准备阶段。
     */
    private void startPhantomPreparation() {
        // Uses the same 4-block search and fallback as the summon pool. summonExplodingPhantoms
        // later reads phantomPreparePos as its centre.
        BlockPos pos = findSafePositionAround(this.m_20183_(), 4);
        if (pos == null) pos = this.m_20183_();
        phantomPreparePos = pos;
        phantomPrepareTimer = PHANTOM_PREPARE_TICKS;
    }

    // ==================== 交换准备阶段逻辑 ====================

    private void handleSwapPreparation() {
        // Runs only while a preparation is pending. trySwapWithUndead sets both the timer and the
        // target id together.
        if (swapPrepareTimer > 0 && swapTargetId != null) {
            swapPrepareTimer--;
            // 绘制粒子连线
            if (m_9236_() instanceof ServerLevel sl) {
                // The target is looked up by UUID every tick, so it stays valid across its own
                // movement and is only lost once it is no longer found alive.
                Entity target = sl.m_8791_(swapTargetId);
                if (target != null && target.m_6084_()) {
                    // The line runs from the boss's mid-height to the target's mid-height at
                    // 0.8-block spacing and is redrawn each tick to follow both.
                    drawParticleLine(sl, this.m_20182_().m_82520_(0, this.m_20206_()/2f, 0),
                            target.m_20182_().m_82520_(0, target.m_20206_()/2f, 0),
                            ParticleTypes.f_123771_, 0.8);
                } else {
                    // 目标无效，取消交换
                    swapPrepareTimer = 0;
                    swapTargetId = null;
                }
            }
            if (swapPrepareTimer <= 0 && swapTargetId != null) {
                // 准备结束，执行交换
                if (m_9236_() instanceof ServerLevel sl) {
                    Entity target = sl.m_8791_(swapTargetId);
                    // The boss's current spot is checked again with isSafePosition, because the
                    // boss may have moved during the 80 ticks.
                    if (target instanceof LivingEntity livingTarget && livingTarget.m_6084_() && isSafePosition(sl, this.m_20183_())) {
                        Vec3 bossPos = this.m_20182_();
                        Vec3 targetPos = livingTarget.m_20182_();
                        // Both positions are read before either teleport, so each entity lands
                        // exactly where the other stood.
                        this.m_6021_(targetPos.f_82479_, targetPos.f_82480_, targetPos.f_82481_);
                        livingTarget.m_6021_(bossPos.f_82479_, bossPos.f_82480_, bossPos.f_82481_);
                    }
                }
                // Cleared whether or not the swap happened, so a failed final check simply ends
                // the attempt.
                swapTargetId = null;
            }
        }
    }

    /**
     * 在两个点之间绘制粒子连线。
     * 
     * 使用指定的粒子类型在起点和终点之间绘制一条直线。
     * 
     * @param sl 服务器级别
     * @param start 起点坐标
     * @param end 终点坐标
     * @param particle 粒子类型
     * @param spacing 粒子间距（格）
     */
    private void drawParticleLine(ServerLevel sl, Vec3 start, Vec3 end, ParticleOptions particle, double spacing) {
        // A zero-length line gives dist 0 and the loop body never runs.
        Vec3 dir = end.m_82546_(start);
        double dist = dir.m_82553_();
        Vec3 normalized = dir.m_82541_();
        // Particles go at 0, spacing, 2×spacing… up to but not including the end. A 2-block line
        // at 0.8 spacing gets points at 0, 0.8 and 1.6.
        for (double d = 0; d < dist; d += spacing) {
            Vec3 pos = start.m_82549_(normalized.m_82490_(d));
            sl.m_8767_(particle, pos.f_82479_, pos.f_82480_, pos.f_82481_, 1, 0, 0, 0, 0);
        }
    }

    // ==================== 牺牲技能动画逻辑 ====================

    private void handleSacrificeAnimation() {
        // Started only by handleSacrificeTrigger, which sets the timer to 20 and the layer to 0.
        if (!sacrificeAnimating) return;
        sacrificeAnimTimer--;
        // The trigger runs later in the tick than this handler, so the first ring appears 20 ticks
        // after the trigger, the second at 40 and the third, with the kills, at 60.
        if (sacrificeAnimTimer <= 0) {
            sacrificeAnimTimer = SACRIFICE_LAYER_DELAY;
            if (sacrificeLayer < 3) {
                for (LivingEntity e : sacrificeTargets) {
                    if (e.m_6084_()) {
                        // Layer 0, 1 and 2 rings rise by 0.6 blocks each. Dead targets are skipped
                        // but kept in the list.
                        playBloodRing(e, sacrificeLayer);
                    }
                }
                sacrificeLayer++;
                if (sacrificeLayer >= 3) {
                    boolean hasMinster = false;
                    for (LivingEntity e : sacrificeTargets) {
                        if (e.m_6084_()) {
                            // Matches the exact name string that applyMinsterBuffs gives to
                            // imperial zombies, so sacrificing one also grants the two 160-tick
                            // effects below.
                            if (e.m_7770_() != null && e.m_7770_().getString().equals("§6§lMinster")) {
                                hasMinster = true;
                            }
                            // Only targets still alive at the third ring are passed to m_6074_.
                            e.m_6074_();
                        }
                    }
                    // The heal uses the amount fixed at the trigger, whatever number of targets
                    // survived to this point.
                    m_5634_(sacrificeHealAmount);
                    if (hasMinster) {
                        this.m_7292_(new MobEffectInstance(ModEffects.ARCHERY_BOOST.get(), 160, 2));
                        this.m_7292_(new MobEffectInstance(ModEffects.ANTIREGENERATION.get(), 160, 2));
                    }
                    // Clearing the list and the heal amount here lets handleSacrificeTrigger start
                    // a fresh sacrifice once its 600-tick cooldown ends.
                    sacrificeAnimating = false;
                    sacrificeTargets.clear();
                    sacrificeHealAmount = 0;
                }
            }
        }
    }

    /**
     * Takes the level from the entity, not the boss, so the ring appears in whatever level the
     * minion is in.
     */
    private void playBloodRing(LivingEntity entity, int layer) {
        if (!(entity.m_9236_() instanceof ServerLevel sl)) return;
        double x = entity.m_20185_();
        double z = entity.m_20189_();
        double yBase = entity.m_20186_() + layer * 0.6;
        double radius = 0.7;
        // 20 points evenly spaced on a 0.7-block circle, 18° apart.
        for (int i = 0; i < 20; i++) {
            double angle = (i / 20.0) * Math.PI * 2;
            double px = x + Math.cos(angle) * radius;
            double pz = z + Math.sin(angle) * radius;
            sl.m_8767_(ParticleTypes.f_123798_, px, yBase, pz, 1, 0, 0, 0, 0);
        }
    }

    // ==================== 联天之锁技能逻辑 ====================

    private void handleFireballSkill() {
        if (castingFireball) {
            // Swings the main hand every 12 game ticks for as long as the skill lasts, including
            // the shooting phase.
            if (m_9236_().m_46467_() % 12 == 0) {
                this.m_6674_(InteractionHand.MAIN_HAND);
            }
            if (fireballCastTimer > 0) {
                fireballCastTimer--;
                if (m_9236_() instanceof ServerLevel sl) {
                    double x = this.m_20185_();
                    double y = this.m_20186_() + this.m_20206_() + 0.5;
                    double z = this.m_20189_();
                    for (int i = 0; i < 8; i++) {
                        // Eight points 45° apart on a 0.5-block ring above the head. The ring's
                        // angle advances with game time, so it spins.
                        double angle = (m_9236_().m_46467_() * 0.3 + i * Math.PI / 4);
                        double px = x + Math.cos(angle) * 0.5;
                        double pz = z + Math.sin(angle) * 0.5;
                        sl.m_8767_(ParticleTypes.f_123744_, px, y, pz, 1, 0, 0.05, 0, 0.01);
                    }
                }
                if (fireballCastTimer <= 0) {
                    // Resetting the delay to 0 lets the next tick's decrement go to −1 and fire
                    // the first shot immediately.
                    fireballShootCount = 0;
                    fireballShootDelay = 0;
                }
            } else {
                // Shots go out one tick after the wind-up and then 20 ticks apart. On the tick
                // after the third shot the skill ends and the 320-tick cooldown begins.
                if (fireballShootCount < 3) {
                    fireballShootDelay--;
                    if (fireballShootDelay <= 0) {
                        shootFireball();
                        fireballShootCount++;
                        fireballShootDelay = 20;
                    }
                } else {
                    castingFireball = false;
                    setCastingFireball(false);
                    fireballCooldown = COOLDOWN_FIREBALL;
                }
            }
        } else {
            if (fireballCooldown > 0) return;
            // 当神目无肋者在挥舞长剑时不远程释放联天之锁
            if (swordSkillState != SwordSkillState.IDLE) return;
            // Rolls 30% only on game ticks divisible by 20, so at most once a second. No target is
            // required to start; shootFireball skips shots when there is none.
            if (m_9236_().m_46467_() % 20 == 0) {
                if (f_19796_.m_188501_() < 0.3f) {
                    startFireballSkill();
                }
            }
        }
    }

    private void startFireballSkill() {
        castingFireball = true;
        setCastingFireball(true);
        // The 60-tick wind-up. fireballShootDelay is reset later, when the wind-up ends.
        fireballCastTimer = 60;
        fireballShootCount = 0;
    }

    private void shootFireball() {
        LivingEntity target = this.m_5448_();
        if (target == null) return;

        // Aims at 20% of the target's height above its feet and normalises the vector from the
        // boss's m_146892_ point.
        Vec3 targetPos = target.m_20182_().m_82520_(0, target.m_20206_() * 0.2, 0);
        Vec3 shootDir = targetPos.m_82546_(this.m_146892_()).m_82541_();

        SkeletonWizardFireball fireball = new SkeletonWizardFireball(m_9236_(), this,
                shootDir.f_82479_, shootDir.f_82480_, shootDir.f_82481_);
        // Placed half a block along the shot direction from m_146892_ so the fireball starts
        // outside the boss's box.
        fireball.m_146884_(this.m_146892_().m_82549_(shootDir.m_82490_(0.5)));

        m_9236_().m_7967_(fireball);
    }

    // ==================== 技能调度 ====================

    private void dispatchSkills() {
        // dispatchSkills is only called from the server branch of m_8119_, so this cast holds.
        ServerLevel sl = (ServerLevel) m_9236_();

        // 发动帝王之剑 - 需要狂暴且上一批被强化的召唤物均已不在
        if (isEnraged && imperialCooldown <= 0) {
            // Requires both earlier imperial zombies to be gone. The lookups also null out any ids
            // that no longer resolve.
            if (areBothMinstersGone(sl)) {
                castImperialSword(sl);
                // The 1000-tick cooldown is set even if castImperialSword finds no zombie to buff.
                imperialCooldown = COOLDOWN_IMPERIAL; // 50秒 - 帝王之剑的专属CD
            }
        }
    }

    // ==================== 牺牲技能触发 ====================

    private void handleSacrificeTrigger() {
        // Rolls once per 20 game ticks, and only while off cooldown and not mid-animation.
        if (sacrificeCooldown > 0) return;
        if (sacrificeAnimating) return;
        if (m_9236_().m_46467_() % 20 != 0) return;

        List<LivingEntity> minions = getMinions();
        // 过滤掉生命链接灵（LifelineSpiritEntity）
        minions.removeIf(entity -> entity instanceof LifelineSpiritEntity);
        int minionCount = minions.size();
        if (minionCount == 0) return;

        float hpRatio = m_21223_() / m_21233_();

        int requiredCount;
        int healAmount;

        // Branches are tried lowest health first, so only the first that fits is used. At a 0.15
        // ratio with 5 minions, the first fails on health and the second fits: 2 minions for 25
        // health. At 0.05 with 5 minions, only 1 is taken.
        if (hpRatio < 0.1 && minionCount >= 1) {
            requiredCount = 1;
            healAmount = 18;
        } else if (hpRatio < 0.2 && minionCount >= 2) {
            requiredCount = 2;
            healAmount = 25;
        } else if (hpRatio < SACRIFICE_HEALTH_RATIO && minionCount >= 3) {
            requiredCount = 3;
            healAmount = 30;
        } else {
            return;
        }

        // 20% per eligible roll. On a miss, nothing is reserved and the cooldown stays at zero.
        if (f_19796_.m_188501_() < 0.2f) {
            sacrificeTargets.clear();
            List<LivingEntity> pool = new ArrayList<>(minions);
            var rand = this.f_19796_;
            // Draws without replacement from a copy, so no minion is picked twice and the minions
            // list is left intact.
            for (int i = 0; i < requiredCount && !pool.isEmpty(); i++) {
                int index = rand.m_188503_(pool.size());
                sacrificeTargets.add(pool.remove(index));
            }
            sacrificeHealAmount = healAmount;
            sacrificeAnimating = true;
            sacrificeAnimTimer = SACRIFICE_LAYER_DELAY;
            sacrificeLayer = 0;
            // The cooldown starts when the animation begins, so 60 of its 600 ticks pass during
            // the rings.
            sacrificeCooldown = COOLDOWN_SACRIFICE;
        }
    }

    // ==================== 受难者技能逻辑 ====================

    private void handleSufferingBow() {
        // 如果神目正在运行突袭技能导致状态非IDLE，则本技能整体后延
        if (swordSkillState != SwordSkillState.IDLE) return;

        // While the sword skill is active this handler returned above, so a charge in progress
        // pauses with its timer frozen.
        if (isChargingSufferingBow) {
            // 正在充能
            tickSufferingBowCharge();
            return;
        }

        // Once charged, the boss waits for m_6504_ to consume the flag; the charge timer and check
        // timer stay still until then.
        if (sufferingBowReady) return; // 已经充能好了，等待下一次射击触发

        if (sufferingBowCooldown > 0) return;

        // check if can start charging
        sufferingBowCheckTimer--;
        // Checked every 10 ticks with a 30% roll, so a charge usually starts within a few seconds
        // of the cooldown ending.
        if (sufferingBowCheckTimer <= 0) {
            sufferingBowCheckTimer = SWORD_SKILL_CHECK_INTERVAL / 2; // 0.5秒检查一次
            if (f_19796_.m_188501_() < 0.3f) {
                tryStartSufferingBowCharge();
            }
        }
    }

    private void tryStartSufferingBowCharge() {
        // Skips this roll while the fireball skill is casting; the check timer has already been
        // reset, so the next try is 10 ticks later.
        if (castingFireball) return;
        // 随机选择一种药水
        Potion chosenPotion;
        // One of three potions is chosen with equal chance; only its first effect's level is kept.
        switch (f_19796_.m_188503_(3)) {
            case 0 -> chosenPotion = ModPotions.STRONGER2_PURE_DAMAGE_POTION.get();
            case 1 -> chosenPotion = ModPotions.STRONGER3_PURE_DAMAGE_POTION.get();
            default -> chosenPotion = Potions.f_43620_;
        }
        
        // 获取药水强度等级
        int potionLvl = 1;
        List<MobEffectInstance> effects = chosenPotion.m_43488_();
        if (!effects.isEmpty()) {
            potionLvl = effects.get(0).m_19564_();
        }
        this.sufferingBowPotionLevel = potionLvl;
        
        isChargingSufferingBow = true;
        // A 60-tick charge. tickSufferingBowCharge draws particles each tick and finishes the
        // charge.
        sufferingBowChargeTimer = 60;
    }

    private void tickSufferingBowCharge() {
        sufferingBowChargeTimer--;
        if (m_9236_() instanceof ServerLevel sl) {
            double x = this.m_20185_();
            double y = this.m_20186_() + this.m_20206_() / 2.0;
            double z = this.m_20189_();
            
            // 15 particles per tick, scattered in a 1.5 × 2 × 1.5 box around the boss's
            // mid-height.
            for (int i = 0; i < 15; i++) {
                double offsetX = (f_19796_.m_188500_() - 0.5) * 1.5;
                double offsetY = (f_19796_.m_188500_() - 0.5) * 2.0;
                double offsetZ = (f_19796_.m_188500_() - 0.5) * 1.5;
                sl.m_8767_(ParticleTypes.f_123809_, x + offsetX, y + offsetY, z + offsetZ, 1, 0, 0, 0, 0);
            }
        }
        if (sufferingBowChargeTimer <= 0) {
            isChargingSufferingBow = false;
            sufferingBowReady = true;
            // The cooldown is locked in when the charge completes, so it can run out before the
            // charged arrow is fired.
            sufferingBowCooldown = getSufferingBowCooldown(); // 充能完毕直接锁定总CD
            // Restarts the check interval so a new charge never begins on the same tick the
            // cooldown expires.
            sufferingBowCheckTimer = SWORD_SKILL_CHECK_INTERVAL / 2;
        }
    }

    // ==================== 狂暴状态管理 ====================

    private void updateEnrageState() {
        // Latches once health falls under 120. Nothing in the tick path sets it back to false;
        // only loading from NBT can.
        if (!isEnraged && m_21223_() < ENRAGE_HEALTH_THRESHOLD) {
            isEnraged = true;
            // Also starts the 40-tick particle burst and applies the one-time effect to everything
            // near the boss on the tick of entry.
            enrageBurstParticleTimer = 40;
            applyEnrageHungerOnNearby();
        }
        if (isEnraged) {
            // Counts to 100 and then reapplies the self effects, so they first appear 100 ticks
            // after enraging.
            enrageEffectTimer++;
            if (enrageEffectTimer >= ENRAGE_EFFECT_INTERVAL) {
                enrageEffectTimer = 0;
                applySelfEnrageEffects();
            }
        } else {
            enrageEffectTimer = 0;
        }
    }

    /**
     * 狂暴时在身边随机生成大量粒子。
     */
    private void handleEnrageBurstParticles() {
        // The timer itself is decremented in decrementCooldowns; this only draws while it is
        // positive, 30 particles per tick.
        if (enrageBurstParticleTimer <= 0) return;
        if (!(m_9236_() instanceof ServerLevel sl)) return;
        // 在周围随机位置生成大量粒子
        for (int i = 0; i < 30; i++) {
            // Offsets span ±3 blocks horizontally and 0 to 3 blocks upward from the boss's feet.
            double offsetX = (f_19796_.m_188500_() - 0.5) * 6.0;
            double offsetY = f_19796_.m_188500_() * 3.0;
            double offsetZ = (f_19796_.m_188500_() - 0.5) * 6.0;
            sl.m_8767_(ParticleTypes.f_123755_, this.m_20185_() + offsetX, this.m_20186_() + offsetY,
                    this.m_20189_() + offsetZ, 1, 0, 0, 0, 0.02);
        }
    }

    private void applyEnrageHungerOnNearby() {
        if (!(m_9236_() instanceof ServerLevel sl)) return;
        // The box is the boss's box grown by 3 blocks on every side. Every living entity in it
        // except the boss, own minions included, gets the 18000-tick effect at amplifier 2.
        AABB area = this.m_20191_().m_82400_(3.0);
        List<LivingEntity> entities = sl.m_6443_(LivingEntity.class, area, e -> e.m_6084_() && e != this);
        for (LivingEntity entity : entities) {
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 18000, 2, false, true, true));
        }
    }

    private void applySelfEnrageEffects() {
        // Buff时间=检测间隔+1，防止闪烁
        int duration = ENRAGE_EFFECT_INTERVAL + 1;
        this.m_7292_(new MobEffectInstance(MobEffects.f_19600_, duration, 0, false, false, true));
        this.m_7292_(new MobEffectInstance(ModEffects.ANTIREGENERATION.get(), duration, 0, false, false, true));
        this.m_7292_(new MobEffectInstance(MobEffects.f_19606_, duration, 0, false, false, true));
        this.m_7292_(new MobEffectInstance(MobEffects.f_19596_, duration, 0, false, false, true));
    }

    // ==================== 幻影召回技能逻辑 ====================

    private void handlePhantomRecall() {
        // Runs without a target. The first recall happens 330 ticks after spawn, then every 660
        // ticks, and halveAllCooldowns can shorten the wait.
        if (recallCooldown <= 0) {
            recallAllPhantoms();
            recallCooldown = COOLDOWN_RECALL;
        }
    }

    // ==================== 受击响应 ====================

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // ---------- 不灭图腾吸收 ----------
        if (!m_9236_().f_46443_ && !activeTotems.isEmpty()) {
            // Shield absorption runs before the parent's damage handling, so an absorbed hit never
            // reaches health, the swap or the speed boost.
            long currentTick = m_9236_().m_46467_();
            TotemOfUndyingOrbitEntity absorber = null;
            List<TotemOfUndyingOrbitEntity> toRemove = new ArrayList<>();
            for (TotemOfUndyingOrbitEntity totem : activeTotems) {
                if (!totem.m_6084_()) {
                    toRemove.add(totem);
                    continue;
                }
                // The threshold falls by 6 for every full 200 ticks a totem has existed. At 450
                // ticks, tens = 2, so only hits of 13 or more are absorbed. At 1000 ticks the
                // threshold is −5 and the totem is discarded.
                long existed = currentTick - totem.getBirthTick();
                int tens = (int)(existed / 200L);
                int remaining = 25 - 6 * tens;
                if (remaining <= 0) {
                    toRemove.add(totem);
                    totem.m_146870_();
                    continue;
                }
                // A hit below every totem's threshold passes through untouched. Only the first
                // totem whose threshold is met absorbs the hit, and the loop stops there.
                if (amount >= remaining) {
                    absorber = totem;
                    break;
                }
            }
            // Removal is collected and done after the loop so the list is not modified while it is
            // being iterated.
            activeTotems.removeAll(toRemove);
            if (absorber != null) {
                spawnGoldenBurstAtTotem(absorber);
                absorber.m_146870_();
                activeTotems.remove(absorber);
                // Returning false reports the hit as not applied. The totem is spent, and
                // totemShieldCooldown only resumes once the list is empty.
                return false; // 伤害被完全吸收
            }
        }

        // ---------- 受击响应 ----------
        boolean wasHurt = super.m_6469_(source, amount);
        // The swap and speed-boost reactions are server-only. Clients just return the parent
        // result.
        if (m_9236_().f_46443_) return wasHurt;

        // 受到超过0.8点伤害时尝试交换
        if (wasHurt && amount > 0.8f && swapCooldown <= 0 && swapPrepareTimer <= 0) {
            trySwapWithUndead();
        }
        // 受到超过4点伤害时施加全体加速
        if (wasHurt && amount > 4.0f) {
            // Hits over 4 damage boost all nearby minions at most once per 360 ticks;
            // halveAllCooldowns can shorten that.
            if (enrageSpeedCooldown <= 0) {
                applySpeedBoostToAllMinions();
                enrageSpeedCooldown = COOLDOWN_ENRAGE_SPEED;
            }
        }

        return wasHurt;
    }

    // ==================== 召唤物归属防 backstab ====================

    @Override
    public void m_6703_(@Nullable LivingEntity lastHurtByMob) {
        // 如果攻击者是Boss自己的召唤物，则忽略，避免互相仇恨
        if (lastHurtByMob != null && isMyMinion(lastHurtByMob)) {
            // Hits from the boss's own minions are not recorded as the last attacker, so friendly
            // fire does not turn the boss on its minions.
            return;
        }
        super.m_6703_(lastHurtByMob);
    }

    // ==================== 交换技能逻辑 ====================

    private void trySwapWithUndead() {
        // Guards against starting a second preparation while one is pending.
        if (swapPrepareTimer > 0 || swapTargetId != null) return;
        ServerLevel sl = (ServerLevel) m_9236_();
        AABB searchBox = this.m_20191_().m_82400_(SWAP_SEARCH_RADIUS);
        // 排除爆破幻影，只能与其他亡灵交换
        List<LivingEntity> nearbyUndead = sl.m_6443_(LivingEntity.class, searchBox,
                e -> e != this && e.m_6084_() && e.m_6336_() == MobType.f_21641_ && !(e instanceof ExplodingPhantomEntity));
        if (nearbyUndead.isEmpty()) return;
        LivingEntity swapTarget = nearbyUndead.get(sl.m_213780_().m_188503_(nearbyUndead.size()));
        // If the boss's own spot fails isSafePosition, nothing starts and no cooldown is spent.
        if (isSafePosition(sl, this.m_20183_())) {
            // 启动交换准备阶段
            swapTargetId = swapTarget.m_20148_();
            swapPrepareTimer = SWAP_PREPARE_TICKS;
            // The cooldown starts with the preparation. With the 160-tick base, 80 ticks remain
            // when the swap completes.
            swapCooldown = getSwapCooldown(); // 8秒或5秒（狂暴）
        }
    }

    private boolean isSafePosition(ServerLevel level, BlockPos pos) {
        // A position counts as safe when the block below fails m_60795_ and the feet and head
        // blocks both pass it, the same test findSafePositionAround uses for its walk down.
        return !level.m_8055_(pos.m_7495_()).m_60795_() &&
               level.m_8055_(pos).m_60795_() &&
               level.m_8055_(pos.m_7494_()).m_60795_();
    }

    // ==================== 召唤物管理 ====================

    private void applySpeedBoostToAllMinions() {
        ServerLevel sl = (ServerLevel) m_9236_();
        AABB searchBox = this.m_20191_().m_82400_(MINION_SEARCH_RADIUS);
        // Every owned minion within 50 blocks, lifeline spirits and phantoms included, gets the
        // 240-tick effect at amplifier 2.
        List<LivingEntity> minions = sl.m_6443_(LivingEntity.class, searchBox, this::isMyMinion);
        for (LivingEntity minion : minions) {
            minion.m_7292_(new MobEffectInstance(MobEffects.f_19596_, SPEED_BOOST_DURATION, 2, false, true, true));
        }
    }

    private void recallAllPhantoms() {
        ServerLevel sl = (ServerLevel) m_9236_();
        AABB searchBox = this.m_20191_().m_82400_(MINION_SEARCH_RADIUS);
        List<ExplodingPhantomEntity> phantoms = sl.m_6443_(ExplodingPhantomEntity.class, searchBox, this::isMyMinion);
        if (phantoms.isEmpty()) return;
        for (ExplodingPhantomEntity phantom : phantoms) {
            // Each phantom gets its own random spot within 5 blocks, so they spread around the
            // boss instead of stacking.
            BlockPos safePos = findSafePositionAround(this.m_20183_(), RECALL_RADIUS);
            if (safePos != null) {
                phantom.m_6021_(safePos.m_123341_() + 0.5, safePos.m_123342_(), safePos.m_123343_() + 0.5);
            } else {
                phantom.m_6021_(this.m_20185_(), this.m_20186_(), this.m_20189_());
            }
            // Each recalled phantom gets a 40-tick effect at amplifier 3.
            phantom.m_7292_(new MobEffectInstance(MobEffects.f_19606_, RESISTANCE_DURATION, 3, false, true, true));
        }
    }

    @Nullable
    private BlockPos findSafePositionAround(BlockPos center, int radius) {
        ServerLevel level = (ServerLevel) m_9236_();
        var random = level.m_213780_();
        for (int attempt = 0; attempt < 32; attempt++) {
            // nextInt(2r + 1) − r gives offsets from −r to r inclusive; for radius 4, nextInt(9) −
            // 4 spans −4..4.
            int dx = random.m_188503_(radius * 2 + 1) - radius;
            int dz = random.m_188503_(radius * 2 + 1) - radius;
            BlockPos pos = center.m_7918_(dx, 0, dz);
            BlockPos ground = pos;
            // Walks down from the centre's height while blocks pass m_60795_, stopping at the
            // first that does not or at the level's m_141937_ height.
            while (ground.m_123342_() > level.m_141937_() && level.m_8055_(ground).m_60795_()) {
                ground = ground.m_7495_();
            }
            // Reaching the bottom means the column was open all the way down, so that attempt is
            // dropped.
            if (ground.m_123342_() > level.m_141937_()) {
                BlockPos entityPos = ground.m_7494_();
                if (level.m_8055_(entityPos).m_60795_() &&
                    level.m_8055_(entityPos.m_7494_()).m_60795_()) {
                    // The block above the floor and the one above that must both pass the test,
                    // leaving two blocks of room.
                    return entityPos;
                }
            }
        }
        // Null after 32 failed tries; every caller falls back to the boss's own position.
        return null;
    }

    /**
     * 统计所有召唤物数量的通用方法。
     */
    private int countAllMinions() {
        // Counts every tagged minion within 50 blocks, including phantoms and lifeline spirits.
        return getMinions().size();
    }

    /**
     * 统计指定类型召唤物数量的通用方法。
     */
    private int countMinionsOfType(Class<? extends LivingEntity> clazz) {
        ServerLevel sl = (ServerLevel) m_9236_();
        AABB searchBox = this.m_20191_().m_82400_(MINION_SEARCH_RADIUS);
        // Class-filtered, so subclasses of the given class are counted too.
        return sl.m_6443_(clazz, searchBox, this::isMyMinion).size();
    }

    private int countSkeletonMinions() {
        // 统计所有骷髅类生物（AbstractSkeleton 涵盖 Skeleton、Stray、WitherSkeleton）
        return countMinionsOfType(AbstractSkeleton.class);
    }

    private List<LivingEntity> getMinions() {
        AABB searchBox = this.m_20191_().m_82400_(MINION_SEARCH_RADIUS);
        // Returns a fresh list that callers may modify, as handleSacrificeTrigger does with
        // removeIf.
        return m_9236_().m_6443_(LivingEntity.class, searchBox, this::isMyMinion);
    }

    private void bindMinion(LivingEntity minion) {
        if (minion == null) return;
        // The tag is written before anything else, so the minion counts as owned for isMyMinion
        // even when no target is set below.
        minion.getPersistentData().m_128362_("BossOwner", this.m_20148_());
        LivingEntity bossTarget = this.m_5448_();
        // With no living boss target, the minion spawns with its ownership tag but no target.
        if (bossTarget == null || !bossTarget.m_6084_()) {
            return;
        }
        // Mobs get their target set directly; other living entities instead get the boss's target
        // recorded via m_6703_.
        if (minion instanceof Mob mob) {
            mob.m_6710_(bossTarget);
        } else {
            minion.m_6703_(bossTarget);
        }
    }

    public boolean isMyMinion(LivingEntity entity) {
        if (entity == null || entity == this) return false;
        var data = entity.getPersistentData();
        // Ownership rests on the persisted UUID tag, so it survives reloads and works for any
        // entity type. The boss itself is never its own minion.
        return data.m_128403_("BossOwner") && data.m_128342_("BossOwner").equals(this.m_20148_());
    }

    /** 清除所有召唤物的战斗目标 */
    private void clearAllMinionTargets() {
        // Clears the boss's own target as well as that of every owned Mob within 50 blocks.
        this.m_6710_(null);
        ServerLevel sl = (ServerLevel) m_9236_();
        AABB searchBox = this.m_20191_().m_82400_(MINION_SEARCH_RADIUS);
        List<Mob> minions = sl.m_6443_(Mob.class, searchBox, this::isMyMinion);
        for (Mob minion : minions) {
            minion.m_6710_(null);
        }
    }

    // ==================== 召唤逻辑 ====================

    private void summonZombiesAndWitch(ServerLevel sl) {
        // Centres on the wind-up block when set, otherwise on the boss.
        Vec3 center = summonPreparePos != null ? Vec3.m_82512_(summonPreparePos) : this.m_20182_();
        int currentZombies = countMinionsOfType(Zombie.class);
        // Spawns up to 4 zombies, limited by the cap of 13. With 11 already present only 2 spawn;
        // with 13 or more the count is zero or negative and the loop does not run.
        int zombiesToSpawn = Math.min(4, MAX_ZOMBIES - currentZombies);
        for (int i = 0; i < zombiesToSpawn; i++) {
            Zombie zombie = new Zombie(EntityType.f_20501_, sl);
            positionNearby(zombie, center);
            equipIronArmorAndSword(zombie);
            applyEnrageBuffs(zombie);
            // Binding happens before the spawn call, so the ownership tag and target are in place
            // when the entity enters the world.
            bindMinion(zombie);
            sl.m_7967_(zombie);
        }
        int currentWitches = countMinionsOfType(BloodWitchEntity.class);
        // At most one blood witch per summon, and only while fewer than 3 exist.
        if (currentWitches < MAX_BLOOD_WITCHES) {
            BloodWitchEntity bloodWitch = new BloodWitchEntity(ModEntities.BLOOD_WITCH.get(), sl);
            positionNearby(bloodWitch, center);
            equipIronArmorAndSword(bloodWitch);
            applyEnrageBuffs(bloodWitch);
            bindMinion(bloodWitch);
            sl.m_7967_(bloodWitch);
        }
    }

    private void summonSkeletons(ServerLevel sl) {
        Vec3 center = summonPreparePos != null ? Vec3.m_82512_(summonPreparePos) : this.m_20182_();
        int currentSkeletons = countSkeletonMinions();
        // The cap counts every owned AbstractSkeleton subclass within 50 blocks, e.g. 14 present
        // leaves room for 1.
        int skeletonsToSpawn = Math.min(3, MAX_SKELETONS - currentSkeletons);
        for (int i = 0; i < skeletonsToSpawn; i++) {
            AbstractSkeleton skeleton = createRandomSkeleton(sl);
            positionNearby(skeleton, center);
            equipChainArmorAndPowerBow(skeleton);
            applyEnrageBuffs(skeleton);
            bindMinion(skeleton);
            sl.m_7967_(skeleton);
        }
        // Both skeleton summon variants then top up lifeline spirits around the same centre.
        trySummonLifelineSpirits(center);
    }

    /**
     * 生成 3 个带弓的受难骷髅；血巫未达上限时再生成 1 个带剑的血巫。
     * 召唤结束后也尝试补充生命链接灵。
     */
    private void summonSufferingSkeletonsAndWitch(ServerLevel sl) {
        Vec3 center = summonPreparePos != null ? Vec3.m_82512_(summonPreparePos) : this.m_20182_();
        // 生成 3 个带弓的受难骷髅
        for (int i = 0; i < 3; i++) {
            SufferingSkeletonEntity suffering = new SufferingSkeletonEntity(ModEntities.SUFFERING_SKELETON.get(), sl);
            positionNearby(suffering, center);
            equipIronArmorAndBow(suffering);
            applyEnrageBuffs(suffering);
            bindMinion(suffering);
            sl.m_7967_(suffering);
        }
        int currentWitches = countMinionsOfType(BloodWitchEntity.class);
        if (currentWitches < MAX_BLOOD_WITCHES) {
            BloodWitchEntity bloodWitch = new BloodWitchEntity(ModEntities.BLOOD_WITCH.get(), sl);
            positionNearby(bloodWitch, center);
            equipIronArmorAndSword(bloodWitch);
            applyEnrageBuffs(bloodWitch);
            bindMinion(bloodWitch);
            sl.m_7967_(bloodWitch);
        }
        trySummonLifelineSpirits(center);
    }

    /**
     * 给受难骷髅发放铁盔甲和弓：
     *  - 弓的附魔等级：普通 Ⅲ，狂暴 Ⅳ。
     */
    private void equipIronArmorAndBow(LivingEntity entity) {
        // The four iron-armor items go into the four armor slots; the bow's enchantment level
        // depends on isEnraged at summon time.
        entity.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42468_));
        entity.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42469_));
        entity.m_8061_(EquipmentSlot.LEGS, new ItemStack(Items.f_42470_));
        entity.m_8061_(EquipmentSlot.FEET, new ItemStack(Items.f_42471_));
        ItemStack bow = new ItemStack(Items.f_42411_);
        int powerLevel = isEnraged ? 4 : 3;
        bow.m_41663_(Enchantments.f_44988_, powerLevel);
        entity.m_8061_(EquipmentSlot.MAINHAND, bow);
    }

    /**
     * 从指定的药水池中按权重随机抽取一个溅射药水，并将其转换为 ItemStack。
     */
    private ItemStack getRandomPotionFromPool(List<Pair<Float, Potion>> pool) {
        float totalWeight = 0.0F;
        for (Pair<Float, Potion> entry : pool) {
            totalWeight += entry.getFirst();
        }
        // r is uniform over the total weight, and the first entry whose running sum reaches r
        // wins. In the negative pool, r = 0.35 passes 0.1, 0.2 and 0.3 and stops at the fourth
        // entry at 0.4.
        float r = f_19796_.m_188501_() * totalWeight;
        float cumulative = 0.0F;
        // Preset to the first entry, so the result is still defined if float rounding leaves r
        // above the final running sum.
        Potion chosen = pool.get(0).getSecond(); // 兜底
        for (Pair<Float, Potion> entry : pool) {
            cumulative += entry.getFirst();
            if (r <= cumulative) {
                chosen = entry.getSecond();
                break;
            }
        }
        ItemStack splash = new ItemStack(Items.f_42736_);
        // Applies the chosen potion to a fresh stack of the item set just above.
        PotionUtils.m_43549_(splash, chosen);
        return splash;
    }

    /**
     * 随机选择一个好药水或坏药水，返回药水物品堆。
     */
    private ItemStack getRandomSpiritPotion() {
        // A fair coin picks the pool, so spirits receive good and bad potions equally often.
        boolean pickPositive = f_19796_.m_188499_(); // 50% 好坏各半
        if (pickPositive) {
            return getRandomPotionFromPool(POSITIVE_POTIONS);
        } else {
            return getRandomPotionFromPool(NEGATIVE_POTIONS);
        }
    }

    // ==================== 生命链接灵系统 ====================

    private int countLifelineSpirits() {
        AABB searchBox = this.m_20191_().m_82400_(MINION_SEARCH_RADIUS);
        List<LifelineSpiritEntity> spirits = m_9236_().m_6443_(LifelineSpiritEntity.class, searchBox,
            spirit -> {
                // Spirits are counted by their own owner UUID rather than the BossOwner tag.
                UUID ownerUUID = spirit.getOwnerUUID();
                return ownerUUID != null && ownerUUID.equals(this.m_20148_());
            });
        return spirits.size();
    }

    /**
     * 每次有怪物召唤时，尝试补充生命链接灵（上限3个）。
     */
    private void trySummonLifelineSpirits(Vec3 center) {
        if (!(m_9236_() instanceof ServerLevel sl)) return;
        int existing = countLifelineSpirits();
        // Spawns up to 2 spirits without exceeding 3: with 2 existing, one spawns; with 3 or more,
        // none.
        int toSpawn = Math.min(2, MAX_LIFELINE_SPIRITS - existing);
        for (int i = 0; i < toSpawn; i++) {
            LifelineSpiritEntity spirit = new LifelineSpiritEntity(ModEntities.LIFELINE_SPIRIT.get(), sl);
            // Spirits are not passed through bindMinion, so they get the owner link, the potion,
            // the tag and the permanent effect here but no combat target.
            spirit.setOwner(this);                       // 设置主人
            spirit.setHeldItem(getRandomSpiritPotion());  // 随机好/坏药水
            positionNearby(spirit, center);
            spirit.getPersistentData().m_128362_("BossOwner", this.m_20148_());
            // 生命链接灵自身获得永久抗性提升
            spirit.m_7292_(new MobEffectInstance(MobEffects.f_19606_, Integer.MAX_VALUE, 0, false, false, true));
            sl.m_7967_(spirit);
        }
    }

    private void summonExplodingPhantoms(ServerLevel sl) {
        Vec3 center = phantomPreparePos != null ? Vec3.m_82512_(phantomPreparePos) : this.m_20182_();
        // Always two phantoms per summon. The check in handlePhantomSummon decides whether a
        // summon happens at all.
        for (int i = 0; i < 2; i++) {
            ExplodingPhantomEntity phantom = new ExplodingPhantomEntity(ModEntities.EXPLODING_PHANTOM.get(), sl);
            positionNearby(phantom, center);
            // Enrage buffs are only added when the boss is already enraged at summon time.
            applyEnrageBuffs(phantom);
            phantom.setOwner(this);
            bindMinion(phantom);
            sl.m_7967_(phantom);
        }
    }

    private void positionNearby(Entity entity, Vec3 center) {
        RandomSource random = this.m_217043_();
        // The spawn point is on a ring 1.5 to 4.0 blocks from the centre at the centre's height,
        // with no ground check.
        double angle = random.m_188500_() * Math.PI * 2;
        double dist = 1.5 + random.m_188500_() * 2.5;
        entity.m_6034_(center.f_82479_ + Math.cos(angle) * dist, center.f_82480_, center.f_82481_ + Math.sin(angle) * dist);
    }

    private AbstractSkeleton createRandomSkeleton(ServerLevel sl) {
        // The three skeleton types have equal chances.
        return switch (sl.m_213780_().m_188503_(3)) {
            case 0 -> new Skeleton(EntityType.f_20524_, sl);
            case 1 -> new Stray(EntityType.f_20481_, sl);
            default -> new WitherSkeleton(EntityType.f_20497_, sl);
        };
    }

    // ==================== 帝王之剑技能逻辑 ====================

    /**
     * 检查被强化的两个僵尸是否都已不在。
     */
    private boolean areBothMinstersGone(ServerLevel sl) {
        // Both sides are evaluated because the && stops at the first false, and a false
        // isMinsterId1Gone means the boss is not ready anyway.
        return isMinsterId1Gone(sl) && isMinsterId2Gone(sl);
    }

    private boolean isMinsterId1Gone(ServerLevel sl) {
        if (minsterId1 == null) return true;
        Entity entity = sl.m_8791_(minsterId1);
        // Found alive counts as present; otherwise the id is dropped so later calls return
        // quickly.
        if (entity != null && entity.m_6084_()) return false;
        minsterId1 = null;
        return true;
    }

    private boolean isMinsterId2Gone(ServerLevel sl) {
        if (minsterId2 == null) return true;
        Entity entity = sl.m_8791_(minsterId2);
        if (entity != null && entity.m_6084_()) return false;
        minsterId2 = null;
        return true;
    }

    // ==================== 狂暴血环技能逻辑 ====================

    /**
     * 狂暴血环技能主逻辑。
     * 每20tick检查3格内是否有可攻击的目标，40%概率释放。
     * 造成5点伤害、施加缓慢并击退，之后共触发三波尖牙。
     */
    private void handleEnrageBurst() {
        if (!isEnraged) return;
        if (enrageBurstCooldown > 0) return;
        // Counts down only while enraged and off cooldown, then checks every 20 ticks.
        enrageBurstCheckTimer--;
        if (enrageBurstCheckTimer <= 0) {
            enrageBurstCheckTimer = SWORD_SKILL_CHECK_INTERVAL;
            // The trigger looks within 3 blocks of the boss's box, but the burst itself reaches 4,
            // so targets slightly outside the trigger range are hit too.
            AABB checkBox = this.m_20191_().m_82400_(3);
            List<LivingEntity> nearby = m_9236_().m_6443_(LivingEntity.class, checkBox,
                    e -> e != this && e.m_6084_() && !isMyMinion(e));
            // 40% per check. The 800-tick cooldown starts immediately after the burst.
            if (!nearby.isEmpty() && f_19796_.m_188501_() < 0.40f) {
                performEnrageBurst();
                enrageBurstCooldown = COOLDOWN_ENRAGE_BURST;
            }
        }
    }

    /**
     * 执行狂暴血环：爆炸粒子 + AOE伤害/缓慢/击退 + 第一波尖牙。
     */
    private void performEnrageBurst() {
        if (!(m_9236_() instanceof ServerLevel sl)) return;
        Vec3 center = this.m_20182_().m_82520_(0, this.m_20206_()/2f, 0);

        // 爆炸粒子
        for (int i = 0; i < 60; i++) {
            double theta = f_19796_.m_188500_() * Math.PI * 2;
            double phi = f_19796_.m_188500_() * Math.PI - Math.PI / 2;
            double r = 2.5;
            double dx = Math.cos(theta) * Math.cos(phi) * r;
            double dy = Math.sin(phi) * r;
            double dz = Math.sin(theta) * Math.cos(phi) * r;
            // Each particle starts at the boss's centre with a velocity pointing out on a sphere
            // of radius 2.5, scaled by 0.3.
            sl.m_8767_(ParticleTypes.f_123745_, center.f_82479_, center.f_82480_, center.f_82481_,
                    1, dx * 0.3, dy * 0.3, dz * 0.3, 0.1);
        }

        // 4格范围伤害、缓慢与击退
        AABB burstBox = this.m_20191_().m_82400_(4.0);
        List<LivingEntity> targets = sl.m_6443_(LivingEntity.class, burstBox, e -> e != this && e.m_6084_() && !isMyMinion(e));
        enrageBurstFangTargets.clear();

        for (LivingEntity target : targets) {
            // Each target takes 5 damage from the boss, followed by an 80-tick effect at amplifier
            // 1.
            target.m_6469_(this.m_269291_().m_269333_(this), 5.0f);
            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 80, 1, false, true, true));

            Vec3 dir = target.m_20182_().m_82546_(this.m_20182_());
            // A target at nearly the same spot as the boss would have no usable direction, so +x
            // is used instead.
            if (dir.m_82556_() < 0.01) dir = new Vec3(1, 0, 0);
            // The vertical part is dropped and the rest renormalised, so the push is purely
            // horizontal with strength 1.8 added to the current motion.
            dir = dir.m_82541_().m_82542_(1, 0, 1).m_82541_();
            Vec3 knockback = dir.m_82490_(1.8);
            target.m_20256_(target.m_20184_().m_82549_(knockback));
            target.f_19864_ = true;

            // Records the target's block at mid-body height; all three fang waves are placed
            // around these blocks.
            BlockPos abdomenPos = BlockPos.m_274561_(
                    target.m_20185_(),
                    target.m_20186_() + target.m_20206_() / 2.0f,
                    target.m_20189_()
            );
            enrageBurstFangTargets.add(abdomenPos);
        }

        // 第一波尖牙
        spawnFangWave(sl, enrageBurstFangTargets, 16.0f);
        // The tick already counts this timer down once, so the second wave follows 39 ticks after
        // the first and the third 40 ticks after that.
        enrageBurstFangTimer = 40; // 2秒后触发第二波
        enrageBurstFangStage = 1;
    }

    private void spawnFangWave(ServerLevel sl, List<BlockPos> positions, float damage) {
        for (BlockPos pos : positions) {
            // Each recorded position gets a 3×3 grid of fangs, nine per target.
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    BlockPos fangPos = pos.m_7918_(dx, 0, dz);
                    EvokerFangs fang = new EvokerFangs(sl,
                            fangPos.m_123341_() + 0.5, fangPos.m_123342_(), fangPos.m_123343_() + 0.5,
                            0F, 0, this);
                    try {
                        // Sets the fang's private damage field by reflection. If that fails, the
                        // stack trace is printed and the fang is still spawned without the new
                        // value.
                        Field damageField = EvokerFangs.class.getDeclaredField("f_36934_");
                        damageField.setAccessible(true);
                        damageField.setFloat(fang, damage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    sl.m_7967_(fang);
                }
            }
        }
    }

    private void handleEnrageBurstFangs() {
        if (enrageBurstFangTimer <= 0) return;
        enrageBurstFangTimer--;
        if (enrageBurstFangTimer <= 0 && m_9236_() instanceof ServerLevel sl) {
            // Stage 1 gives 16 + 9 = 25 and stage 2 gives 34, so each wave is stronger than the
            // last.
            float damage = 16.0f + enrageBurstFangStage * 9.0f;
            spawnFangWave(sl, enrageBurstFangTargets, damage);
            enrageBurstFangStage++;
            if (enrageBurstFangStage < 3) {
                enrageBurstFangTimer = 40;
            } else {
                // After the third wave the stage and positions are cleared and the timer stays at
                // zero.
                enrageBurstFangStage = 0;
                enrageBurstFangTargets.clear();
            }
        }
    }

    /** 释放"帝王之剑"：选择最近的两个僵尸，赋予神装属性 */
    private void castImperialSword(ServerLevel sl) {
        AABB searchBox = this.m_20191_().m_82400_(MINION_SEARCH_RADIUS);
        // 搜索所有僵尸类召唤物
        List<Zombie> zombieMinions = sl.m_6443_(Zombie.class, searchBox, e -> isMyMinion(e) && e.m_6084_());
        zombieMinions.sort(Comparator.comparingDouble(z -> z.m_20280_(this)));

        int count = Math.min(2, zombieMinions.size());
        if (count == 0) return;
        
        UUID[] chosen = new UUID[2];
        for (int i = 0; i < count; i++) {
            Zombie minster = zombieMinions.get(i);
            applyMinsterBuffs(minster);
            chosen[i] = minster.m_20148_();
        }
        
        minsterId1 = chosen[0];
        // With one zombie, chosen[1] stays unset, so the second id is stored as null.
        minsterId2 = count >= 2 ? chosen[1] : null;
    }

    /** 对帝王召唤物施加神装属性（药效、装备、命名） */
    private void applyMinsterBuffs(Zombie minster) {
        // Integer.MAX_VALUE is used as the duration so the effects effectively never wear off.
        int inf = Integer.MAX_VALUE;

        // 药水效果
        minster.m_7292_(new MobEffectInstance(MobEffects.f_19616_, inf, 9, false, false, true)); // 生命提升X
        minster.m_7292_(new MobEffectInstance(MobEffects.f_19606_, inf, 1, false, false, true));  // 抗性提升II
        minster.m_7292_(new MobEffectInstance(MobEffects.f_19600_, inf, 3, false, false, true)); // 力量IV
        minster.m_7292_(new MobEffectInstance(MobEffects.f_19596_, inf, 0, false, false, true)); // 速度I

        // 装备（副手物品 + 全套RENATION装备与剑）
        minster.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(Items.f_42747_));
        // The off-hand item is set to zero drop chance; the loop below does the same for the armor
        // slots and the main hand.
        minster.m_21409_(EquipmentSlot.OFFHAND, 0f);

        minster.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItems.RENATION_HELMET.get()));
        minster.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItems.RENATION_CHESTPLATE.get()));
        minster.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItems.RENATION_LEGGINGS.get()));
        minster.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItems.RENATION_BOOTS.get()));
        minster.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.RENATION_SWORD.get()));

        // 阻止装备掉落
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (slot.m_20743_() == EquipmentSlot.Type.ARMOR || slot == EquipmentSlot.MAINHAND) {
                minster.m_21409_(slot, 0f);
            }
        }
        
        // 命名与满血
        minster.m_6593_(Component.m_237113_("§6§lMinster"));
        minster.m_20340_(true);
        // Health is set to the m_21233_ value read after the effects above have been added.
        minster.m_21153_(minster.m_21233_());

        // 粒子特效（金光）
        spawnGoldenParticleBurst((ServerLevel) minster.m_9236_(), minster);
    }

    private void spawnGoldenParticleBurst(ServerLevel sl, LivingEntity entity) {
        var goldDust = new DustParticleOptions(
                new Vector3f(1.0F, 0.843F, 0.0F), 1.5F);
        BlockPos center = entity.m_20183_();
        // A 3×3 grid of columns around the entity's block, 10 particles each, 90 in total.
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                double x = center.m_123341_() + dx + 0.5;
                double z = center.m_123343_() + dz + 0.5;
                double y = entity.m_20186_() + entity.m_20206_() / 2.0;
                for (int i = 0; i < 10; i++) {
                    double sx = (sl.m_213780_().m_188500_() - 0.5) * 0.5;
                    // Spread is ±0.25 horizontally and 0 to 0.5 upward.
                    double sy = sl.m_213780_().m_188500_() * 0.5;
                    double sz = (sl.m_213780_().m_188500_() - 0.5) * 0.5;
                    sl.m_8767_(goldDust, x, y, z, 1, sx, sy, sz, 0.0);
                }
            }
        }
    }

    private void equipIronArmorAndSword(LivingEntity entity) {
        entity.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42468_));
        entity.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42469_));
        entity.m_8061_(EquipmentSlot.LEGS, new ItemStack(Items.f_42470_));
        entity.m_8061_(EquipmentSlot.FEET, new ItemStack(Items.f_42471_));
        // Zombies and blood witches share this melee loadout.
        entity.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42383_));
    }

    private void equipChainArmorAndPowerBow(LivingEntity entity) {
        entity.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42464_));
        entity.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42465_));
        entity.m_8061_(EquipmentSlot.LEGS, new ItemStack(Items.f_42466_));
        entity.m_8061_(EquipmentSlot.FEET, new ItemStack(Items.f_42467_));
        ItemStack bow = new ItemStack(Items.f_42411_);
        // 弓力量：普通 Ⅲ，狂暴 Ⅳ
        int powerLevel = isEnraged ? 4 : 3;
        bow.m_41663_(Enchantments.f_44988_, powerLevel);
        entity.m_8061_(EquipmentSlot.MAINHAND, bow);
    }

    private void applyEnrageBuffs(LivingEntity entity) {
        if (isEnraged) {
            // All three effects last Integer.MAX_VALUE ticks at amplifier 0, and only minions
            // summoned while the boss is enraged get them.
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, Integer.MAX_VALUE, 0));
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, Integer.MAX_VALUE, 0));
            entity.m_7292_(new MobEffectInstance(ModEffects.ARCHERY_BOOST.get(), Integer.MAX_VALUE, 0));
        }
    }

    // ==================== 攻击方法 ====================

    @Override
    public void m_6504_(LivingEntity target, float distanceFactor) {
        // Ranged attacks are skipped entirely while a fireball or anchor is being cast or the
        // sword skill is running.
        if (castingFireball) return;
        if (castingVoidAnchor) return;
        if (swordSkillState != SwordSkillState.IDLE) return;

        Arrow arrow = new Arrow(m_9236_(), this);
        
        if (sufferingBowReady) {
            // 受难弓：在箭上记录受难效果参数
            var nbt = arrow.getPersistentData();
            // Four values are stored on the arrow's persistent data. The flag is cleared right
            // away, so each charge marks exactly one arrow.
            nbt.m_128379_("SufferingBow", true);
            nbt.m_128405_("SufferingBowPotionLevel", sufferingBowPotionLevel);
            nbt.m_128405_("SufferingBowXieE", 2);
            nbt.m_128405_("SufferingBowDangZai", 2);
            sufferingBowReady = false;
        } else {
            // 普通箭附带纯粹伤害效果（放大等级2~4随机，10秒）
            int level = 2 + f_19796_.m_188503_(3);
            arrow.m_36870_(new MobEffectInstance(ModEffects.PURE_DAMAGE.get(), 200, level));
        }

        double dx = target.m_20185_() - this.m_20185_();
        double dy = target.m_20227_(0.3333333333333333) - arrow.m_20186_();
        double dz = target.m_20189_() - this.m_20189_();
        double horizDist = Math.sqrt(dx * dx + dz * dz);
        // Aims at a third of the target's height and adds 20% of the horizontal distance to the
        // vertical component for an arc. Inaccuracy is 14 minus 4 × the difficulty's m_19028_
        // value.
        arrow.m_6686_(dx, dy + horizDist * 0.2, dz, 1.6F, 14 - m_9236_().m_46791_().m_19028_() * 4);
        // Pitch is 1 / (0.8 to 1.2), roughly 0.83 to 1.25.
        this.m_5496_(SoundEvents.f_12382_, 1.0F, 1.0F / (f_19796_.m_188501_() * 0.4F + 0.8F));
        m_9236_().m_7967_(arrow);
    }

    // ==================== 神目无肋者突袭逻辑 ====================

    private void handleSwordSkill() {
        // 如果技能正在运行（非IDLE），运行状态机并处理buff
        if (swordSkillState != SwordSkillState.IDLE) {
            // While the skill runs, this handler only advances the state machine and refreshes
            // buffs; no new activation is checked.
            runSwordSkillStateMachine();
            // 近战及等待弓返回阶段每2秒重新施加buff
            if (swordSkillState == SwordSkillState.MELEE_ACTIVE || swordSkillState == SwordSkillState.WAIT_BOW_RETURN) {
                // The buff timer only counts in the melee and bow-return phases; the draw phase
                // uses swordSkillTimer instead.
                if (swordBuffTimer > 0) swordBuffTimer--;
                if (swordBuffTimer <= 0) {
                    applySwordSkillBuffs();
                    swordBuffTimer = 40; // 2秒
                }
            }
            return; // 技能进行中，不做其他判定
        }

        // The cooldown starts at activation, so once it ends a new roll is possible as soon as all
        // blocks clear.
        if (swordSkillCooldown > 0) return; // 突袭技能还在冷却

        // 施放火球或受难弓充能/待发时不发动突袭
        if (castingFireball || isChargingSufferingBow || sufferingBowReady) {
            return;
        }

        // 检测是否要发动突袭
        swordSkillCheckTimer--;
        if (swordSkillCheckTimer <= 0) {
            swordSkillCheckTimer = SWORD_SKILL_CHECK_INTERVAL;
            // 50% per 20-tick check, and a target must also stand about 2 blocks ahead.
            if (f_19796_.m_188501_() < SWORD_SKILL_TRIGGER_CHANCE) {
                // 发动时面前必须有目标
                if (isTargetInFront(FRONT_CHECK_DISTANCE)) {
                    startSwordSkill();
                }
            }
        }
    }

    private boolean isTargetInFront(double dist) {
        Vec3 look = this.m_20154_();
        Vec3 origin = this.m_20182_().m_82520_(0, this.m_20206_()/2f, 0);
        // Samples a point 2 blocks along the look vector from the boss's mid-height.
        Vec3 checkPoint = origin.m_82549_(look.m_82490_(dist));
        // 利用 AABB 指定范围，简单认定存在实体即可
        AABB box = new AABB(
            checkPoint.f_82479_ - 0.6, checkPoint.f_82480_ - 1.0, checkPoint.f_82481_ - 0.6,
            checkPoint.f_82479_ + 0.6, checkPoint.f_82480_ + 1.0, checkPoint.f_82481_ + 0.6
        );
        // Any living non-minion inside a 1.2 × 2 × 1.2 box at that point counts, not only the
        // boss's current target.
        return !m_9236_().m_6443_(LivingEntity.class, box, e -> e != this && e.m_6084_() && !isMyMinion(e)).isEmpty();
    }

    private void startSwordSkill() {
        swordSkillState = SwordSkillState.THROW_BOW;
        swordSkillTimer = 0;
        // The full 240-tick cooldown starts here, so it overlaps the 40-tick draw and the melee
        // phase.
        swordSkillCooldown = COOLDOWN_SWORD_SKILL;
        attacksLeft = 2;
        
        // 剑不再处于收鞘状态
        setSwordSheathed(false);

        // 掷出弓
        Vec3 lookDir = m_20154_();
        // Spawned along the look direction. The skill waits for this entity before it can end.
        activeThrownBow = new ThrownBowEntity(m_9236_(), this, lookDir);
        m_9236_().m_7967_(activeThrownBow);
        
        // 挥手动画
        this.m_6674_(InteractionHand.MAIN_HAND);

        // 清空主手
        this.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
        
        swordSkillState = SwordSkillState.DRAW_SWORD;
        // The state machine waits 40 ticks with an empty hand before the sword appears.
        swordSkillTimer = DRAW_SWORD_DURATION;
    }

    private void runSwordSkillStateMachine() {
        if (swordSkillTimer > 0) {
            // Each phase first runs down the timer; only the draw phase ever sets a nonzero timer.
            swordSkillTimer--;
            return;
        }

        switch (swordSkillState) {
            case DRAW_SWORD -> {
                // 拔剑：主手装备诅咒之剑
                this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.CURSE_CURSING_SWORD.get()));
                swordSkillState = SwordSkillState.MELEE_ACTIVE;
                // 此时施加完整buff，并立即重置buff计时器（本帧已施加）
                applySwordSkillBuffs();
                swordBuffTimer = 40; // 2秒
            }
            case MELEE_ACTIVE -> {
                // 近战阶段由 m_7327_ 推进
            }
            case WAIT_BOW_RETURN -> {
                // 弓已不在时结束技能
                if (activeThrownBow == null || !activeThrownBow.m_6084_()) {
                    // Ends the skill once the thrown bow is gone; until then the boss stays in
                    // this phase.
                    resetAfterSwordSkill();
                }
            }
        }
    }

    private void applySwordSkillBuffs() {
        int duration = 40;
        this.m_7292_(new MobEffectInstance(MobEffects.f_19596_, duration, 1, false, false, true));
        // 狂暴后抗性提升到Ⅲ（amplifier=2），非狂暴Ⅱ（amplifier=1）
        int resistanceAmplifier = isEnraged ? 2 : 1;
        this.m_7292_(new MobEffectInstance(MobEffects.f_19606_, duration, resistanceAmplifier, false, false, true));
        this.m_7292_(new MobEffectInstance(MobEffects.f_19600_, duration, 0, false, false, true));
        this.m_7292_(new MobEffectInstance(ModEffects.SPACE_SUPPRESSION.get(), duration, 1, false, false, true));
    }

    @Override
    public boolean m_7327_(Entity target) {
        // Outside the melee phase, attacks use the parent behaviour with no bonus hits.
        if (swordSkillState != SwordSkillState.MELEE_ACTIVE) {
            return super.m_7327_(target);
        }

        // Bonus hits are only added when the normal hit succeeded.
        boolean result = super.m_7327_(target);
        if (result && target instanceof LivingEntity living) {
            float firstDamage = isEnraged ? 24.0f : 12.0f;
            float secondDamage = isEnraged ? 28.0f : 14.0f;
            
            // 第一击：额外伤害
            if (attacksLeft == 2) {
                // f_19802_ is zeroed before each bonus hit, following the normal hit in the same
                // call.
                living.f_19802_ = 0;
                // First bonus hit: 12 damage, or 24 when enraged.
                living.m_6469_(this.m_269291_().m_269571_(), firstDamage);
                spawnSlashParticles(living);
                attacksLeft = 1;
            }
            // 第二击：额外伤害，目标无负面效果时所有冷却减半
            else if (attacksLeft == 1) {
                living.f_19802_ = 0;
                living.m_6469_(this.m_269291_().m_269425_(), secondDamage);
                spawnSlashParticles(living);

                // 检查目标是否有非增益效果
                boolean hasNegative = false;
                // Effects are scanned for one that fails m_19486_; any such effect stops the
                // cooldown halving.
                for (MobEffectInstance effect : living.m_21220_()) {
                    if (!effect.m_19544_().m_19486_()) {
                        hasNegative = true;
                        break;
                    }
                }
                if (!hasNegative) {
                    // 所有技能剩余CD减半
                    halveAllCooldowns();
                }
                attacksLeft = 0;
                // With both bonus hits used, further melee hits get no bonus until the skill
                // resets.
                swordSkillState = SwordSkillState.WAIT_BOW_RETURN;
            }
        }
        return result;
    }

    private void spawnSlashParticles(LivingEntity target) {
        if (!(m_9236_() instanceof ServerLevel sl)) return;
        Vec3 center = target.m_20182_().m_82520_(0, target.m_20206_()/2f, 0);
        // 斜向斩击线，从左上到右下
        Vec3 start = center.m_82520_(-0.7, 0.7, 0);   // 左上
        Vec3 end = center.m_82520_(0.7, -0.7, 0);     // 右下
        Vec3 dir = end.m_82546_(start);
        int points = 15;
        // The loop includes both ends, so 16 points are drawn with t going from 0 to 1 in steps of
        // 1/15.
        for (int i = 0; i <= points; i++) {
            double t = (double) i / points;
            Vec3 pos = start.m_82549_(dir.m_82490_(t));
            sl.m_8767_(ParticleTypes.f_123797_, pos.f_82479_, pos.f_82480_, pos.f_82481_, 1, 0, 0, 0, 0.1);
            sl.m_8767_(ParticleTypes.f_123798_, pos.f_82479_, pos.f_82480_, pos.f_82481_, 1, 0, 0, 0, 0.05);
        }
        // 在被击中者位置生成短暂的粒子云
        AreaEffectCloud cloud = new AreaEffectCloud(sl, center.f_82479_, center.f_82480_, center.f_82481_);
        cloud.m_19718_(this); // 释放者为Boss
        cloud.m_19724_(ParticleTypes.f_123797_);
        cloud.m_19712_(0.8f); // 半径更小
        cloud.m_19734_(60); // 存在约3秒（60刻）
        // The per-tick value −0.013333334 times the 60-tick duration equals the 0.8 starting
        // value.
        cloud.m_19738_(-0.013333334f); // 消散
        cloud.m_19740_(0);
        cloud.m_19732_(0.0f); // 使用时不缩小
        sl.m_7967_(cloud);
    }

    // 弓返回后重置突袭状态
    private void resetAfterSwordSkill() {
        // Gives back a plain bow, the same unenchanted weapon the boss spawns with.
        this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42411_)); // 换回弓
        setSwordSheathed(true);
        activeThrownBow = null;
        // Returning to IDLE lets the fireball, suffering bow, void anchor and ranged attack work
        // again.
        swordSkillState = SwordSkillState.IDLE;
        // 兜底清理
        attacksLeft = 2;
        swordBuffTimer = 0;
    }

    // 计算前方斩击范围内的目标
    private List<LivingEntity> getSlashTargets() {
        Vec3 look = m_20154_();
        Vec3 origin = this.m_20182_().m_82520_(0, this.m_20206_()/2f, 0);
        double length = 2.0;
        double halfWidth = 0.9; // x,z方向半宽0.9格
        double halfHeight = 1.0;
        AABB roughBox = this.m_20191_().m_82369_(look.m_82490_(length)).m_82377_(halfWidth, halfHeight, halfWidth);
        List<LivingEntity> candidates = m_9236_().m_6443_(LivingEntity.class, roughBox,
                e -> e != this && e.m_6084_() && !isMyMinion(e));
        List<LivingEntity> hit = new ArrayList<>();
        for (LivingEntity e : candidates) {
            Vec3 center = e.m_20191_().m_82399_();
            Vec3 toEntity = center.m_82546_(origin);
            double proj = toEntity.m_82526_(look);
            if (proj < 0 || proj > length) continue;
            Vec3 closest = origin.m_82549_(look.m_82490_(proj));
            Vec3 diff = center.m_82546_(closest);
            double hDist = Math.sqrt(diff.f_82479_ * diff.f_82479_ + diff.f_82481_ * diff.f_82481_);
            if (hDist <= halfWidth && Math.abs(diff.f_82480_) <= halfHeight) {
                hit.add(e);
            }
        }
        return hit;
    }

    // ==================== 神目锚定之殇技能逻辑 ====================

    private void handleVoidAnchor() {
        // 处理已生效的锚定点：卷吸 + 伤害 + 缓慢 + 虚弱
        if (activeAnchorTimer > 0 && activeAnchorPos != null) {
            // The anchor counts down for 120 ticks and pulls every tick until it expires.
            activeAnchorTimer--;
            applyVoidAnchorPull();
            if (activeAnchorTimer <= 0) {
                activeAnchorPos = null;
            }
        }

        // 施法状态：2秒准备
        if (castingVoidAnchor) {
            // The cast continues even if the target dies. shootVoidAnchor then finds no target and
            // returns without setting the cooldown.
            voidAnchorCastTimer--;
            if (m_9236_() instanceof ServerLevel sl) {
                // 环绕粒子
                Vec3 pos = this.m_20182_().m_82520_(0, m_20206_()/2f, 0);
                for (int i = 0; i < 5; i++) {
                    double angle = f_19796_.m_188500_() * Math.PI * 2;
                    double radius = 0.7;
                    sl.m_8767_(ParticleTypes.f_123789_,
                        pos.f_82479_ + Math.cos(angle) * radius,
                        pos.f_82480_ + (f_19796_.m_188500_() - 0.5),
                        pos.f_82481_ + Math.sin(angle) * radius,
                        1, 0, 0, 0, 0);
                }
            }
            if (voidAnchorCastTimer <= 0) {
                castingVoidAnchor = false;
                shootVoidAnchor();
            }
            // During the cast nothing else in this handler runs.
            return;
        }

        // 检查冷却
        if (voidAnchorCooldown > 0) return;

        // 其他技能进行中时不发动
        if (castingFireball || isChargingSufferingBow || sufferingBowReady) return;
        if (swordSkillState != SwordSkillState.IDLE) return;

        // 抉择：目标>5格 且 1秒判定过25%
        LivingEntity target = this.m_5448_();
        if (target == null || !target.m_6084_()) return;
        // Squared distance of 25 or less, i.e. within 5 blocks, keeps the boss from starting a
        // cast.
        if (this.m_20280_(target) <= 25.0) return; // 距离>5格
        if (m_9236_().m_46467_() % 20L != 0) return;

        // 25% once per 20 game ticks while every gate holds.
        if (f_19796_.m_188501_() < 0.25f) {
            castingVoidAnchor = true;
            voidAnchorCastTimer = VOID_ANCHOR_CAST_TIME;
        }
    }

    /** 释放锚定之殇投射物 */
    private void shootVoidAnchor() {
        LivingEntity target = this.m_5448_();
        if (target == null) return;

        Vec3 targetPos = target.m_20182_().m_82520_(0, target.m_20206_()/2f, 0);
        // Aims at the target's mid-height from the m_146892_ point, as the fireball does but
        // higher on the body.
        Vec3 shootDir = targetPos.m_82546_(this.m_146892_()).m_82541_();

        VoidAnchorProjectile projectile = new VoidAnchorProjectile(m_9236_(), this,
                shootDir.f_82479_, shootDir.f_82480_, shootDir.f_82481_);
        projectile.m_146884_(this.m_146892_().m_82549_(shootDir.m_82490_(0.5)));
        m_9236_().m_7967_(projectile);

        m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_12326_, SoundSource.HOSTILE, 1.0f, 0.5f);
        // The 500-tick cooldown starts only when a projectile actually fires.
        voidAnchorCooldown = COOLDOWN_VOID_ANCHOR;
    }

    /** 锚定之殇周期性效果：锚点8格内的目标被持续卷吸，每秒受到4.5点伤害，并被施加缓慢和虚弱 */
    private void applyVoidAnchorPull() {
        if (!(m_9236_() instanceof ServerLevel sl) || activeAnchorPos == null) return;
        Vec3 center = Vec3.m_82512_(activeAnchorPos);
        // The area is a cube grown by 8 around the anchor block, so targets near the corners more
        // than 8 blocks away in straight-line distance are still pulled.
        AABB box = new AABB(activeAnchorPos).m_82400_(VOID_ANCHOR_RADIUS);
        List<LivingEntity> targets = sl.m_6443_(LivingEntity.class, box,
                e -> e.m_6084_() && !(e instanceof BossSkeletonEntity) && !isMyMinion(e));
        for (LivingEntity e : targets) {
            Vec3 toCenter = center.m_82546_(e.m_20182_());
            double dist = toCenter.m_82553_();
            // Entities within 0.1 of the centre are skipped to avoid normalising a near-zero
            // vector.
            if (dist < 0.1) continue;
            Vec3 dir = toCenter.m_82541_();
            
            // 持续性卷吸力
            e.m_20256_(e.m_20184_().m_82520_(dir.f_82479_ * 0.12, 0.03, dir.f_82481_ * 0.12));
            e.f_19864_ = true;
            
            // 每秒 4.5 点伤害
            if (e.f_19797_ % 20 == 0) {
                e.m_6469_(this.m_269291_().m_269425_(), 4.5f);
            }
            
            // Both effects last 60 ticks and are reapplied every tick, so they stay on while the
            // target is inside and run for 60 ticks afterwards.
            e.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 2, false, true, true)); // 缓慢III
            e.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 60, 0, false, true, true)); // 虚弱I
        }
        // Eight particles 45° apart on a 1.5-block ring, drawn every other tick and rotating with
        // game time.
        if (sl.m_46467_() % 2 == 0) {
            for (int i = 0; i < 8; i++) {
                double angle = sl.m_46467_() * 0.4 + i * Math.PI / 4;
                double px = center.f_82479_ + Math.cos(angle) * 1.5;
                double pz = center.f_82481_ + Math.sin(angle) * 1.5;
                sl.m_8767_(ParticleTypes.f_123810_, px, center.f_82480_, pz, 1, 0, 0.1, 0, 0.0);
            }
        }
    }

    // ==================== 神目不灭图腾护盾技能逻辑 ====================

    private void handleTotemShield() {
        // 清理已死亡的图腾引用
        activeTotems.removeIf(t -> !t.m_6084_());

        // 准备阶段
        if (totemShieldPrepareTimer > 0) {
            if (m_9236_() instanceof ServerLevel sl) {
                Vec3 pos = this.m_20182_();
                for (int i = 0; i < 20; i++) {
                    double angle = f_19796_.m_188500_() * Math.PI * 2;
                    double radius = 0.6;
                    sl.m_8767_(ParticleTypes.f_175827_,
                        pos.f_82479_ + Math.cos(angle) * radius,
                        pos.f_82480_ + 0.1,
                        pos.f_82481_ + Math.sin(angle) * radius,
                        1, 0, 0, 0, 0);
                }
            }
            // The spawn fires once per preparation, on the tick the timer reads 1; the 600-tick
            // cooldown is set then, but only counts down after the list empties.
            if (totemShieldPrepareTimer == 1) {
                spawnTotems();
                totemShieldCooldown = COOLDOWN_TOTEM_SHIELD;
            }
            return;
        }

        // 检测触发：仅狂暴且无图腾且图腾CD归零
        if (isEnraged && totemShieldCooldown <= 0 && activeTotems.isEmpty()) {
            totemShieldPrepareTimer = TOTEM_SHIELD_PREPARE_TICKS;
        }
    }

    private void spawnTotems() {
        if (!(m_9236_() instanceof ServerLevel sl)) return;
        // Three totems spaced 120° apart, each told its angle via setOwner.
        double[] angles = {0, Math.PI * 2/3, Math.PI * 4/3};
        for (double angleOffset : angles) {
            TotemOfUndyingOrbitEntity totem = new TotemOfUndyingOrbitEntity(ModEntities.TOTEM_OF_UNDYING_ORBIT.get(), sl);
            totem.setOwner(this, angleOffset);
            totem.m_6034_(this.m_20185_(), this.m_20186_() + this.m_20206_() * 0.6, this.m_20189_());
            sl.m_7967_(totem);
            activeTotems.add(totem);
        }
    }

    public void removeActiveTotem(TotemOfUndyingOrbitEntity totem) {
        // Public removal path. Besides the internal pruning, the list shrinks when other code
        // calls this.
        activeTotems.remove(totem);
    }

    /** 不灭图腾消耗时的金色粒子爆发 */
    private void spawnGoldenBurstAtTotem(TotemOfUndyingOrbitEntity totem) {
        if (!(m_9236_() instanceof ServerLevel sl)) return;
        Vec3 center = totem.m_20182_().m_82520_(0, 0.5, 0);
        // 30 particles from the totem's centre, each given a random velocity of up to ±0.75 per
        // axis.
        for (int i = 0; i < 30; i++) {
            double sx = (f_19796_.m_188500_() - 0.5) * 1.5;
            double sy = (f_19796_.m_188500_() - 0.5) * 1.5;
            double sz = (f_19796_.m_188500_() - 0.5) * 1.5;
            sl.m_8767_(ParticleTypes.f_175827_, center.f_82479_, center.f_82480_, center.f_82481_,
                1, sx, sy, sz, 0.1);
        }
    }

    /** 将所有技能冷却时间减半 */
    private void halveAllCooldowns() {
        // Integer halving rounds down, so 333 becomes 166 and 1 becomes 0.
        summonPoolCooldown /= 2;
        phantomCooldown /= 2;
        swapCooldown /= 2;
        enrageSpeedCooldown /= 2;
        recallCooldown /= 2;
        imperialCooldown /= 2;
        sufferingBowCooldown /= 2;
        sacrificeCooldown /= 2;
        fireballCooldown /= 2;
        enrageBurstCooldown /= 2;
        swordSkillCooldown /= 2;
        voidAnchorCooldown /= 2;
        totemShieldCooldown /= 2;

    }

    // ==================== NBT持久化 ====================

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Stores cooldowns, the enrage flag, fang progress, imperial and swap ids and sword state
        // under fixed keys; m_7378_ reads the same keys back.
        tag.m_128405_("summonPoolCooldown", this.summonPoolCooldown);
        tag.m_128405_("phantomCooldown", this.phantomCooldown);
        tag.m_128405_("swapCooldown", this.swapCooldown);
        tag.m_128405_("enrageSpeedCooldown", this.enrageSpeedCooldown);

        tag.m_128405_("recallCooldown", this.recallCooldown);
        tag.m_128405_("imperialCooldown", this.imperialCooldown);
        tag.m_128405_("sufferingBowCooldown", this.sufferingBowCooldown);
        tag.m_128379_("sufferingBowReady", this.sufferingBowReady);
        tag.m_128405_("sufferingBowPotionLevel", this.sufferingBowPotionLevel);
        tag.m_128405_("sacrificeCooldown", this.sacrificeCooldown);
        tag.m_128405_("fireballCooldown", this.fireballCooldown);
        tag.m_128379_("isEnraged", this.isEnraged);
        tag.m_128405_("enrageBurstCooldown", this.enrageBurstCooldown);

        tag.m_128405_("enrageBurstFangTimer", this.enrageBurstFangTimer);
        tag.m_128405_("enrageBurstFangStage", this.enrageBurstFangStage);

        // The ids are only written when set, so load can tell a missing key from a stored id.
        if (this.minsterId1 != null) tag.m_128362_("minsterId1", this.minsterId1);
        if (this.minsterId2 != null) tag.m_128362_("minsterId2", this.minsterId2);

        if (this.swapTargetId != null) tag.m_128362_("swapTargetId", this.swapTargetId);
        tag.m_128405_("swapPrepareTimer", this.swapPrepareTimer);
        tag.m_128379_("sacrificeAnimating", this.sacrificeAnimating);
        tag.m_128405_("sacrificeHealAmount", this.sacrificeHealAmount);

        // 无肋者突袭
        tag.m_128405_("swordSkillCooldown", this.swordSkillCooldown);
        // The sword state is stored as its ordinal; load maps it back through values(), so the
        // enum order must not change.
        tag.m_128405_("swordSkillState", this.swordSkillState.ordinal());
        tag.m_128379_("swordSheathed", this.isSwordSheathed());

        // 不灭图腾护盾
        tag.m_128405_("totemShieldCooldown", this.totemShieldCooldown);
        tag.m_128405_("totemShieldPrepareTimer", this.totemShieldPrepareTimer);

    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // Values are read back into the same fields in the same order as save wrote them.
        this.summonPoolCooldown = tag.m_128451_("summonPoolCooldown");
        this.phantomCooldown = tag.m_128451_("phantomCooldown");
        this.swapCooldown = tag.m_128451_("swapCooldown");
        this.enrageSpeedCooldown = tag.m_128451_("enrageSpeedCooldown");

        this.recallCooldown = tag.m_128451_("recallCooldown");
        this.imperialCooldown = tag.m_128451_("imperialCooldown");
        this.sufferingBowCooldown = tag.m_128451_("sufferingBowCooldown");
        this.sufferingBowReady = tag.m_128471_("sufferingBowReady");
        this.sufferingBowPotionLevel = tag.m_128451_("sufferingBowPotionLevel");
        this.sacrificeCooldown = tag.m_128451_("sacrificeCooldown");
        this.fireballCooldown = tag.m_128451_("fireballCooldown");
        this.isEnraged = tag.m_128471_("isEnraged");
        this.enrageBurstCooldown = tag.m_128451_("enrageBurstCooldown");

        this.enrageBurstFangTimer = tag.m_128451_("enrageBurstFangTimer");
        this.enrageBurstFangStage = tag.m_128451_("enrageBurstFangStage");

        // A missing key means no imperial zombie was tracked, so the id is set to null.
        this.minsterId1 = tag.m_128403_("minsterId1") ? tag.m_128342_("minsterId1") : null;
        this.minsterId2 = tag.m_128403_("minsterId2") ? tag.m_128342_("minsterId2") : null;

        this.swapTargetId = tag.m_128403_("swapTargetId") ? tag.m_128342_("swapTargetId") : null;
        this.swapPrepareTimer = tag.m_128451_("swapPrepareTimer");
        this.sacrificeAnimating = tag.m_128471_("sacrificeAnimating");
        this.sacrificeHealAmount = tag.m_128451_("sacrificeHealAmount");

        // 无肋者突袭
        this.swordSkillCooldown = tag.m_128451_("swordSkillCooldown");
        int stateOrdinal = tag.m_128451_("swordSkillState");
        // Restores the sword skill state from the stored ordinal.
        this.swordSkillState = SwordSkillState.values()[stateOrdinal];
        // Restored through the synced setter, so clients also see the stored sheathed state.
        this.setSwordSheathed(tag.m_128471_("swordSheathed"));

        // 不灭图腾护盾
        this.totemShieldCooldown = tag.m_128451_("totemShieldCooldown");
        this.totemShieldPrepareTimer = tag.m_128451_("totemShieldPrepareTimer");

    }

    // ==================== 死亡处理 ====================

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        // 先调用父类方法
        super.m_7472_(source, looting, recentlyHit);
        
        // 掉落战利品
        ItemStack staff = new ItemStack(ModItems.PHANTOM_STAFF.get());
        // Drops the sword and staff after the parent's drops.
        this.m_19983_(new ItemStack(ModItems.CURSE_CURSING_SWORD.get()));
        this.m_19983_(staff);

        // 掉落钻石 3-5个
        int diamondCount = 3 + this.f_19796_.m_188503_(3);
        ItemStack diamonds = new ItemStack(Items.f_41959_, diamondCount);
        this.m_19983_(diamonds);
    }

    // ==================== 内部类 ====================

    public static class SkeletonWizardFireball extends LargeFireball {
        /**
         * The boss's three-shot fireball. Any impact runs a custom distance-scaled blast and
         * leaves an effect cloud; the projectile is created with explosion power 0.
         */
        public SkeletonWizardFireball(Level level, LivingEntity shooter, double accelX, double accelY, double accelZ) {
            super(level, shooter, accelX, accelY, accelZ, 0);
        }

        @Override
        protected void m_5790_(EntityHitResult result) {
            if (!this.m_9236_().f_46443_) {
                // Both impact overrides share this sequence: blast, discard the fireball, then
                // leave the cloud at its final position.
                explodeWithoutKnockback();
                this.m_146870_();
                spawnEffectCloud();
            }
        }

        @Override
        protected void m_8060_(BlockHitResult result) {
            if (!this.m_9236_().f_46443_) {
                explodeWithoutKnockback();
                this.m_146870_();
                spawnEffectCloud();
            }
        }

        /** 持续5秒的效果云，随机附带反再生或瞬间伤害 */
        private void spawnEffectCloud() {
            if (this.m_9236_().f_46443_) return;
            AreaEffectCloud cloud = new AreaEffectCloud(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_());
            // The cloud's owner is the shooter only when it is a living entity.
            if (this.m_19749_() instanceof LivingEntity livingOwner) {
                cloud.m_19718_(livingOwner);
            }
            cloud.m_19712_(2.0f);       // 初始半径
            cloud.m_19734_(100);        // 5秒持续 = 100刻
            cloud.m_19732_(-0.5f);      // 每次施加效果后半径缩小0.5格
            cloud.m_19740_(10);
            // 给予随机效果
            if (this.f_19796_.m_188499_()) {
                cloud.m_19716_(new MobEffectInstance(ModEffects.ANTIREGENERATION.get(), 100, 2));
            } else {
                cloud.m_19716_(new MobEffectInstance(MobEffects.f_19602_, 1, 1)); // 瞬间伤害
            }
            this.m_9236_().m_7967_(cloud);
        }

        private void explodeWithoutKnockback() {
            if (this.m_9236_().f_46443_) return;
            
            float damage = 30.0f;
            float radius = 5.0f;
            
            Vec3 center = this.m_20182_();
            // Collects living entities in a 10-block cube around the impact; the distance test
            // below trims it to a 5-block sphere.
            List<LivingEntity> targets = this.m_9236_().m_45976_(LivingEntity.class,
                    new AABB(center.f_82479_ - radius, center.f_82480_ - radius, center.f_82481_ - radius,
                             center.f_82479_ + radius, center.f_82480_ + radius, center.f_82481_ + radius));
            
            for (LivingEntity entity : targets) {
                if (entity == this.m_19749_()) continue;
                
                double distance = entity.m_20182_().m_82554_(center);
                if (distance > radius) continue;
                
                // Damage falls off linearly: 30 at the centre, 18 at 2 blocks and 0 at 5.
                float finalDamage = damage * (1.0f - (float)(distance / radius));
                DamageSource source = this.m_9236_().m_269111_()
                        .m_269036_(this, this.m_19749_() instanceof LivingEntity ? (LivingEntity) this.m_19749_() : this);
                entity.m_6469_(source, finalDamage);
                
                // 清除水平动量，不产生击退
                Vec3 motion = entity.m_20184_();
                // Horizontal motion is zeroed after each hit, keeping only the vertical part.
                entity.m_20334_(0, motion.f_82480_, 0);
            }
            
            // 狂暴时对范围内非召唤物额外造成12点伤害
            if (this.m_19749_() instanceof BossSkeletonEntity boss && boss.isEnraged) {
                for (LivingEntity entity : targets) {
                    if (entity == this.m_19749_()) continue;
                    if (boss.isMyMinion(entity)) continue;
                    double distance = entity.m_20182_().m_82554_(center);
                    if (distance > radius) continue;
                    // f_19802_ is zeroed so that this second hit, in the same tick as the falloff
                    // hit, is also applied; own minions are skipped here but not in the falloff
                    // hit above.
                    entity.f_19802_ = 0;
                    entity.m_6469_(this.m_9236_().m_269111_().m_287287_(), 12.0f);
                }
            }
            
            this.m_9236_().m_5594_(null, this.m_20183_(),
                    SoundEvents.f_11913_, SoundSource.HOSTILE, 1.0F, 1.0F);
            if (this.m_9236_() instanceof ServerLevel sl) {
                sl.m_8767_(ParticleTypes.f_123813_, center.f_82479_, center.f_82480_, center.f_82481_,
                        1, 0, 0, 0, 0);
                sl.m_8767_(ParticleTypes.f_123762_, center.f_82479_, center.f_82480_, center.f_82481_,
                        5, 0.5, 0.5, 0.5, 0.1);
            }
        }
    }

    // ==================== 锚定之殇投射物 ====================

    public static class VoidAnchorProjectile extends LargeFireball {
        /**
         * A 60-tick lifetime. When it runs out unanchored, the projectile is discarded without
         * effect.
         */
        private int life = 60; // 3 秒

        public VoidAnchorProjectile(Level level, LivingEntity shooter, double accelX, double accelY, double accelZ) {
            super(level, shooter, accelX, accelY, accelZ, 0);
            this.m_20242_(false);
            // The three fields get the direction components scaled by 0.05.
            this.f_36813_ = accelX * 0.05;
            this.f_36814_ = accelY * 0.05;
            this.f_36815_ = accelZ * 0.05;
        }

        @Override
        public void m_8119_() {
            super.m_8119_();
            life--;
            // The lifetime ends on the server only; clients draw a trail particle each tick
            // instead.
            if (!this.m_9236_().f_46443_ && life <= 0) {
                this.m_146870_();
                return;
            }
            if (this.m_9236_().f_46443_) {
                this.m_9236_().m_7106_(ParticleTypes.f_123789_,
                    this.m_20185_(), this.m_20186_() + 0.2, this.m_20189_(), 0, 0, 0);
            }
        }

        @Override
        protected void m_5790_(EntityHitResult result) {
            // Only a living entity hit anchors, at the hit location's block; a hit on any other
            // entity is ignored and the projectile flies on.
            if (!this.m_9236_().f_46443_ && result.m_82443_() instanceof LivingEntity) {
                activateAnchor(BlockPos.m_274446_(result.m_82450_()));
                this.m_146870_();
            }
        }

        @Override
        protected void m_8060_(BlockHitResult result) {
            if (!this.m_9236_().f_46443_) {
                // A block hit anchors on the neighbouring block on the struck face, so the anchor
                // sits in the space in front of the surface.
                activateAnchor(result.m_82425_().m_121945_(result.m_82434_()));
                this.m_146870_();
            }
        }

        private void activateAnchor(BlockPos pos) {
            // The result is written straight into the boss's fields; with no boss owner, the
            // impact only discards the projectile.
            if (this.m_19749_() instanceof BossSkeletonEntity boss) {
                boss.activeAnchorPos = pos;
                boss.activeAnchorTimer = BossSkeletonEntity.VOID_ANCHOR_DURATION;
            }
        }
    }

}
