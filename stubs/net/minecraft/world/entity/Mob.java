// Stand-in for net.minecraft.world.entity.Mob (Minecraft 1.20.1 + Forge): goal/target selectors, controls, navigation, target (LivingChangeTargetEvent), equipment + drop chances, melee, despawn.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.nbt.*;
import net.minecraft.network.syncher.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.control.*;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;

public abstract class Mob extends LivingEntity {
    private static final EntityDataAccessor<Byte> DATA_MOB_FLAGS_ID = SynchedEntityData.m_135353_(Mob.class, EntityDataSerializers.f_135027_);
    private static final int MOB_FLAG_NO_AI = 1;
    private static final int MOB_FLAG_LEFTHANDED = 2;
    private static final int MOB_FLAG_AGGRESSIVE = 4;

    private final ItemStack[] handItems = {ItemStack.f_41583_, ItemStack.f_41583_};
    private final ItemStack[] armorItems = {ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_};
    protected final float[] f_21347_ = new float[2];
    protected final float[] f_21348_ = new float[4];
    public final GoalSelector f_21345_;
    public final GoalSelector f_21346_;
    protected LookControl f_21365_;
    protected MoveControl f_21342_;
    protected PathNavigation f_21344_;
    protected int f_21364_;
    private LivingEntity target;
    private boolean canPickUpLoot;
    private boolean persistenceRequired;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21345_ = new GoalSelector();
        this.f_21346_ = new GoalSelector();
        this.f_21365_ = new LookControl(this);
        this.f_21342_ = new MoveControl(this);
        this.f_21344_ = this.m_6037_(level);
        Arrays.fill(f_21348_, 0.085F);
        Arrays.fill(f_21347_, 0.085F);
        if (level != null && !level.f_46443_) this.m_8099_();
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_MOB_FLAGS_ID, (byte) 0);
    }

    public static AttributeSupplier.Builder m_21552_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22277_, 16.0D).m_22266_(Attributes.f_22282_);
    }

    protected void m_8099_() {
    }

    protected PathNavigation m_6037_(Level level) {
        return new GroundPathNavigation(this, level);
    }

    public LookControl m_21563_() {
        return f_21365_;
    }

    public MoveControl m_21566_() {
        return f_21342_;
    }

    public PathNavigation m_21573_() {
        return f_21344_;
    }

    public int m_8132_() {
        return 40;
    }


    public int m_8081_() {
        return 10;
    }

    public LivingEntity m_5448_() {
        return target;
    }

    public void m_6710_(LivingEntity target) {
        LivingChangeTargetEvent event = new LivingChangeTargetEvent(this, target);
        if (!MinecraftForge.EVENT_BUS.post(event)) this.target = event.getNewTarget();
    }

    @Override
    public boolean m_6549_(EntityType<?> type) {
        return type != EntityType.f_20453_;
    }

    private void setMobFlag(int flag, boolean set) {
        byte b = f_19804_.m_135370_(DATA_MOB_FLAGS_ID);
        f_19804_.m_135381_(DATA_MOB_FLAGS_ID, (byte) (set ? b | flag : b & ~flag));
    }

    private boolean getMobFlag(int flag) {
        return (f_19804_.m_135370_(DATA_MOB_FLAGS_ID) & flag) != 0;
    }

    public void m_21557_(boolean noAi) {
        setMobFlag(MOB_FLAG_NO_AI, noAi);
    }

    public boolean m_21525_() {
        return getMobFlag(MOB_FLAG_NO_AI);
    }

    public void m_21559_(boolean left) {
        setMobFlag(MOB_FLAG_LEFTHANDED, left);
    }

    public boolean m_21526_() {
        return getMobFlag(MOB_FLAG_LEFTHANDED);
    }

    @Override
    public HumanoidArm m_5737_() {
        return m_21526_() ? HumanoidArm.LEFT : HumanoidArm.RIGHT;
    }

    public void m_21561_(boolean aggressive) {
        setMobFlag(MOB_FLAG_AGGRESSIVE, aggressive);
    }


    public void m_21530_() {
        this.persistenceRequired = true;
    }

    public boolean m_21532_() {
        return persistenceRequired;
    }

    public boolean m_8023_() {
        return false;
    }

    public boolean m_6785_(double distanceToClosestPlayerSqr) {
        return true;
    }

    public void m_21553_(boolean canPickUpLoot) {
        this.canPickUpLoot = canPickUpLoot;
    }

    public boolean m_21531_() {
        return canPickUpLoot;
    }

    public void m_21564_(float zza) {
        this.f_20902_ = zza;
    }

    public void m_21567_(float yya) {
        this.f_20901_ = yya;
    }

    public void m_21570_(float xxa) {
        this.f_20900_ = xxa;
    }

    @Override
    public void m_7910_(float speed) {
        super.m_7910_(speed);
        m_21564_(speed);
    }

    @Override
    public void m_8119_() {
        if (!m_9236_().f_46443_ && !m_213877_()) m_6043_();
        super.m_8119_();
    }

    @Override
    protected boolean m_6107_() {
        return super.m_6107_() || m_21525_();
    }

    @Override
    protected void m_6140_() {
        ++f_20891_;
        int i = (int) m_9236_().m_46467_() + m_19879_();
        if (i % 2 != 0 && f_19797_ > 1) {
            f_21346_.m_186081_(false);
            f_21345_.m_186081_(false);
        } else {
            f_21346_.m_25373_();
            f_21345_.m_25373_();
        }
        f_21344_.m_7638_();
        m_8024_();
        f_21342_.m_8126_();
        f_21365_.m_8128_();
    }

    protected void m_8024_() {
    }

    public void m_6043_() {
        if (m_9236_().m_46791_().m_19028_() == 0 && shouldDespawnInPeaceful()) {
            m_146870_();
        } else if (!m_21532_() && !m_8023_()) {
            Player player = m_9236_().m_45930_(this, -1.0D);
            if (player != null) {
                double d = player.m_20280_(this);
                if (d > 128.0D * 128.0D && m_6785_(d)) {
                    m_146870_();
                } else if (f_20891_ > 600 && f_19796_.m_188503_(800) == 0 && d > 32.0D * 32.0D && m_6785_(d)) {
                    m_146870_();
                } else if (d < 32.0D * 32.0D) {
                    f_20891_ = 0;
                }
            }
        } else {
            f_20891_ = 0;
        }
    }

    protected boolean shouldDespawnInPeaceful() {
        return this instanceof net.minecraft.world.entity.monster.Enemy;
    }

    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        if (!m_6084_()) return InteractionResult.PASS;
        InteractionResult result = m_6071_(player, hand);
        if (result.m_19077_()) return result;
        return super.m_6096_(player, hand);
    }

    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    @Override
    public boolean m_7327_(Entity target) {
        float damage = (float) m_21133_(Attributes.f_22281_);
        float knockback = (float) m_21133_(Attributes.f_22282_);
        if (target instanceof LivingEntity living) damage += damageBonus(m_21205_(), living.m_6336_());
        boolean hit = target.m_6469_(m_269291_().m_269333_(this), damage);
        if (hit) {
            if (knockback > 0.0F && target instanceof LivingEntity living) {
                living.m_147240_(knockback * 0.5F, Math.sin(m_146908_() * ((float) Math.PI / 180F)), -Math.cos(m_146908_() * ((float) Math.PI / 180F)));
                m_20256_(m_20184_().m_82542_(0.6D, 1.0D, 0.6D));
            }
            m_21335_(target);
        }
        return hit;
    }

    public static float damageBonus(ItemStack weapon, MobType targetType) {
        if (weapon.m_41619_()) return 0.0F;
        float bonus = 0.0F;
        int sharpness = EnchantmentHelper.m_44843_(Enchantments.f_44977_, weapon);
        if (sharpness > 0) bonus += 1.0F + (float) Math.max(0, sharpness - 1) * 0.5F;
        int smite = EnchantmentHelper.m_44843_(Enchantments.f_44978_, weapon);
        if (smite > 0 && targetType == MobType.f_21641_) bonus += (float) smite * 2.5F;
        return bonus;
    }

    @Override
    public Iterable<ItemStack> m_6168_() {
        return Arrays.asList(armorItems);
    }


    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot.m_20743_()) {
            case HAND -> handItems[slot.m_20749_()];
            case ARMOR -> armorItems[slot.m_20749_()];
        };
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot.m_20743_()) {
            case HAND -> handItems[slot.m_20749_()] = stack;
            case ARMOR -> armorItems[slot.m_20749_()] = stack;
        }
    }

    public void m_21409_(EquipmentSlot slot, float chance) {
        switch (slot.m_20743_()) {
            case HAND -> f_21347_[slot.m_20749_()] = chance;
            case ARMOR -> f_21348_[slot.m_20749_()] = chance;
        }
    }

    protected float m_21519_(EquipmentSlot slot) {
        return switch (slot.m_20743_()) {
            case HAND -> f_21347_[slot.m_20749_()];
            case ARMOR -> f_21348_[slot.m_20749_()];
        };
    }


    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = m_6844_(slot);
            float chance = m_21519_(slot);
            boolean guaranteed = chance > 1.0F;
            if (!stack.m_41619_() && (recentlyHit || guaranteed) && Math.max(f_19796_.m_188501_() - (float) looting * 0.01F, 0.0F) < chance) {
                m_19983_(stack);
                m_8061_(slot, ItemStack.f_41583_);
            }
        }
    }

    protected void m_213945_(RandomSource random, DifficultyInstance difficulty) {
    }


    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData data, CompoundTag tag) {
        RandomSource random = m_9236_().m_213780_();
        net.minecraft.world.entity.ai.attributes.AttributeInstance followRange = m_21051_(Attributes.f_22277_);
        if (followRange != null) {
            followRange.m_22125_(new net.minecraft.world.entity.ai.attributes.AttributeModifier("Random spawn bonus",
                    0.11485000000000001D * (random.m_188500_() - random.m_188500_()), net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation.MULTIPLY_BASE));
        }
        m_21559_(random.m_188501_() < 0.05F);
        return data;
    }

    public <T extends Mob> T m_21406_(EntityType<T> type, boolean keepEquipment) {
        if (m_213877_()) return null;
        T t = type.m_20615_(m_9236_());
        if (t == null) return null;
        t.m_7678_(m_20185_(), m_20186_(), m_20189_(), m_146908_(), m_146909_());
        t.m_21557_(m_21525_());
        if (m_8077_()) {
            t.m_6593_(m_7770_());
            t.m_20340_(m_20151_());
        }
        if (m_21532_()) t.m_21530_();
        t.m_20331_(m_20147_());
        if (keepEquipment) {
            t.m_21553_(m_21531_());
            for (EquipmentSlot slot : EquipmentSlot.values()) {
                ItemStack stack = m_6844_(slot);
                if (!stack.m_41619_()) {
                    t.m_8061_(slot, stack.m_41777_());
                    t.m_21409_(slot, m_21519_(slot));
                    stack.m_41764_(0);
                }
            }
        }
        m_9236_().m_7967_(t);
        m_146870_();
        return t;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("CanPickUpLoot", canPickUpLoot);
        tag.m_128379_("PersistenceRequired", persistenceRequired);
        tag.m_128365_("ArmorItems", stackList(armorItems));
        tag.m_128365_("HandItems", stackList(handItems));
        tag.m_128365_("ArmorDropChances", floatList(f_21348_));
        tag.m_128365_("HandDropChances", floatList(f_21347_));
        tag.m_128379_("LeftHanded", m_21526_());
        if (m_21525_()) tag.m_128379_("NoAI", true);
    }

    private static ListTag stackList(ItemStack[] stacks) {
        ListTag list = new ListTag();
        for (ItemStack s : stacks) list.add(s.m_41619_() ? new CompoundTag() : s.m_41739_(new CompoundTag()));
        return list;
    }

    private static ListTag floatList(float[] values) {
        ListTag list = new ListTag();
        for (float f : values) list.add(FloatTag.m_128566_(f));
        return list;
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        canPickUpLoot = tag.m_128471_("CanPickUpLoot");
        persistenceRequired = tag.m_128471_("PersistenceRequired");
        readStacks(tag.m_128437_("ArmorItems", 10), armorItems);
        readStacks(tag.m_128437_("HandItems", 10), handItems);
        ListTag ac = tag.m_128437_("ArmorDropChances", 5);
        for (int i = 0; i < ac.size() && i < f_21348_.length; i++) f_21348_[i] = listFloat(ac, i);
        ListTag hc = tag.m_128437_("HandDropChances", 5);
        for (int i = 0; i < hc.size() && i < f_21347_.length; i++) f_21347_[i] = listFloat(hc, i);
        m_21559_(tag.m_128471_("LeftHanded"));
        m_21557_(tag.m_128471_("NoAI"));
    }

    private static void readStacks(ListTag list, ItemStack[] into) {
        for (int i = 0; i < list.size() && i < into.length; i++) {
            CompoundTag t = list.m_128728_(i);
            into[i] = t.m_128441_("id") ? ItemStack.m_41712_(t) : ItemStack.f_41583_;
        }
    }

}
