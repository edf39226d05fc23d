// Stand-in for net.minecraft.world.entity.player.Player (Minecraft 1.20.1 + Forge): inventory, abilities, food, cooldowns, open menu, PlayerTickEvent, attack, interact, use item.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;

import net.minecraft.world.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    protected FoodData f_36095_ = new FoodData();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final AbstractContainerMenu inventoryMenu = new AbstractContainerMenu() {};
    public AbstractContainerMenu containerMenu = inventoryMenu;
    protected String name = "Player";

    protected Player(Level level) {
        super(EntityType.f_20532_, level);
        this.f_20922_ = 100;
    }

    @Override
    public Component m_7755_() {
        return Component.m_237113_(name);
    }

    public static AttributeSupplier.Builder m_36340_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0D).m_22268_(Attributes.f_22279_, 0.1F)
                .m_22266_(Attributes.f_22283_).m_22266_(Attributes.f_22286_);
    }

    /**
     * Eye height is fixed here; the real Player lowers it when crouching, swimming or gliding.
     */
    @Override
    protected float getStandingEyeHeight(float height) {
        return 1.62F;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public Abilities m_150110_() {
        return abilities;
    }

    // closeContainer: back on the player's own inventory menu
    public void m_6915_() {
        containerMenu = inventoryMenu;
    }

    public FoodData m_36324_() {
        return f_36095_;
    }

    public ItemCooldowns m_36335_() {
        return cooldowns;
    }

    public boolean m_7500_() {
        return abilities.f_35937_;
    }

    public void m_5661_(Component message, boolean overlay) {
    }

    public void m_213846_(Component message) {
    }

    public void openTrading(AbstractVillager trader) {
    }

    public void m_36399_(float exhaustion) {
        if (!abilities.f_35934_ && !m_9236_().f_46443_) f_36095_.m_38703_(exhaustion);
    }

    public boolean m_36391_(boolean ignoreHunger) {
        return abilities.f_35934_ || ignoreHunger || f_36095_.m_38721_();
    }

    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        if (!m_9236_().f_46443_) f_36095_.m_38710_(this);
        ++f_20922_;
        cooldowns.m_41518_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    @Override
    protected void m_6153_() {
        ++f_20919_;
    }

    @Override
    protected void m_6140_() {
    }

    /**
     * Game rules play no part here, unlike the real Player, which turns off drowning, fall, fire
     * and freeze damage when their game rules are off.
     */
    @Override
    public boolean m_6673_(DamageSource source) {
        return super.m_6673_(source) || abilities.f_35934_ && !source.bypassesInvulnerability();
    }

    @Override
    public boolean m_142066_() {
        return !abilities.f_35934_ && super.m_142066_();
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.living.LivingAttackEvent(this, source, amount))) return false;
        if (m_6673_(source) || m_21224_()) return false;
        if (source.scalesWithDifficulty()) {
            int difficulty = m_9236_().m_46791_().m_19028_();
            if (difficulty == 0) amount = 0.0F;
            if (difficulty == 1) amount = Math.min(amount / 2.0F + 1.0F, amount);
            if (difficulty == 3) amount = amount * 3.0F / 2.0F;
        }
        return amount == 0.0F ? false : super.m_6469_(source, amount);
    }

    @Override
    protected void m_6472_(DamageSource source, float amount) {
        inventory.m_150072_(source, amount, new int[] {0, 1, 2, 3});
    }

    /**
     * Everything drops here; the real Player keeps its items under the keepInventory game rule and
     * destroys items with the vanishing curse first.
     */
    @Override
    protected void m_5907_() {
        inventory.m_36071_();
    }

    /**
     * The dropped item gets no motion, no pickup delay and no thrower here, and includeThrower is
     * ignored; the real Player sets all of these.
     */
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrower) {
        if (stack.m_41619_() || m_9236_().f_46443_) return null;
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3D, m_20189_(), stack);
        m_9236_().m_7967_(item);
        return item;
    }

    @Override
    public Iterable<ItemStack> m_6168_() {
        return inventory.f_35975_;
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        if (slot == EquipmentSlot.MAINHAND) return inventory.m_36056_();
        if (slot == EquipmentSlot.OFFHAND) return inventory.f_35976_.get(0);
        return inventory.f_35975_.get(slot.m_20749_());
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) inventory.f_35974_.set(inventory.f_35977_, stack);
        else if (slot == EquipmentSlot.OFFHAND) inventory.f_35976_.set(0, stack);
        else inventory.f_35975_.set(slot.m_20749_(), stack);
    }

    public ItemStack m_6298_(ItemStack weapon) {
        if (!(weapon.m_41720_() instanceof ProjectileWeaponItem projectileWeapon)) return ItemStack.f_41583_;
        ItemStack held = ProjectileWeaponItem.m_43010_(this, projectileWeapon.m_6442_());
        if (!held.m_41619_()) return held;
        java.util.function.Predicate<ItemStack> accepts = projectileWeapon.m_6437_();
        for (int i = 0; i < inventory.m_6643_(); i++) {
            ItemStack s = inventory.m_8020_(i);
            if (!s.m_41619_() && accepts.test(s)) return s;
        }
        return abilities.f_35937_ ? new ItemStack(Items.f_42412_) : ItemStack.f_41583_;
    }

    @Override
    public ItemStack m_5584_(Level level, ItemStack food) {
        f_36095_.eat(food.m_41720_(), food, this);
        return super.m_5584_(level, food);
    }

    /**
     * Only the charge scaling and weapon use are done here; the real Player also has critical
     * hits, sweeping, knockback, fire aspect, sprint attacks and the Forge attack event.
     */
    public void m_5706_(Entity target) {
        if (!target.m_6097_() || target.m_7313_(this)) return;
        float damage = (float) m_21133_(Attributes.f_22281_);
        ItemStack weapon = m_21205_();
        float bonus = target instanceof LivingEntity living ? Mob.damageBonus(weapon, living.m_6336_()) : 0.0F;
        float strength = Math.min(1.0F, (f_20922_ + 0.5F) * (float) m_21133_(Attributes.f_22283_) / 20.0F);
        damage *= 0.2F + strength * strength * 0.8F;
        bonus *= strength;
        f_20922_ = 0;
        if (damage <= 0.0F && bonus <= 0.0F) return;
        damage += bonus;
        boolean hit = target.m_6469_(m_269291_().playerAttack(this), damage);
        if (hit) {
            m_21335_(target);
            if (!m_9236_().f_46443_ && !weapon.m_41619_() && target instanceof LivingEntity living) {
                weapon.m_41720_().m_7579_(weapon, living, this);
                if (weapon.m_41619_()) m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            }
            m_36399_(0.1F);
        }
    }

    public InteractionResult m_36157_(Entity target, InteractionHand hand) {
        PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(this, hand, target);
        if (MinecraftForge.EVENT_BUS.post(event)) return event.getCancellationResult();
        ItemStack stack = m_21120_(hand);
        ItemStack copy = stack.m_41777_();
        InteractionResult result = target.m_6096_(this, hand);
        if (result.m_19077_()) {
            if (abilities.f_35937_ && stack == m_21120_(hand) && stack.m_41613_() < copy.m_41613_()) stack.m_41764_(copy.m_41613_());
            return result;
        }
        if (!stack.m_41619_() && target instanceof LivingEntity living) {
            InteractionResult r = stack.m_41720_().m_6880_(abilities.f_35937_ ? copy : stack, this, living, hand);
            if (r.m_19077_()) {
                if (stack.m_41619_() && !abilities.f_35937_) m_21008_(hand, ItemStack.f_41583_);
                return r;
            }
        }
        return InteractionResult.PASS;
    }

    /**
     * The real Player has no such method; the server's game-mode handler does this item use.
     */
    public InteractionResult useItemInHand(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || cooldowns.m_41519_(stack.m_41720_())) return InteractionResult.PASS;
        int count = stack.m_41613_();
        InteractionResultHolder<ItemStack> holder = stack.m_41720_().m_7203_(m_9236_(), this, hand);
        ItemStack result = holder.m_19095_();
        if (result == stack && result.m_41613_() == count && result.m_41779_() <= 0) return holder.m_19089_();
        if (holder.m_19089_() == InteractionResult.FAIL && result.m_41779_() > 0 && !m_6117_()) return holder.m_19089_();
        if (result != stack) m_21008_(hand, result);
        if (abilities.f_35937_ && result == stack) result.m_41764_(count);
        if (result.m_41619_()) m_21008_(hand, ItemStack.f_41583_);
        return holder.m_19089_();
    }
}

