// Stand-in for net.minecraft.world.entity.player.Inventory (Minecraft 1.20.1): 36 item slots (0-8 hotbar), 4 armour slots, 1 offhand slot.
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.world.Container;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.*;

public class Inventory implements Container {
    public final List<ItemStack> f_35974_ = filled(36);
    public final List<ItemStack> f_35975_ = filled(4);
    public final List<ItemStack> f_35976_ = filled(1);
    public int f_35977_;
    public final Player f_35978_;

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    private static List<ItemStack> filled(int n) {
        return new ArrayList<>(Collections.nCopies(n, ItemStack.f_41583_));
    }

    public ItemStack m_36056_() {
        return f_35977_ >= 0 && f_35977_ < 9 ? f_35974_.get(f_35977_) : ItemStack.f_41583_;
    }

    /**
     * Merging here walks only the 36 main slots in order; the real Inventory tries the selected
     * hotbar slot and the offhand first, never merges damaged items, and in creative mode throws
     * away what does not fit and still reports success.
     */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        int max = Math.min(stack.m_41741_(), m_6893_());
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
                ItemStack here = f_35974_.get(i);
                if (pass == 0 && !here.m_41619_() && here.m_41720_() == stack.m_41720_() && Objects.equals(here.m_41783_(), stack.m_41783_())) {
                    int move = Math.min(max - here.m_41613_(), stack.m_41613_());
                    here.m_41769_(move);
                    stack.m_41774_(move);
                } else if (pass == 1 && here.m_41619_()) {
                    f_35974_.set(i, stack.m_41620_(Math.min(max, stack.m_41613_())));
                }
            }
        }
        return stack.m_41619_();
    }

    public void m_150072_(DamageSource source, float damage, int[] slots) {
        if (damage <= 0.0F) return;
        for (int i : slots) {
            ItemStack stack = f_35975_.get(i);
            if ((!source.isFire() || !stack.m_41720_().m_41475_()) && stack.m_41720_() instanceof ArmorItem) {
                EquipmentSlot slot = EquipmentSlot.m_20744_(EquipmentSlot.Type.ARMOR, i);
                stack.m_41622_((int) Math.max(damage / 4.0F, 1.0F), f_35978_, p -> p.m_21166_(slot));
            }
        }
    }

    public void m_36071_() {
        for (List<ItemStack> list : List.of(f_35974_, f_35975_, f_35976_)) {
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).m_41619_()) f_35978_.m_36176_(list.set(i, ItemStack.f_41583_), true);
            }
        }
    }

    @Override
    public int m_6643_() {
        return 41;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return slot < 36 ? f_35974_.get(slot) : slot < 40 ? f_35975_.get(slot - 36) : f_35976_.get(0);
    }

    public ItemStack m_7407_(int slot, int count) {
        return m_8020_(slot).m_41620_(count);
    }
}
