// Stand-in for net.minecraft.world.item.alchemy.PotionUtils (Minecraft 1.20.1): reads/writes a stack's "Potion" and "CustomPotionEffects" tags.
package net.minecraft.world.item.alchemy;

import java.util.*;

import net.minecraft.nbt.*;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class PotionUtils {
    public static List<MobEffectInstance> m_43547_(ItemStack stack) {
        return m_43566_(stack.m_41783_());
    }

    public static List<MobEffectInstance> m_43566_(CompoundTag tag) {
        List<MobEffectInstance> out = new ArrayList<>(m_43577_(tag).m_43488_());
        out.addAll(m_43573_(tag));
        return out;
    }

    public static List<MobEffectInstance> m_43571_(ItemStack stack) {
        return m_43573_(stack.m_41783_());
    }

    public static List<MobEffectInstance> m_43573_(CompoundTag tag) {
        List<MobEffectInstance> out = new ArrayList<>();
        if (tag != null && tag.m_128425_("CustomPotionEffects", 9)) {
            ListTag list = tag.m_128437_("CustomPotionEffects", 10);
            for (int i = 0; i < list.size(); i++) {
                MobEffectInstance effect = MobEffectInstance.m_19560_(list.m_128728_(i));
                if (effect != null) out.add(effect);
            }
        }
        return out;
    }

    public static Potion m_43579_(ItemStack stack) {
        return m_43577_(stack.m_41783_());
    }

    public static Potion m_43577_(CompoundTag tag) {
        return tag == null ? Potions.f_43598_ : Potion.m_43489_(tag.m_128461_("Potion"));
    }

    public static ItemStack m_43549_(ItemStack stack, Potion potion) {
        if (potion == Potions.f_43598_) stack.m_41749_("Potion");
        else stack.m_41784_().m_128359_("Potion", String.valueOf(ForgeRegistries.POTIONS.getKey(potion)));
        return stack;
    }

    public static ItemStack m_43552_(ItemStack stack, Collection<MobEffectInstance> effects) {
        if (effects.isEmpty()) return stack;
        CompoundTag tag = stack.m_41784_();
        ListTag list = tag.m_128437_("CustomPotionEffects", 10);
        for (MobEffectInstance effect : effects) list.add(effect.m_19555_(new CompoundTag()));
        tag.m_128365_("CustomPotionEffects", list);
        return stack;
    }
}
