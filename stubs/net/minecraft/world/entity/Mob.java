// Stand-in for net.minecraft.world.entity.Mob (Minecraft 1.20.1 + Forge): goal/target selectors, controls, navigation, target (LivingChangeTargetEvent), equipment + drop chances (saved and loaded), melee, despawn.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.nbt.*;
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

/**
 * Builds on LivingEntity with goal and target selectors, look and move controls, and navigation.
 * It adds a target that is set only through LivingChangeTargetEvent, hand and armor slots whose
 * per-slot drop chances are saved under the vanilla tag names, melee attacks and despawn checks.
 * Unlike the real Mob, setting aggression or loot pickup does nothing here. Melee adds only
 * sharpness and smite bonuses, with no fire or knockback enchantments. Spawn setup never makes the
 * mob randomly left-handed.
 */
public abstract class Mob extends LivingEntity {
    private final ItemStack[] handItems = {ItemStack.f_41583_, ItemStack.f_41583_};
    private final ItemStack[] armorItems = {ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_};
    private final float[][] dropChances = {{0.085F, 0.085F}, {0.085F, 0.085F, 0.085F, 0.085F}};
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    protected LookControl f_21365_;
    protected MoveControl f_21342_;
    protected PathNavigation f_21344_;
    protected int f_21364_;
    private LivingEntity target;
    private boolean persistenceRequired;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21365_ = new LookControl(this);
        this.f_21342_ = new MoveControl(this);
        this.f_21344_ = this.m_6037_(level);
        if (level != null && !level.f_46443_) this.m_8099_();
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

    public void m_21561_(boolean aggressive) {
    }

    public void m_21530_() {
        this.persistenceRequired = true;
    }

    public boolean m_21532_() {
        return persistenceRequired;
    }

    public boolean m_6785_(double distanceToClosestPlayerSqr) {
        return true;
    }

    public void m_21553_(boolean canPickUpLoot) {
    }

    public void m_21564_(float zza) {
        this.f_20902_ = zza;
    }

    public void m_21567_(float yya) {
        this.f_20901_ = yya;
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
    protected void m_6140_() {
        ++f_20891_;
        if ((m_9236_().m_46467_() + m_19879_()) % 2 != 0 && f_19797_ > 1) {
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
        Player player = m_9236_().m_45930_(this, -1.0D);
        if (m_9236_().m_46791_().m_19028_() == 0 && this instanceof net.minecraft.world.entity.monster.Enemy) {
            m_146870_();
        } else if (m_21532_()) {
            f_20891_ = 0;
        } else if (player != null) {
            double d = player.m_20280_(this);
            if (d > 128.0D * 128.0D && m_6785_(d) || f_20891_ > 600 && f_19796_.m_188503_(800) == 0 && d > 32.0D * 32.0D && m_6785_(d)) {
                m_146870_();
            } else if (d < 32.0D * 32.0D) {
                f_20891_ = 0;
            }
        }
    }

    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        InteractionResult result = m_6084_() ? m_6071_(player, hand) : InteractionResult.PASS;
        return result.m_19077_() ? result : InteractionResult.PASS;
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
        int sharpness = EnchantmentHelper.m_44843_(Enchantments.f_44977_, weapon);
        int smite = targetType == MobType.f_21641_ ? EnchantmentHelper.m_44843_(Enchantments.f_44978_, weapon) : 0;
        return (sharpness > 0 ? 1.0F + Math.max(0, sharpness - 1) * 0.5F : 0.0F) + smite * 2.5F;
    }

    @Override
    public Iterable<ItemStack> m_6168_() {
        return Arrays.asList(armorItems);
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return (slot.m_20743_() == EquipmentSlot.Type.HAND ? handItems : armorItems)[slot.m_20749_()];
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        (slot.m_20743_() == EquipmentSlot.Type.HAND ? handItems : armorItems)[slot.m_20749_()] = stack;
    }

    public void m_21409_(EquipmentSlot slot, float chance) {
        dropChances[slot.m_20743_().ordinal()][slot.m_20749_()] = chance;
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = m_6844_(slot);
            float chance = dropChances[slot.m_20743_().ordinal()][slot.m_20749_()];
            if (!stack.m_41619_() && (recentlyHit || chance > 1.0F) && Math.max(f_19796_.m_188501_() - looting * 0.01F, 0.0F) < chance) {
                m_19983_(stack);
                m_8061_(slot, ItemStack.f_41583_);
            }
        }
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        ItemStack[][] items = {handItems, armorItems};
        for (int k = 0; k < 2; k++) {
            ListTag stacks = new ListTag(), chances = new ListTag();
            for (int i = 0; i < items[k].length; i++) {
                stacks.add(items[k][i].m_41739_(new CompoundTag()));
                chances.add(FloatTag.m_128566_(dropChances[k][i]));
            }
            tag.m_128365_(k == 0 ? "HandItems" : "ArmorItems", stacks);
            tag.m_128365_(k == 0 ? "HandDropChances" : "ArmorDropChances", chances);
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        ItemStack[][] items = {handItems, armorItems};
        for (int k = 0; k < 2; k++) {
            ListTag stacks = tag.m_128437_(k == 0 ? "HandItems" : "ArmorItems", 10), chances = tag.m_128437_(k == 0 ? "HandDropChances" : "ArmorDropChances", 5);
            for (int i = 0; i < items[k].length; i++) {
                if (i < stacks.size()) items[k][i] = ItemStack.m_41712_(stacks.m_128728_(i));
                if (i < chances.size()) dropChances[k][i] = (float) chances.m_128772_(i);
            }
        }
    }

    protected void m_213945_(RandomSource random, DifficultyInstance difficulty) {
    }

    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData data, CompoundTag tag) {
        RandomSource random = m_9236_().m_213780_();
        AttributeInstance range = m_21051_(Attributes.f_22277_);
        if (range != null) range.m_22125_(new AttributeModifier("Random spawn bonus", 0.11485000000000001D * (random.m_188500_() - random.m_188500_()), AttributeModifier.Operation.MULTIPLY_BASE));

        return data;
    }

    public <T extends Mob> T m_21406_(EntityType<T> type, boolean keepEquipment) {
        if (m_213877_()) return null;
        T t = type.m_20615_(m_9236_());
        t.m_7678_(m_20185_(), m_20186_(), m_20189_(), m_146908_(), m_146909_());
        if (m_8077_()) t.m_6593_(m_7770_());
        if (m_21532_()) t.m_21530_();
        t.m_20331_(m_20147_());
        if (keepEquipment) {
            for (EquipmentSlot slot : EquipmentSlot.values()) {
                t.m_8061_(slot, m_6844_(slot).m_41777_());
                t.m_21409_(slot, dropChances[slot.m_20743_().ordinal()][slot.m_20749_()]);
                m_6844_(slot).m_41764_(0);
            }
        }
        m_9236_().m_7967_(t);
        m_146870_();
        return t;
    }
}
