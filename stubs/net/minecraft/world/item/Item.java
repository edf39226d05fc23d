// Stand-in for net.minecraft.world.item.Item (Minecraft 1.20.1 + Forge IForgeItem): an item type, its Properties and the hooks the engine calls.
package net.minecraft.world.item;

import java.util.*;

import com.google.common.collect.*;

import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    public static final Map<Block, Item> f_41373_ = new HashMap<>();
    protected static final UUID f_41374_ = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    protected static final UUID f_41375_ = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");

    private final Properties p;

    public Item(Properties properties) { this.p = properties; }

    @Override
    public Item m_5456_() { return this; }

    public int m_41459_() { return p.maxStackSize; }

    public int m_41462_() { return p.maxDamage; }

    public boolean m_41465_() { return p.maxDamage > 0; }

    public boolean m_41472_() { return p.food != null; }

    public FoodProperties m_41473_() { return p.food; }

    public boolean m_41475_() { return p.fireResistant; }

    public Item m_41469_() { return p.remainder; }

    public boolean m_41470_() { return p.remainder != null; }

    public ItemStack m_7968_() { return new ItemStack(this); }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (m_41472_()) {
            if (player.m_36391_(p.food.m_38747_())) {
                player.m_6672_(hand);
                return InteractionResultHolder.m_19096_(stack);
            }
            return InteractionResultHolder.m_19100_(stack);
        }
        return InteractionResultHolder.m_19098_(stack);
    }

    public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; }

    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        return m_41472_() ? entity.m_5584_(level, stack) : stack;
    }

    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
    }

    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remainingTicks) {
    }

    public int m_8105_(ItemStack stack) { return !m_41472_() ? 0 : p.food.m_38748_() ? 16 : 32; }

    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) { return false; }

    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) { return ImmutableMultimap.of(); }

    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        return m_7167_(slot);
    }

    public boolean isRepairable(ItemStack stack) { return p.canRepair && m_41465_(); }

    public boolean canGrindstoneRepair(ItemStack stack) { return false; }

    /**
     * Gives the full registry name with its namespace, such as minecraft:bow, whereas vanilla's
     * Item.toString gives only the path.
     */
    @Override
    public String toString() { return String.valueOf(ForgeRegistries.ITEMS.getKey(this)); }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        Item remainder;
        FoodProperties food;
        boolean fireResistant;
        boolean canRepair = true;

        public Properties m_41489_(FoodProperties food) {
            this.food = food;
            return this;
        }

        public Properties m_41487_(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Properties m_41499_(int maxDamage) { return this.maxDamage == 0 ? m_41503_(maxDamage) : this; }

        public Properties m_41503_(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxStackSize = 1;
            return this;
        }

        public Properties m_41495_(Item item) {
            this.remainder = item;
            return this;
        }

        /**
         * Ignores the rarity, whereas vanilla stores it and uses it to colour the item's name.
         */
        public Properties m_41497_(Rarity rarity) { return this; }

        public Properties m_41486_() {
            this.fireResistant = true;
            return this;
        }

        public Properties setNoRepair() {
            this.canRepair = false;
            return this;
        }
    }
}
