// Stand-in for net.minecraft.world.entity.LivingEntity (Minecraft 1.20.1 + Forge): health, attributes, effects, equipment modifiers, damage pipeline, death/loot, item use, walking physics.
package net.minecraft.world.entity;

import static net.minecraft.world.damagesource.DamageType.Tag.*;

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

/**
 * Tracks health and absorption in synched data, equipment attribute modifiers and potion effects,
 * and runs a damage pipeline: Forge events, then armor, resistance and protection, then health
 * loss, followed by death and loot hooks, item use and simple walking physics. Each tick runs the
 * base tick, then item use, then server-side equipment checks, then movement. Unlike the real
 * class, the walk-animation update and the break broadcasts have empty bodies here. Ground
 * movement uses a fixed friction of 0.6 instead of the block's, and there is no fluid or flying
 * movement. Eating only records a sound count instead of playing the sound.
 */
public abstract class LivingEntity extends Entity {
    protected static final EntityDataAccessor<Byte> f_20909_ = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Float> DATA_HEALTH_ID = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> DATA_ABSORPTION = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135029_);

    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<EquipmentSlot, Multimap<Attribute, AttributeModifier>> appliedEquipmentModifiers = new EnumMap<>(EquipmentSlot.class);

    public float f_20883_;
    public float f_20885_;
    public float f_20886_;
    public float f_20900_;
    public float f_20901_;
    public float f_20902_;
    public int f_20916_;
    public int f_20919_;
    protected float f_20898_;
    protected boolean f_20890_;
    protected int f_20891_;
    protected int f_20889_;
    protected int f_20922_;
    protected ItemStack f_20935_ = ItemStack.f_41583_;
    protected int f_20936_;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private LivingEntity lastHurtMob;
    private float speed;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.m_22297_(type);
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
        int covered = 0;
        for (ItemStack s : m_6168_()) if (!s.m_41619_()) covered++;
        return (m_6144_() ? 0.8D : 1.0D) * (m_20145_() ? 0.7D * Math.max(covered / 4.0F, 0.1F) : 1.0D);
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

    public ItemStack m_21205_() {
        return m_6844_(EquipmentSlot.MAINHAND);
    }

    public ItemStack m_21206_() {
        return m_6844_(EquipmentSlot.OFFHAND);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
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
            if (now == lastEquipment.put(slot, now) && appliedEquipmentModifiers.containsKey(slot) != now.m_41619_()) continue;
            Multimap<Attribute, AttributeModifier> old = appliedEquipmentModifiers.remove(slot);
            if (old != null) attributes.m_22161_(old);
            if (!now.m_41619_()) {
                appliedEquipmentModifiers.put(slot, now.m_41638_(slot));
                attributes.m_22178_(appliedEquipmentModifiers.get(slot));
            }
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
        if (old == null) activeEffects.put(instance.m_19544_(), instance);
        else if (!old.m_19558_(instance)) return false;
        effectChanged(old == null ? instance : old, true, old != null);
        return true;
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

    public boolean m_21195_(MobEffect effect) {
        MobEffectInstance instance = activeEffects.remove(effect);
        if (instance != null) effectChanged(instance, false, true);
        return instance != null;
    }

    public boolean m_21219_() {
        if (m_9236_().f_46443_) return false;
        List<MobEffectInstance> all = new ArrayList<>(activeEffects.values());
        activeEffects.clear();
        for (MobEffectInstance instance : all) effectChanged(instance, false, true);
        return !all.isEmpty();
    }

    private void effectChanged(MobEffectInstance instance, boolean add, boolean remove) {
        if (m_9236_().f_46443_) return;
        if (remove) instance.m_19544_().m_6386_(this, attributes, instance.m_19564_());
        if (add) instance.m_19544_().m_6385_(this, attributes, instance.m_19564_());
        m_6842_(activeEffects.containsKey(MobEffects.f_19609_));
    }

    protected void m_21217_() {
        Iterator<MobEffectInstance> it = activeEffects.values().iterator();
        try {
            while (it.hasNext()) {
                MobEffectInstance instance = it.next();
                if (!instance.m_19552_(this) && !m_9236_().f_46443_ && !MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Expired(this, instance))) {
                    it.remove();
                    effectChanged(instance, false, true);
                }
            }
        } catch (ConcurrentModificationException ignored) {
        }
    }

    @Override
    public void m_8119_() {
        f_19797_++;
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        m_6075_();
        updatingUsingItem();
        if (!m_9236_().f_46443_) {
            detectEquipmentUpdates();
            if (m_21223_() > m_21233_()) m_21153_(m_21233_());
        }
        m_8107_();
    }

    @Override
    public void m_6075_() {
        f_20886_ = f_20885_;
        super.m_6075_();
        if (f_20916_ > 0) --f_20916_;
        if (f_19802_ > 0) --f_19802_;
        if (m_21224_()) m_6153_();
        if (f_20889_ > 0) --f_20889_;
        if (lastHurtMob != null && !lastHurtMob.m_6084_()) lastHurtMob = null;
        if (lastHurtByMob != null && (!lastHurtByMob.m_6084_() || f_19797_ - lastHurtByMobTimestamp > 100)) m_6703_(null);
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
            float f3 = m_20096_() ? 0.6F * 0.91F : 0.91F;
            m_19920_(m_20096_() ? m_6113_() * (0.21600002F / (0.6F * 0.6F * 0.6F)) : 0.02F, input);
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

    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        MobEffectInstance jump = m_21124_(MobEffects.f_19603_);
        float reduce = jump == null ? 0.0F : (float) (jump.m_19564_() + 1);
        int damage = (int) Math.ceil((fallDistance - 3.0F - reduce) * multiplier);
        return damage > 0 && m_6469_(source, (float) damage);
    }

    public void m_6674_(InteractionHand hand) {
    }

    @Override
    public void m_6074_() {
        m_6469_(m_269291_().m_287287_(), Float.MAX_VALUE);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (!(this instanceof Player) && MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        if (m_6673_(source) || m_9236_().f_46443_ || m_21224_() || source.isFire() && m_21023_(MobEffects.f_19607_)) return false;
        f_20891_ = 0;
        boolean fullHit = f_19802_ <= 10;
        if (fullHit) {
            f_20898_ = amount;
            f_19802_ = 20;
            m_6475_(source, amount);
            f_20916_ = 10;
        } else {
            if (amount <= f_20898_) return false;
            m_6475_(source, amount - f_20898_);
            f_20898_ = amount;
        }
        Entity attacker = source.m_7639_();
        if (attacker instanceof LivingEntity living) m_6703_(living);
        if (attacker instanceof Player) f_20889_ = 100;
        if (fullHit) {
            if (!source.is(NO_IMPACT)) m_5834_();
            if (attacker != null && !source.is(IS_EXPLOSION)) {
                double dx = attacker.m_20185_() - m_20185_();
                double dz = attacker.m_20189_() - m_20189_();
                while (dx * dx + dz * dz < 1.0E-4D) {
                    dx = (Math.random() - Math.random()) * 0.01D;
                    dz = (Math.random() - Math.random()) * 0.01D;
                }
                m_147240_(0.4D, dx, dz);
            }
        }
        if (m_21224_() && !checkTotemDeathProtection(source)) m_6667_(source);
        return true;
    }

    private boolean checkTotemDeathProtection(DamageSource source) {
        if (source.bypassesInvulnerability()) return false;
        ItemStack totem = m_21205_().m_150930_(Items.f_42747_) ? m_21205_() : m_21206_();
        if (!totem.m_150930_(Items.f_42747_)) return false;
        totem.m_41774_(1);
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
        if (source.is(BYPASSES_ARMOR)) return amount;
        m_6472_(source, amount);
        float armor = (float) Math.floor(m_21133_(Attributes.f_22284_));
        float f1 = Math.max(armor * 0.2F, Math.min(armor - amount / (2.0F + (float) m_21133_(Attributes.f_22285_) / 4.0F), 20.0F));
        return amount * (1.0F - f1 / 25.0F);
    }

    protected void m_6472_(DamageSource source, float amount) {
    }

    protected float m_6515_(DamageSource source, float amount) {
        if (source.is(BYPASSES_EFFECTS)) return amount;
        MobEffectInstance resistance = m_21124_(MobEffects.f_19606_);
        if (resistance != null && !source.is(BYPASSES_RESISTANCE)) amount = Math.max(amount * (20 - resistance.m_19564_() * 5) / 25.0F, 0.0F);
        if (amount <= 0.0F) return 0.0F;
        if (source.is(BYPASSES_ENCHANTMENTS) || source.bypassesInvulnerability()) return amount;
        int protection = 0;
        for (ItemStack stack : m_6168_()) protection += EnchantmentHelper.m_44843_(Enchantments.f_44965_, stack);
        return amount * (1.0F - Math.min(protection, 20) / 25.0F);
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
            if (m_9236_() instanceof ServerLevel) {
                m_7472_(source, source.m_7639_() instanceof LivingEntity killer ? EnchantmentHelper.m_44843_(Enchantments.f_44982_, killer.m_21205_()) : 0, f_20889_ > 0);
                m_5907_();
            }
        }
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
    }

    public boolean m_7327_(Entity target) {
        m_21335_(target);
        return false;
    }

    public boolean m_6117_() {
        return (f_19804_.m_135370_(f_20909_) & 1) > 0;
    }

    public InteractionHand m_7655_() {
        return (f_19804_.m_135370_(f_20909_) & 2) > 0 ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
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
            int duration = stack.m_41779_();
            if (MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Start(this, stack, duration)) || duration <= 0) return;
            f_20935_ = stack;
            f_20936_ = duration;
            if (!m_9236_().f_46443_) f_19804_.m_135381_(f_20909_, (byte) (hand == InteractionHand.OFF_HAND ? 3 : 1));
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
        if (!stack.m_41619_() && MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Tick(this, stack, m_21212_()))) f_20936_ = -1;

        if (m_21212_() > 0) stack.m_41720_().m_5929_(m_9236_(), this, stack, m_21212_());
        if (--f_20936_ == 0 && !m_9236_().f_46443_) m_8095_();
    }

    protected void m_8095_() {
        InteractionHand hand = m_7655_();
        if (f_20935_ != m_21120_(hand)) {
            m_21253_();
        } else if (!f_20935_.m_41619_() && m_6117_()) {
            ItemStack before = f_20935_.m_41777_();
            ItemStack result = f_20935_.m_41720_().m_5922_(f_20935_, m_9236_(), this);
            MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(this, before, m_21212_()));
            if (result != f_20935_) m_21008_(hand, result);
            m_5810_();
        }
    }

    public void m_21253_() {
        if (!f_20935_.m_41619_() && !MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Stop(this, f_20935_, m_21212_()))) {
            f_20935_.m_41720_().m_5551_(f_20935_, m_9236_(), this, m_21212_());
        }
        m_5810_();
    }

    public void m_5810_() {
        if (!m_9236_().f_46443_) f_19804_.m_135381_(f_20909_, (byte) 0);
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
        tag.m_128350_("AbsorptionAmount", m_6103_());
        ListTag effects = new ListTag();
        for (MobEffectInstance instance : activeEffects.values()) effects.add(instance.m_19555_(new CompoundTag()));
        tag.m_128365_("ActiveEffects", effects);
        tag.m_128365_("Attributes", attributes.m_22180_());
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        m_7911_(tag.m_128457_("AbsorptionAmount"));
        attributes.m_22168_(tag.m_128437_("Attributes", 10));
        ListTag effects = tag.m_128437_("ActiveEffects", 10);
        for (int i = 0; i < effects.size(); i++) {
            MobEffectInstance instance = MobEffectInstance.m_19560_(effects.m_128728_(i));
            if (instance != null) activeEffects.put(instance.m_19544_(), instance);
        }
        if (tag.m_128441_("Health")) m_21153_(tag.m_128457_("Health"));
    }
}
