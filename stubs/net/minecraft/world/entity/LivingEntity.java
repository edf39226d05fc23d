// Stand-in for net.minecraft.world.entity.LivingEntity (Minecraft 1.20.1 + Forge): health, attributes, effects, equipment modifiers, damage pipeline, death/loot, item use, walking physics.
package net.minecraft.world.entity;

import java.util.*;

import com.google.common.collect.Multimap;
import com.mojang.datafixers.util.Pair;

import net.minecraft.nbt.*;
import net.minecraft.network.syncher.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.event.entity.living.*;

public abstract class LivingEntity extends Entity {
    protected static final EntityDataAccessor<Byte> f_20909_ = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Float> DATA_HEALTH_ID = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> DATA_ABSORPTION = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Integer> DATA_ARROW_COUNT_ID = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135028_);
    protected static final int LIVING_ENTITY_FLAG_IS_USING = 1;
    protected static final int LIVING_ENTITY_FLAG_OFF_HAND = 2;

    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<EquipmentSlot, Multimap<Attribute, AttributeModifier>> appliedEquipmentModifiers = new EnumMap<>(EquipmentSlot.class);

    public float f_20883_;
    public float f_20884_;
    public float f_20885_;
    public float f_20886_;
    public float f_20900_;
    public float f_20901_;
    public float f_20902_;
    public int f_20916_;
    public int f_20917_;
    public int f_20919_;
    public boolean f_20911_;
    public int f_20913_;
    public InteractionHand f_20912_ = InteractionHand.MAIN_HAND;
    protected float f_20898_;
    protected boolean f_20890_;
    protected boolean f_20899_;
    protected int f_20891_;
    protected int f_20889_;
    protected Player f_20888_;
    protected int f_20922_;
    protected ItemStack f_20935_ = ItemStack.f_41583_;
    protected int f_20936_;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private LivingEntity lastHurtMob;
    private int lastHurtMobTimestamp;
    private DamageSource lastDamageSource;
    private long lastDamageStamp;
    private float speed;
    private boolean tickCounted;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        @SuppressWarnings("unchecked")
        AttributeSupplier supplier = DefaultAttributes.m_22297_((EntityType<? extends LivingEntity>) type);
        if (supplier == null) throw new IllegalStateException("No default attributes for entity type " + type);
        this.attributes = new AttributeMap(supplier);
        this.m_21153_(this.m_21233_());
        this.m_146922_((float) (Math.random() * 360.0D));
        this.f_20885_ = this.m_146908_();
        this.f_20883_ = this.m_146908_();
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(f_20909_, (byte) 0);
        this.f_19804_.m_135372_(DATA_HEALTH_ID, 1.0F);
        this.f_19804_.m_135372_(DATA_ABSORPTION, 0.0F);
        this.f_19804_.m_135372_(DATA_ARROW_COUNT_ID, 0);
    }

    public static AttributeSupplier.Builder m_21183_() {
        return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_).m_22266_(Attributes.f_22279_)
                .m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22285_);
    }


    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.m_22146_(attribute);
    }

    public double m_21133_(Attribute attribute) {
        return attributes.m_22181_(attribute);
    }


    public int m_21230_() {
        return (int) Math.floor(m_21133_(Attributes.f_22284_));
    }

    public float m_21223_() {
        return f_19804_.m_135370_(DATA_HEALTH_ID);
    }

    public void m_21153_(float health) {
        f_19804_.m_135381_(DATA_HEALTH_ID, Math.max(0.0F, Math.min(health, m_21233_())));
    }

    public float m_21233_() {
        return (float) m_21133_(Attributes.f_22276_);
    }

    public void m_5634_(float amount) {
        float health = m_21223_();
        if (health > 0.0F && amount > 0.0F) m_21153_(health + amount);
    }

    public boolean m_21224_() {
        return m_21223_() <= 0.0F;
    }

    @Override
    public boolean m_6084_() {
        return !m_213877_() && m_21223_() > 0.0F;
    }

    public float m_6103_() {
        return f_19804_.m_135370_(DATA_ABSORPTION);
    }

    public void m_7911_(float amount) {
        f_19804_.m_135381_(DATA_ABSORPTION, Math.max(0.0F, amount));
    }



    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    public boolean m_21222_() {
        return m_6336_() == MobType.f_21641_;
    }

    public boolean m_142066_() {
        return !m_20147_() && m_142065_();
    }

    public boolean m_142065_() {
        return !m_5833_() && m_6084_();
    }

    public boolean m_6779_(LivingEntity target) {
        return target instanceof Player && m_9236_().m_46791_().m_19028_() == 0 ? false : target.m_142066_();
    }

    public boolean m_6549_(EntityType<?> type) {
        return true;
    }

    public boolean m_142582_(Entity other) {
        return other.m_9236_() == m_9236_() && m_20280_(other) < 128.0D * 128.0D;
    }

    public double m_20968_(Entity looker) {
        double d = 1.0D;
        if (m_6144_()) d *= 0.8D;
        if (m_20145_()) {
            int covered = 0;
            for (ItemStack s : m_6168_()) if (!s.m_41619_()) covered++;
            float f = covered / 4.0F;
            if (f < 0.1F) f = 0.1F;
            d *= 0.7D * f;
        }
        return d;
    }

    public boolean m_21515_() {
        return !m_9236_().f_46443_;
    }

    @Override
    public boolean m_6109_() {
        return m_21515_();
    }

    @Override
    public boolean m_6087_() {
        return !m_213877_();
    }

    public float m_6113_() {
        return speed;
    }

    public void m_7910_(float speed) {
        this.speed = speed;
    }


    public void m_267651_(boolean includeHeight) {
    }

    @Override
    public void m_5616_(float yHeadRot) {
        this.f_20885_ = yHeadRot;
    }

    @Override
    public float m_6080_() {
        return f_20885_;
    }

    @Override
    public void m_5618_(float yBodyRot) {
        this.f_20883_ = yBodyRot;
    }

    @Override
    public float m_5675_(float partialTick) {
        return partialTick == 1.0F ? f_20885_ : f_20886_ + (f_20885_ - f_20886_) * partialTick;
    }

    @Override
    protected float getStandingEyeHeight(float height) {
        return height * 0.85F;
    }

    public int m_21216_() {
        return f_20891_;
    }


    public abstract Iterable<ItemStack> m_6168_();

    public abstract ItemStack m_6844_(EquipmentSlot slot);

    public abstract void m_8061_(EquipmentSlot slot, ItemStack stack);

    public HumanoidArm m_5737_() {
        return HumanoidArm.RIGHT;
    }

    public ItemStack m_21205_() {
        return m_6844_(EquipmentSlot.MAINHAND);
    }

    public ItemStack m_21206_() {
        return m_6844_(EquipmentSlot.OFFHAND);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        if (hand == InteractionHand.MAIN_HAND) return m_6844_(EquipmentSlot.MAINHAND);
        if (hand == InteractionHand.OFF_HAND) return m_6844_(EquipmentSlot.OFFHAND);
        throw new IllegalArgumentException("Invalid hand " + hand);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }



    public void m_21190_(InteractionHand hand) {
    }

    public void m_21166_(EquipmentSlot slot) {
    }

    private void detectEquipmentUpdates() {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack now = m_6844_(slot);
            ItemStack before = lastEquipment.get(slot);
            Item nowItem = now.m_41619_() ? null : now.m_41720_();
            Item beforeItem = before == null || before.m_41619_() ? null : before.m_41720_();
            if (now == before && nowItem == beforeItem && appliedEquipmentModifiers.containsKey(slot) == (nowItem != null)) continue;
            Multimap<Attribute, AttributeModifier> old = appliedEquipmentModifiers.remove(slot);
            if (old != null) attributes.m_22161_(old);
            if (nowItem != null) {
                Multimap<Attribute, AttributeModifier> mods = now.m_41638_(slot);
                attributes.m_22178_(mods);
                appliedEquipmentModifiers.put(slot, mods);
            }
            lastEquipment.put(slot, now);
        }
    }

    public Collection<MobEffectInstance> m_21220_() {
        return activeEffects.values();
    }

    public Map<MobEffect, MobEffectInstance> m_21221_() {
        return activeEffects;
    }

    public boolean m_21023_(MobEffect effect) {
        return activeEffects.containsKey(effect);
    }

    public MobEffectInstance m_21124_(MobEffect effect) {
        return activeEffects.get(effect);
    }

    public boolean m_7292_(MobEffectInstance instance) {
        return m_147207_(instance, null);
    }

    public boolean m_147207_(MobEffectInstance instance, Entity source) {
        if (!m_7301_(instance)) return false;
        MobEffectInstance old = activeEffects.get(instance.m_19544_());
        MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Added(this, old, instance, source));
        if (old == null) {
            activeEffects.put(instance.m_19544_(), instance);
            onEffectAdded(instance, source);
            return true;
        } else if (old.m_19558_(instance)) {
            onEffectUpdated(old, true, source);
            return true;
        }
        return false;
    }

    public boolean m_7301_(MobEffectInstance instance) {
        MobEffectEvent.Applicable event = new MobEffectEvent.Applicable(this, instance);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.getResult() != Event.Result.DEFAULT) return event.getResult() == Event.Result.ALLOW;
        if (m_6336_() == MobType.f_21641_) {
            MobEffect effect = instance.m_19544_();
            return effect != MobEffects.f_19605_ && effect != MobEffects.f_19614_;
        }
        return true;
    }


    public MobEffectInstance m_6234_(MobEffect effect) {
        return activeEffects.remove(effect);
    }

    public boolean m_21195_(MobEffect effect) {
        MobEffectInstance instance = m_6234_(effect);
        if (instance != null) {
            onEffectRemoved(instance);
            return true;
        }
        return false;
    }

    public boolean m_21219_() {
        if (m_9236_().f_46443_) return false;
        boolean any = false;
        Iterator<MobEffectInstance> it = activeEffects.values().iterator();
        while (it.hasNext()) {
            MobEffectInstance instance = it.next();
            it.remove();
            onEffectRemoved(instance);
            any = true;
        }
        return any;
    }

    protected void onEffectAdded(MobEffectInstance instance, Entity source) {
        if (!m_9236_().f_46443_) {
            instance.m_19544_().m_6385_(this, attributes, instance.m_19564_());
            updateInvisibilityStatus();
        }
    }

    protected void onEffectUpdated(MobEffectInstance instance, boolean reapply, Entity source) {
        if (reapply && !m_9236_().f_46443_) {
            MobEffect effect = instance.m_19544_();
            effect.m_6386_(this, attributes, instance.m_19564_());
            effect.m_6385_(this, attributes, instance.m_19564_());
        }
    }

    protected void onEffectRemoved(MobEffectInstance instance) {
        if (!m_9236_().f_46443_) {
            instance.m_19544_().m_6386_(this, attributes, instance.m_19564_());
            updateInvisibilityStatus();
        }
    }

    private void updateInvisibilityStatus() {
        m_6842_(activeEffects.containsKey(MobEffects.f_19609_));
    }

    protected void m_21217_() {
        Iterator<MobEffect> it = activeEffects.keySet().iterator();
        try {
            while (it.hasNext()) {
                MobEffect effect = it.next();
                MobEffectInstance instance = activeEffects.get(effect);
                if (!instance.m_19552_(this, () -> onEffectUpdated(instance, true, null))) {
                    if (!m_9236_().f_46443_ && !MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Expired(this, instance))) {
                        it.remove();
                        onEffectRemoved(instance);
                    }
                }
            }
        } catch (ConcurrentModificationException ignored) {
        }
    }

    @Override
    public void m_8119_() {
        f_19797_++;
        tickCounted = true;
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) {
            tickCounted = false;
            return;
        }
        super.m_8119_();
        updatingUsingItem();
        if (!m_9236_().f_46443_) {
            detectEquipmentUpdates();
            if (m_21223_() > m_21233_()) m_21153_(m_21233_());
        }
        m_8107_();
        tickHeadTurn();
        if (f_20911_ && ++f_20913_ >= 6) {
            f_20913_ = 0;
            f_20911_ = false;
        }
    }

    @Override
    boolean countTick() {
        if (tickCounted) {
            tickCounted = false;
            return false;
        }
        return true;
    }

    private void tickHeadTurn() {
        Vec3 v = m_20184_();
        if (v.f_82479_ * v.f_82479_ + v.f_82481_ * v.f_82481_ > 2.5E-7D) {
            f_20883_ = m_146908_();
        }
        float diff = wrapDegrees(f_20885_ - f_20883_);
        if (diff < -75.0F) f_20883_ = f_20885_ + 75.0F;
        if (diff > 75.0F) f_20883_ = f_20885_ - 75.0F;
    }

    protected static float wrapDegrees(float value) {
        float f = value % 360.0F;
        if (f >= 180.0F) f -= 360.0F;
        if (f < -180.0F) f += 360.0F;
        return f;
    }

    @Override
    public void m_6075_() {
        f_20884_ = f_20883_;
        f_20886_ = f_20885_;
        super.m_6075_();
        if (f_20916_ > 0) --f_20916_;
        if (f_19802_ > 0) --f_19802_;
        if (m_21224_()) m_6153_();
        if (f_20889_ > 0) --f_20889_;
        else f_20888_ = null;
        if (lastHurtMob != null && !lastHurtMob.m_6084_()) lastHurtMob = null;
        if (lastHurtByMob != null) {
            if (!lastHurtByMob.m_6084_()) m_6703_(null);
            else if (f_19797_ - lastHurtByMobTimestamp > 100) m_6703_(null);
        }
        m_21217_();
    }

    protected void m_6153_() {
        ++f_20919_;
        if (f_20919_ >= 20 && !m_9236_().f_46443_ && !m_213877_()) m_142687_(RemovalReason.KILLED);
    }

    protected boolean m_6107_() {
        return m_21224_();
    }

    public void m_8107_() {
        Vec3 v = m_20184_();
        double x = Math.abs(v.f_82479_) < 0.003D ? 0.0D : v.f_82479_;
        double y = Math.abs(v.f_82480_) < 0.003D ? 0.0D : v.f_82480_;
        double z = Math.abs(v.f_82481_) < 0.003D ? 0.0D : v.f_82481_;
        m_20334_(x, y, z);
        if (m_6107_()) {
            f_20899_ = false;
            f_20900_ = 0.0F;
            f_20902_ = 0.0F;
        } else if (m_21515_()) {
            m_6140_();
        }
        f_20900_ *= 0.98F;
        f_20902_ *= 0.98F;
        m_7023_(new Vec3(f_20900_, f_20901_, f_20902_));
    }

    protected void m_6140_() {
    }

    public void m_7023_(Vec3 input) {
        if (m_6109_()) {
            double gravity = 0.08D;
            boolean falling = m_20184_().f_82480_ <= 0.0D;
            if (falling && m_21023_(MobEffects.f_19591_)) {
                gravity = 0.01D;
                m_183634_();
            }
            float friction = 0.6F;
            float f3 = m_20096_() ? friction * 0.91F : 0.91F;
            m_19920_(m_20096_() ? m_6113_() * (0.21600002F / (friction * friction * friction)) : getFlyingSpeed(), input);
            m_6478_(MoverType.SELF, m_20184_());
            Vec3 v = m_20184_();
            double dy = v.f_82480_;
            MobEffectInstance levitation = m_21124_(MobEffects.f_19620_);
            if (levitation != null) {
                dy += (0.05D * (double) (levitation.m_19564_() + 1) - v.f_82480_) * 0.2D;
            } else if (!m_20068_()) {
                dy -= gravity;
            }
            m_20334_(v.f_82479_ * f3, dy * 0.98F, v.f_82481_ * f3);
        }
        m_267651_(false);
    }

    protected float getFlyingSpeed() {
        return 0.02F;
    }

    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        MobEffectInstance jump = m_21124_(MobEffects.f_19603_);
        float reduce = jump == null ? 0.0F : (float) (jump.m_19564_() + 1);
        int damage = (int) Math.ceil((fallDistance - 3.0F - reduce) * multiplier);
        if (damage > 0) {
            m_6469_(source, (float) damage);
            return true;
        }
        return false;
    }

    public void m_6674_(InteractionHand hand) {
        m_21011_(hand, false);
    }

    public void m_21011_(InteractionHand hand, boolean updateSelf) {
        if (!f_20911_ || f_20913_ >= 3 || f_20913_ < 0) {
            f_20913_ = -1;
            f_20911_ = true;
            f_20912_ = hand;
        }
    }

    @Override
    public void m_6074_() {
        m_6469_(m_269291_().m_287287_(), Float.MAX_VALUE);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (!(this instanceof Player) && MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        if (m_6673_(source)) return false;
        if (m_9236_().f_46443_) return false;
        if (m_21224_()) return false;
        if (source.isFire() && m_21023_(MobEffects.f_19607_)) return false;
        f_20891_ = 0;
        boolean fullHit = true;
        if ((float) f_19802_ > 10.0F) {
            if (amount <= f_20898_) return false;
            m_6475_(source, amount - f_20898_);
            f_20898_ = amount;
            fullHit = false;
        } else {
            f_20898_ = amount;
            f_19802_ = 20;
            m_6475_(source, amount);
            f_20917_ = 10;
            f_20916_ = f_20917_;
        }
        Entity attacker = source.m_7639_();
        if (attacker != null) {
            if (attacker instanceof LivingEntity living) m_6703_(living);
            if (attacker instanceof Player player) {
                f_20889_ = 100;
                f_20888_ = player;
            }
        }
        if (fullHit) {
            if (!source.is(net.minecraft.world.damagesource.DamageType.Tag.NO_IMPACT)) m_5834_();
            if (attacker != null && !source.isExplosion()) {
                double dx = attacker.m_20185_() - m_20185_();
                double dz = attacker.m_20189_() - m_20189_();
                while (dx * dx + dz * dz < 1.0E-4D) {
                    dx = (Math.random() - Math.random()) * 0.01D;
                    dz = (Math.random() - Math.random()) * 0.01D;
                }
                m_147240_(0.4D, dx, dz);
            }
        }
        if (m_21224_()) {
            if (!checkTotemDeathProtection(source)) m_6667_(source);
        }
        lastDamageSource = source;
        lastDamageStamp = m_9236_().m_46467_();
        return true;
    }

    private boolean checkTotemDeathProtection(DamageSource source) {
        if (source.bypassesInvulnerability()) return false;
        ItemStack totem = null;
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack stack = m_21120_(hand);
            if (stack.m_150930_(Items.f_42747_)) {
                totem = stack.m_41777_();
                stack.m_41774_(1);
                break;
            }
        }
        if (totem == null) return false;
        m_21153_(1.0F);
        m_21219_();
        m_7292_(new MobEffectInstance(MobEffects.f_19605_, 900, 1));
        m_7292_(new MobEffectInstance(MobEffects.f_19617_, 100, 1));
        m_7292_(new MobEffectInstance(MobEffects.f_19607_, 800, 0));
        return true;
    }

    protected void m_6475_(DamageSource source, float amount) {
        if (m_6673_(source)) return;
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        amount = MinecraftForge.EVENT_BUS.post(hurt) ? 0.0F : hurt.getAmount();
        if (amount <= 0.0F) return;
        amount = m_21161_(source, amount);
        amount = m_6515_(source, amount);
        float afterAbsorption = Math.max(amount - m_6103_(), 0.0F);
        m_7911_(m_6103_() - (amount - afterAbsorption));
        LivingDamageEvent damage = new LivingDamageEvent(this, source, afterAbsorption);
        afterAbsorption = MinecraftForge.EVENT_BUS.post(damage) ? 0.0F : damage.getAmount();
        if (afterAbsorption != 0.0F) {
            if (this instanceof Player player) player.m_36399_(source.m_19377_());
            m_21153_(m_21223_() - afterAbsorption);
            m_7911_(m_6103_() - afterAbsorption);
        }
    }

    protected float m_21161_(DamageSource source, float amount) {
        if (!source.bypassesArmor()) {
            m_6472_(source, amount);
            float armor = (float) m_21230_();
            float toughness = (float) m_21133_(Attributes.f_22285_);
            float f = 2.0F + toughness / 4.0F;
            float f1 = Math.max(armor * 0.2F, Math.min(armor - amount / f, 20.0F));
            amount = amount * (1.0F - f1 / 25.0F);
        }
        return amount;
    }

    protected void m_6472_(DamageSource source, float amount) {
    }

    protected float m_6515_(DamageSource source, float amount) {
        if (source.bypassesEffects()) return amount;
        MobEffectInstance resistance = m_21124_(MobEffects.f_19606_);
        if (resistance != null && !source.bypassesResistance()) {
            int i = (resistance.m_19564_() + 1) * 5;
            int j = 25 - i;
            amount = Math.max(amount * (float) j / 25.0F, 0.0F);
        }
        if (amount <= 0.0F) return 0.0F;
        if (source.bypassesEnchantments()) return amount;
        int protection = 0;
        if (!source.bypassesInvulnerability()) {
            for (ItemStack stack : m_6168_()) protection += EnchantmentHelper.m_44843_(Enchantments.f_44965_, stack);
        }
        if (protection > 0) {
            float f = Math.max(0.0F, Math.min((float) protection, 20.0F));
            amount = amount * (1.0F - f / 25.0F);
        }
        return amount;
    }

    public void m_147240_(double strength, double x, double z) {
        AttributeInstance resistance = m_21051_(Attributes.f_22278_);
        strength *= 1.0D - (resistance == null ? 0.0D : resistance.m_22135_());
        if (strength > 0.0D) {
            this.f_19812_ = true;
            Vec3 v = m_20184_();
            Vec3 push = new Vec3(x, 0.0D, z).m_82541_().m_82490_(strength);
            m_20334_(v.f_82479_ / 2.0D - push.f_82479_, m_20096_() ? Math.min(0.4D, v.f_82480_ / 2.0D + strength) : v.f_82480_,
                    v.f_82481_ / 2.0D - push.f_82481_);
        }
    }

    public void m_6667_(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        if (!m_213877_() && !f_20890_) {
            f_20890_ = true;
            if (m_9236_() instanceof ServerLevel) m_6668_(source);
        }
    }


    protected void m_6668_(DamageSource source) {
        Entity killer = source.m_7639_();
        int looting = killer instanceof LivingEntity living ? EnchantmentHelper.m_44843_(Enchantments.f_44982_, living.m_21205_()) : 0;
        boolean recentlyHit = f_20889_ > 0;
        m_7472_(source, looting, recentlyHit);
        m_5907_();
    }

    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
    }

    protected void m_5907_() {
    }


    public LivingEntity m_21188_() {
        return lastHurtByMob;
    }

    public LivingEntity m_271686_() {
        return m_21188_();
    }

    public int m_21213_() {
        return lastHurtByMobTimestamp;
    }

    public void m_6703_(LivingEntity attacker) {
        this.lastHurtByMob = attacker;
        this.lastHurtByMobTimestamp = this.f_19797_;
    }


    public LivingEntity m_21214_() {
        return lastHurtMob;
    }


    public void m_21335_(Entity target) {
        this.lastHurtMob = target instanceof LivingEntity living ? living : null;
        this.lastHurtMobTimestamp = this.f_19797_;
    }


    public boolean m_7327_(Entity target) {
        m_21335_(target);
        return false;
    }

    protected void setLivingEntityFlag(int flag, boolean set) {
        int b = f_19804_.m_135370_(f_20909_);
        f_19804_.m_135381_(f_20909_, (byte) (set ? b | flag : b & ~flag));
    }

    public boolean m_6117_() {
        return (f_19804_.m_135370_(f_20909_) & LIVING_ENTITY_FLAG_IS_USING) > 0;
    }

    public InteractionHand m_7655_() {
        return (f_19804_.m_135370_(f_20909_) & LIVING_ENTITY_FLAG_OFF_HAND) > 0 ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
    }

    public ItemStack m_21211_() {
        return f_20935_;
    }

    public int m_21212_() {
        return f_20936_;
    }


    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (!stack.m_41619_() && !m_6117_()) {
            LivingEntityUseItemEvent.Start event = new LivingEntityUseItemEvent.Start(this, stack, stack.m_41779_());
            int duration = MinecraftForge.EVENT_BUS.post(event) ? -1 : event.getDuration();
            if (duration <= 0) return;
            f_20935_ = stack;
            f_20936_ = duration;
            if (!m_9236_().f_46443_) {
                setLivingEntityFlag(LIVING_ENTITY_FLAG_IS_USING, true);
                setLivingEntityFlag(LIVING_ENTITY_FLAG_OFF_HAND, hand == InteractionHand.OFF_HAND);
            }
        }
    }

    protected void updatingUsingItem() {
        if (m_6117_()) {
            ItemStack inHand = m_21120_(m_7655_());
            if (inHand == f_20935_ || !inHand.m_41619_() && !f_20935_.m_41619_() && inHand.m_41720_() == f_20935_.m_41720_()) {
                f_20935_ = inHand;
                updateUsingItem(f_20935_);
            } else {
                m_5810_();
            }
        }
    }

    protected void updateUsingItem(ItemStack stack) {
        if (!stack.m_41619_()) {
            LivingEntityUseItemEvent.Tick event = new LivingEntityUseItemEvent.Tick(this, stack, m_21212_());
            f_20936_ = MinecraftForge.EVENT_BUS.post(event) ? -1 : event.getDuration();
        }
        if (m_21212_() > 0) stack.m_41720_().m_5929_(m_9236_(), this, stack, m_21212_());
        if (--f_20936_ == 0 && !m_9236_().f_46443_) m_8095_();
    }

    protected void m_8095_() {
        if (!m_9236_().f_46443_ || m_6117_()) {
            InteractionHand hand = m_7655_();
            if (f_20935_ != m_21120_(hand)) {
                m_21253_();
            } else if (!f_20935_.m_41619_() && m_6117_()) {
                int remaining = m_21212_();
                ItemStack before = f_20935_.m_41777_();
                ItemStack result = f_20935_.m_41720_().m_5922_(f_20935_, m_9236_(), this);
                MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(this, before, remaining));
                if (result != f_20935_) m_21008_(hand, result);
                m_5810_();
            }
        }
    }

    public void m_21253_() {
        if (!f_20935_.m_41619_()) {
            if (!MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Stop(this, f_20935_, m_21212_()))) {
                f_20935_.m_41720_().m_5551_(f_20935_, m_9236_(), this, m_21212_());
            }
        }
        m_5810_();
    }

    public void m_5810_() {
        if (!m_9236_().f_46443_) setLivingEntityFlag(LIVING_ENTITY_FLAG_IS_USING, false);
        f_20935_ = ItemStack.f_41583_;
        f_20936_ = 0;
    }

    public ItemStack m_5584_(Level level, ItemStack food) {
        Item item = food.m_41720_();
        if (item.m_41472_()) {
            Level.countSound("entity.generic.eat");
            FoodProperties properties = item.m_41473_();
            if (properties != null && !level.f_46443_) {
                for (Pair<MobEffectInstance, Float> pair : properties.m_38749_()) {
                    if (pair.getFirst() != null && level.f_46441_.m_188501_() < pair.getSecond()) {
                        m_7292_(new MobEffectInstance(pair.getFirst()));
                    }
                }
            }
            if (!(this instanceof Player player) || !player.m_150110_().f_35937_) food.m_41774_(1);
        }
        return food;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128350_("Health", m_21223_());
        tag.m_128405_("HurtTime", f_20916_);
        tag.m_128405_("HurtByTimestamp", lastHurtByMobTimestamp);
        tag.m_128405_("DeathTime", f_20919_);
        tag.m_128350_("AbsorptionAmount", m_6103_());
        ListTag attrs = new ListTag();
        for (AttributeInstance instance : attributes.instances()) {
            CompoundTag a = new CompoundTag();
            a.m_128359_("Name", instance.m_22099_().m_22087_());
            a.m_128347_("Base", instance.m_22115_());
            ListTag mods = new ListTag();
            for (AttributeModifier m : instance.permanentModifiers()) {
                CompoundTag mt = new CompoundTag();
                mt.m_128362_("UUID", m.m_22209_());
                mt.m_128359_("Name", m.m_22214_());
                mt.m_128347_("Amount", m.m_22218_());
                mt.m_128405_("Operation", m.m_22217_().m_22235_());
                mods.add(mt);
            }
            if (!mods.isEmpty()) a.m_128365_("Modifiers", mods);
            attrs.add(a);
        }
        tag.m_128365_("Attributes", attrs);
        if (!activeEffects.isEmpty()) {
            ListTag effects = new ListTag();
            for (MobEffectInstance instance : activeEffects.values()) effects.add(instance.m_19555_(new CompoundTag()));
            tag.m_128365_("ActiveEffects", effects);
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        m_7911_(tag.m_128457_("AbsorptionAmount"));
        ListTag attrs = tag.m_128437_("Attributes", 10);
        for (int i = 0; i < attrs.size(); i++) {
            CompoundTag a = attrs.m_128728_(i);
            for (AttributeInstance instance : attributes.instances()) {
                if (!instance.m_22099_().m_22087_().equals(a.m_128461_("Name"))) continue;
                instance.m_22100_(a.m_128459_("Base"));
                ListTag mods = a.m_128437_("Modifiers", 10);
                for (int j = 0; j < mods.size(); j++) {
                    CompoundTag mt = mods.m_128728_(j);
                    instance.m_22120_(mt.m_128342_("UUID"));
                    instance.m_22125_(new AttributeModifier(mt.m_128342_("UUID"), mt.m_128461_("Name"), mt.m_128459_("Amount"),
                            AttributeModifier.Operation.m_22236_(mt.m_128451_("Operation"))));
                }
            }
        }
        ListTag effects = tag.m_128437_("ActiveEffects", 10);
        for (int i = 0; i < effects.size(); i++) {
            MobEffectInstance instance = MobEffectInstance.m_19560_(effects.m_128728_(i));
            if (instance != null) activeEffects.put(instance.m_19544_(), instance);
        }
        if (tag.m_128441_("Health")) m_21153_(tag.m_128457_("Health"));
        f_20916_ = tag.m_128451_("HurtTime");
        f_20919_ = tag.m_128451_("DeathTime");
        lastHurtByMobTimestamp = tag.m_128451_("HurtByTimestamp");
    }
}
