// Stand-in for net.minecraft.world.item.alchemy.PotionUtils (Minecraft 1.20.1): reads/writes a stack's "Potion" and "CustomPotionEffects" tags.
package net.minecraft.world.item.alchemy;

import java.util.*;

import net.minecraft.nbt.*;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Reads and writes the potion id and custom effect tags the way vanilla does; vanilla's colour and
 * tooltip helpers are absent.
 */
public class PotionUtils {
    public static List<MobEffectInstance> m_43547_(ItemStack stack) {
        List<MobEffectInstance> out = new ArrayList<>(m_43579_(stack).m_43488_());
        out.addAll(m_43571_(stack));
        return out;
    }

    public static List<MobEffectInstance> m_43571_(ItemStack stack) {
        List<MobEffectInstance> out = new ArrayList<>();
        if (stack.m_41783_() != null) for (Tag t : stack.m_41783_().m_128437_("CustomPotionEffects", 10)) out.add(MobEffectInstance.m_19560_((CompoundTag) t));
        out.removeIf(Objects::isNull);
        return out;
    }

    public static Potion m_43579_(ItemStack stack) {
        ResourceLocation id = stack.m_41783_() == null ? null : ResourceLocation.m_135820_(stack.m_41783_().m_128461_("Potion"));
        Potion potion = id == null ? null : ForgeRegistries.POTIONS.getValue(id);
        return potion == null ? Potions.f_43598_ : potion;
    }

    public static ItemStack m_43549_(ItemStack stack, Potion potion) {
        if (potion == Potions.f_43598_) stack.m_41749_("Potion");
        else stack.m_41784_().m_128359_("Potion", String.valueOf(ForgeRegistries.POTIONS.getKey(potion)));
        return stack;
    }

    public static ItemStack m_43552_(ItemStack stack, Collection<MobEffectInstance> effects) {
        if (effects.isEmpty()) return stack;
        ListTag list = stack.m_41784_().m_128437_("CustomPotionEffects", 10);
        for (MobEffectInstance effect : effects) list.add(effect.m_19555_(new CompoundTag()));
        stack.m_41784_().m_128365_("CustomPotionEffects", list);
        return stack;
    }
}
