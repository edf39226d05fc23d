// Stand-in for net.minecraft.world.entity.player.Inventory (Minecraft 1.20.1): 36 item slots (0-8 hotbar), 4 armour slots, 1 offhand slot.
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.nbt.*;
import net.minecraft.world.Container;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.*;

public class Inventory implements Container {
    public static final int INVENTORY_SIZE = 36;
    public static final int SLOT_OFFHAND = 40;
    public final List<ItemStack> f_35974_ = new ArrayList<>(Arrays.asList(filled(36)));
    public final List<ItemStack> f_35975_ = new ArrayList<>(Arrays.asList(filled(4)));
    public final List<ItemStack> f_35976_ = new ArrayList<>(Arrays.asList(filled(1)));
    public int f_35977_;
    public final Player f_35978_;

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    private static ItemStack[] filled(int n) {
        ItemStack[] a = new ItemStack[n];
        Arrays.fill(a, ItemStack.f_41583_);
        return a;
    }

    public ItemStack m_36056_() {
        return f_35977_ >= 0 && f_35977_ < 9 ? f_35974_.get(f_35977_) : ItemStack.f_41583_;
    }


    private static boolean sameItemSameTags(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_() && java.util.Objects.equals(a.m_41783_(), b.m_41783_());
    }


    public boolean m_36054_(ItemStack stack) {
        return m_36040_(-1, stack);
    }

    public boolean m_36040_(int slot, ItemStack stack) {
        if (stack.m_41619_()) return false;
        if (slot >= 0) {
            if (f_35974_.get(slot).m_41619_()) {
                f_35974_.set(slot, stack.m_41777_());
                stack.m_41764_(0);
                return true;
            }
            return false;
        }
        int max = Math.min(stack.m_41741_(), m_6893_());
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) {
            for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
                ItemStack here = f_35974_.get(i);
                if (pass == 0 && !here.m_41619_() && sameItemSameTags(here, stack) && here.m_41613_() < max) {
                    int move = Math.min(max - here.m_41613_(), stack.m_41613_());
                    here.m_41769_(move);
                    stack.m_41774_(move);
                } else if (pass == 1 && here.m_41619_()) {
                    int move = Math.min(max, stack.m_41613_());
                    f_35974_.set(i, stack.m_41620_(move));
                }
            }
        }
        return stack.m_41619_();
    }




    public void m_150072_(DamageSource source, float damage, int[] slots) {
        if (damage <= 0.0F) return;
        damage /= 4.0F;
        if (damage < 1.0F) damage = 1.0F;
        for (int i : slots) {
            ItemStack stack = f_35975_.get(i);
            if ((!source.isFire() || !stack.m_41720_().m_41475_()) && stack.m_41720_() instanceof ArmorItem) {
                EquipmentSlot slot = EquipmentSlot.m_20744_(EquipmentSlot.Type.ARMOR, i);
                stack.m_41622_((int) damage, f_35978_, p -> p.m_21166_(slot));
            }
        }
    }

    public void m_36071_() {
        for (List<ItemStack> list : List.of(f_35974_, f_35975_, f_35976_)) {
            for (int i = 0; i < list.size(); i++) {
                ItemStack s = list.get(i);
                if (!s.m_41619_()) {
                    f_35978_.m_36176_(s, true);
                    list.set(i, ItemStack.f_41583_);
                }
            }
        }
    }

    @Override
    public int m_6643_() {
        return f_35974_.size() + f_35975_.size() + f_35976_.size();
    }

    @Override
    public ItemStack m_8020_(int slot) {
        if (slot < 36) return f_35974_.get(slot);
        if (slot < 40) return f_35975_.get(slot - 36);
        return f_35976_.get(slot - 40);
    }

    public void m_6836_(int slot, ItemStack stack) {
        if (slot < 36) f_35974_.set(slot, stack);
        else if (slot < 40) f_35975_.set(slot - 36, stack);
        else f_35976_.set(slot - 40, stack);
    }

    public ItemStack m_7407_(int slot, int count) {
        ItemStack s = m_8020_(slot);
        return s.m_41619_() ? ItemStack.f_41583_ : s.m_41620_(count);
    }

    public ItemStack m_8016_(int slot) {
        ItemStack s = m_8020_(slot);
        m_6836_(slot, ItemStack.f_41583_);
        return s;
    }

    public void m_6211_() {
        for (int i = 0; i < m_6643_(); i++) m_6836_(i, ItemStack.f_41583_);
    }


    public ListTag m_36026_(ListTag list) {
        for (int i = 0; i < m_6643_(); i++) {
            ItemStack s = m_8020_(i);
            if (s.m_41619_()) continue;
            CompoundTag t = new CompoundTag();
            t.m_128405_("Slot", i < 36 ? i : i < 40 ? 100 + i - 36 : 150);
            s.m_41739_(t);
            list.add(t);
        }
        return list;
    }

    public void m_36035_(ListTag list) {
        m_6211_();
        for (int i = 0; i < list.size(); i++) {
            CompoundTag t = list.m_128728_(i);
            int slot = t.m_128451_("Slot");
            ItemStack s = ItemStack.m_41712_(t);
            if (slot >= 0 && slot < 36) f_35974_.set(slot, s);
            else if (slot >= 100 && slot < 104) f_35975_.set(slot - 100, s);
            else if (slot == 150) f_35976_.set(0, s);
        }
    }
}
