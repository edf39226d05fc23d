/*
 * Defines an evoker-like caster that swaps the inherited summon spell for its own. That spell
 * spawns three or four KuGuiEntity helpers, then marks every living KuGuiEntity within 32 blocks
 * with four random harmful effects plus GONG_KU. A per-entity gongKuLevel is rolled at spawn and
 * kept in the FixedA save tag; it sets the GONG_KU amplifier that KuGuiEntity later passes on when
 * it hits. An owner UUID in synced entity data lets a target goal copy the owner's target and
 * stops this entity attacking that owner. On the client each update draws a rotating sphere of
 * purple dust around the upper body.
 */
package com.example.buffmod.entity;

import com.example.buffmod.registry.ModEffects;
import com.example.buffmod.registry.ModEntities;
import com.example.buffmod.registry.ModItems;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Random;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.monster.Evoker;
import net.minecraft.world.entity.monster.SpellcasterIllager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

public class HuanKuZheEntity extends Evoker {

    // ========== 所有负面效果（延迟初始化） ==========
    private static List<MobEffect> harmfulPool = null;
    /**
     * Builds, on the first call only, an unmodifiable list of every registered effect whose
     * category is HARMFUL, then returns that same list; field and method are static, so all
     * instances share it.
     */
    private static List<MobEffect> getHarmfulPool() {
        if (harmfulPool == null) {
            harmfulPool = ForgeRegistries.MOB_EFFECTS.getValues().stream()
                    .filter(e -> e.m_19483_() == MobEffectCategory.HARMFUL)
                    .collect(Collectors.toUnmodifiableList());
        }
        return harmfulPool;
    }

    /**
     * Rolled to 1..255 in m_6518_ unless a FixedA tag is present; only (value - 1) % 128 reaches
     * an effect, so levels 1 and 129 both give amplifier 0.
     */
    private int gongKuLevel = 1;

    // 粒子参数
    private static final int PARTICLE_COUNT = 12;          // 均匀粒子数量（可调整）
    private static final float SPHERE_RADIUS = 1.35F;      // 球体半径（格）
    private static final float ROTATION_SPEED = 0.15F;     // 旋转速度（弧度/tick）
    private static final Vector3f PURPLE_COLOR = new Vector3f(0.45F, 0.4F, 0.5F); // 淡紫色

    // 预计算的单位球面均匀方向向量（全生命周期不变）
    private static final Vec3[] SPHERE_DIRECTIONS = generateSphereDirections(PARTICLE_COUNT);

    public HuanKuZheEntity(EntityType<? extends Evoker> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder m_32657_() {
        return Evoker.m_32657_().m_22268_(Attributes.f_22276_, 36.0);
    }

    // ==================== 主人 ====================
    private static final EntityDataAccessor<Optional<UUID>> OWNER_UUID = SynchedEntityData.m_135353_(HuanKuZheEntity.class,
            EntityDataSerializers.f_135041_);

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Registers the synced owner slot with an empty default, so getOwner and getOwnerUUID can
        // read it before setOwner is ever called.
        this.f_19804_.m_135372_(OWNER_UUID, Optional.empty());
    }

    /**
     * Stores only the owner's UUID; the entity is looked up again on each getOwner call, so an
     * owner no longer in the level yields null.
     */
    public void setOwner(LivingEntity owner) {
        this.f_19804_.m_135381_(OWNER_UUID, Optional.of(owner.m_20148_()));
    }

    // 仅服务端能按UUID查到主人，客户端返回null
    @Nullable
    public LivingEntity getOwner() {
        // Resolves the UUID through the ServerLevel lookup, so the result is null on the client,
        // when no UUID is set, or when the found entity is not a LivingEntity.
        return this.f_19804_.m_135370_(OWNER_UUID)
                .flatMap(uuid -> this.m_9236_() instanceof ServerLevel sl
                        ? Optional.ofNullable(sl.m_8791_(uuid))
                        : Optional.<Entity>empty())
                .filter(e -> e instanceof LivingEntity)
                .map(e -> (LivingEntity) e)
                .orElse(null);
    }

    @Nullable
    private UUID getOwnerUUID() {
        return this.f_19804_.m_135370_(OWNER_UUID).orElse(null);
    }

    // 继承主人的攻击目标
    private static class InheritOwnerTargetGoal extends Goal {
        private final HuanKuZheEntity entity;

        public InheritOwnerTargetGoal(HuanKuZheEntity entity) {
            this.entity = entity;
        }

        /**
         * Starts only when a resolvable owner has a live target that m_7306_ does not match
         * against the owner; getOwner is null on the client, so this can only start server-side.
         */
        @Override
        public boolean m_8036_() {
            LivingEntity owner = this.entity.getOwner();
            if (owner == null) {
                return false;
            }
            LivingEntity ownerTarget = owner.m_21214_();
            return ownerTarget != null && ownerTarget.m_6084_() && !ownerTarget.m_7306_(owner);
        }

        @Override
        public void m_8056_() {
            LivingEntity owner = this.entity.getOwner();
            if (owner != null) {
                // Reads the owner's current target again instead of keeping the one checked in
                // m_8036_.
                this.entity.m_6710_(owner.m_21214_());
            }
        }

        @Override
        public boolean m_8045_() {
            // Keeps running while this entity's own target is alive and an owner can still be
            // found; it does not recheck that the target still matches the owner's.
            LivingEntity target = this.entity.m_5448_();
            return target != null && target.m_6084_() && this.entity.getOwner() != null;
        }
    }

    // ==================== 主动技能：召唤苦鬼 ====================
    @Override
    protected void m_8099_() {
        super.m_8099_();
        // Drops any inherited goal whose class simple name is EvokerSummonSpellGoal, matching by
        // string, before the replacement spell is added at priority 4.
        f_21345_.m_148105_().removeIf(wrappedGoal -> wrappedGoal.m_26015_().getClass().getSimpleName()
                .equals("EvokerSummonSpellGoal"));
        f_21345_.m_25352_(4, new HuanKuZheSummonSpellGoal());
        // Adds owner-target inheritance to the target selector at priority 1.
        f_21346_.m_25352_(1, new InheritOwnerTargetGoal(this));
    }

    private class HuanKuZheSummonSpellGoal extends SpellcasterIllager.SpellcasterUseSpellGoal {

        private HuanKuZheSummonSpellGoal() {
            super(HuanKuZheEntity.this);
        }

        /**
         * Used only to count KuGuiEntity within 16 blocks when deciding whether to cast.
         */
        private final TargetingConditions kuGuiCountTargeting = TargetingConditions.m_148353_()
                .m_26883_(16.0D)
                .m_148355_()
                .m_26893_();

        @Override
        public boolean m_8036_() {
            if (!super.m_8036_()) {
                return false;
            }
            int nearbyKuGui = HuanKuZheEntity.this.m_9236_()
                    .m_45971_(KuGuiEntity.class, this.kuGuiCountTargeting, HuanKuZheEntity.this,
                            HuanKuZheEntity.this.m_20191_().m_82400_(16.0D))
                    .size();
            // Casts when a roll of 1..8 exceeds the nearby KuGuiEntity count: with 3 nearby, rolls
            // 4 to 8 pass, 5 chances in 8; with 8 or more nearby it never casts.
            return HuanKuZheEntity.this.f_19796_.m_188503_(8) + 1 > nearbyKuGui;
        }

        protected int m_8089_() {
            return 100;
        }

        protected int m_8067_() {
            return 340;
        }

        protected void m_8130_() {
            HuanKuZheEntity.this.summonKuGui();
        }

        protected SoundEvent m_7030_() {
            return SoundEvents.f_11868_;
        }

        protected SpellcasterIllager.IllagerSpell m_7269_() {
            return SpellcasterIllager.IllagerSpell.SUMMON_VEX;
        }
    }

    private void summonKuGui() {
        // Spawning and the debuff pass both need a ServerLevel, so nothing happens on the client.
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) return;

        // m_188503_(2) yields 0 or 1, so three or four are spawned.
        int count = 3 + serverLevel.f_46441_.m_188503_(2);
        for (int i = 0; i < count; ++i) {
            // Each spawn cell is offset -2..2 on X and Z and one block up from this entity's
            // block; several spawns may share a cell.
            BlockPos spawnPos = this.m_20183_().m_7918_(-2 + serverLevel.f_46441_.m_188503_(5),
                    1, -2 + serverLevel.f_46441_.m_188503_(5));
            KuGuiEntity kuGui = ModEntities.KU_GUI.get().m_20615_(serverLevel);
            if (kuGui != null) {
                // Centres the spawn in its block and gives a random yaw of 0..360 degrees.
                kuGui.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5,
                        serverLevel.f_46441_.m_188501_() * 360.0F, 0.0F);
                kuGui.m_6518_(serverLevel, serverLevel.m_6436_(spawnPos), MobSpawnType.MOB_SUMMONED, null, null);
                // Links the new entity to this caster, to this caster's current block position and
                // to a value of 20 * 190 = 3800 ticks.
                kuGui.m_33994_(this);
                kuGui.m_34033_(this.m_20183_());
                kuGui.m_33987_(20 * 190);
                // Adding each one before the debuff pass below means the new KuGuiEntity are
                // inside the 32-block search it makes.
                serverLevel.m_47205_(kuGui);
            }
        }

        // 调用固定负面效果赋予逻辑
        applyFixedDebuffToNearbyKuGui(serverLevel);
    }

    // ==================== 固定负面Debuff逻辑 ====================
    private void applyFixedDebuffToNearbyKuGui(ServerLevel serverLevel) {
        List<MobEffect> pool = getHarmfulPool();
        // With no harmful effects registered, neither the random effects nor GONG_KU are applied.
        if (pool.isEmpty()) return;

        // 获取本次要施加的效果（4个）
        List<MobEffect> chosenEffects = new ArrayList<>();
        // Copies the pool because getHarmfulPool returns an unmodifiable list that
        // Collections.shuffle cannot reorder.
        List<MobEffect> shuffled = new ArrayList<>(pool);
        // Collections.shuffle needs a java.util.Random, so one is seeded from the level's random
        // source.
        Random localRandom = new Random(serverLevel.f_46441_.m_188505_());
        Collections.shuffle(shuffled, localRandom);
        // Takes the first four after shuffling, or the whole pool if smaller, giving distinct
        // effects; the same set goes to every KuGuiEntity in this pass.
        for (int i = 0; i < Math.min(4, shuffled.size()); i++) {
            chosenEffects.add(shuffled.get(i));
        }

        // 判定范围
        AABB searchBox = this.m_20191_().m_82400_(32.0);
        // Collects every living KuGuiEntity in the box grown 32 blocks each way, including ones
        // from other casters or earlier casts.
        List<KuGuiEntity> allNearbyKuGui = serverLevel.m_6443_(KuGuiEntity.class, searchBox,
                LivingEntity::m_6084_);

        // 共苦的放大器
        int gongKuAmplifier = (gongKuLevel - 1) % 128;

        // 对所有处于判定范围内的苦鬼实体施加四个负面效果（3分钟，等级1）
        for (KuGuiEntity kuGui : allNearbyKuGui) {
            // Amplifier example: gongKuLevel 200 gives (200 - 1) % 128 = 71; GONG_KU then lasts 20
            // * 60 * 60 = 72000 ticks, after the four effects.
            for (MobEffect effect : chosenEffects) {
                // 3600 ticks is three minutes at amplifier 0, not ambient, with particles and icon
                // shown.
                kuGui.m_7292_(new MobEffectInstance(effect, 3600, 0, false, true, true));
            }
            // 共苦：60分钟，放大器 = (gongKuLevel-1) % 128
            kuGui.m_7292_(new MobEffectInstance(ModEffects.GONG_KU.get(), 20 * 60 * 60, gongKuAmplifier, false, true, true));
        }
    }

    public int getGongKuLevel() {
        return gongKuLevel;
    }

    // ==================== 环绕粒子球实现 ====================
    @Override
    public void m_8119_() {
        super.m_8119_();
        // f_46443_ is true on the client, so particles are spawned only there, once per update.
        if (this.m_9236_().f_46443_) { // 仅客户端渲染
            spawnRotatingParticleSphere();
        }
    }

    private void spawnRotatingParticleSphere() {
        // 平滑的时间（确保旋转流畅，不受帧率影响）
        float partialTicks = Minecraft.m_91087_().m_91296_();
        // Adding the frame's partial tick smooths the angle between updates: tickCount 40 with
        // partial 0.5 gives age 40.5 and angle 6.075 rad.
        float age = this.f_19797_ + partialTicks; // 使用 f_19797_ (tickCount)

        // 旋转角度（绕Y轴）
        float angle = age * ROTATION_SPEED;

        // 获取实体视线方向并稍微后移，让粒子球更贴近胸口/背部
        Vec3 look = this.m_20154_();
        // Scaling the look vector by -0.2 puts the sphere centre 0.2 blocks behind the facing
        // direction.
        Vec3 offsetLook = look.m_82490_(-0.2); // 向后偏移0.2格

        // 计算球心位置（实体眼睛/胸口位置 + 视线后移）
        Vec3 center = this.m_20182_().m_82520_(0.0, this.m_20192_() - 0.15, 0.0).m_82549_(offsetLook);

        for (Vec3 dir : SPHERE_DIRECTIONS) {
            // 绕Y轴旋转（2D坐标旋转）
            double rotatedX = dir.f_82479_ * Math.cos(angle) - dir.f_82481_ * Math.sin(angle);
            double rotatedZ = dir.f_82479_ * Math.sin(angle) + dir.f_82481_ * Math.cos(angle);

            // 粒子世界坐标 = 球心 + 旋转后的方向 × 半径
            double px = center.f_82479_ + rotatedX * SPHERE_RADIUS;
            // Y is left unrotated, so each point keeps its height while circling.
            double py = center.f_82480_ + dir.f_82480_ * SPHERE_RADIUS;
            double pz = center.f_82481_ + rotatedZ * SPHERE_RADIUS;

            // 生成紫色尘埃粒子（尺寸1.0）
            this.m_9236_().m_7106_(new DustParticleOptions(PURPLE_COLOR, 1.0F), px, py, pz, 0, 0, 0);
        }
    }

    /**
     * 使用斐波那契格网生成单位球面均匀分布的方向向量
     */
    private static Vec3[] generateSphereDirections(int count) {
        Vec3[] directions = new Vec3[count];
        // The golden angle, about 2.39996 rad, spreads successive points around the axis without
        // lining them up.
        float phi = (float) (Math.PI * (3.0 - Math.sqrt(5.0))); // 黄金角
        for (int i = 0; i < count; i++) {
            // Y steps evenly from 1 down to -1: with count 12 the step is 2/11, so point 0 sits at
            // the top and point 11 at the bottom.
            float y = 1.0f - (i / (float) (count - 1)) * 2.0f;
            // Ring radius at height y keeps each vector at unit length; it is 0 at both poles.
            float radius = (float) Math.sqrt(1.0f - y * y);
            float theta = phi * i;
            float x = (float) Math.cos(theta) * radius;
            float z = (float) Math.sin(theta) * radius;
            directions[i] = new Vec3(x, y, z);
        }
        return directions;
    }
    @Override
    protected void m_213945_(RandomSource random, DifficultyInstance difficulty) {
        // Always gives a main-hand item from Items.f_42747_, whatever the random source or
        // difficulty.
        this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42747_));
        // With the slot drop chance at 0 the held stack is not dropped; m_7472_ adds its own copy
        // instead.
        this.m_21409_(EquipmentSlot.MAINHAND, 0.0F);
    }

    // ==================== 共苦等级机制 ====================

    @Override
    public boolean m_6779_(LivingEntity target) {
        // Adds the owner as an exclusion on top of the inherited rule; with no resolvable owner,
        // getOwner is null and nothing extra is excluded.
        return super.m_6779_(target) && target != this.getOwner();
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty,
                                  MobSpawnType reason, @Nullable SpawnGroupData data, @Nullable CompoundTag tag) {
        SpawnGroupData result = super.m_6518_(level, difficulty, reason, data, tag);
        // A spawn whose tag holds FixedA keeps the current level; otherwise a new one is rolled.
        if (tag == null || !tag.m_128441_("FixedA")) {
            // m_188503_(255) gives 0..254, so the level is 1..255.
            this.gongKuLevel = 1 + this.f_19796_.m_188503_(255); // 1..255
        }
        return result;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Saved under FixedA so m_7378_ can restore the same level on reload.
        tag.m_128405_("FixedA", this.gongKuLevel);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("FixedA")) {
            // Read without a range check, so whatever int is stored becomes the level.
            this.gongKuLevel = tag.m_128451_("FixedA");
        }
    }

    // ==================== 死亡掉落 ====================
    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);
        // Adds two fixed drops, one Items.f_42747_ and one RENATION_INGOT, on top of the inherited
        // loot, only in a ServerLevel.
        if (this.m_9236_() instanceof ServerLevel) {
            this.m_19983_(new ItemStack(Items.f_42747_));
            this.m_19983_(new ItemStack(ModItems.RENATION_INGOT.get()));
        }
    }
}
