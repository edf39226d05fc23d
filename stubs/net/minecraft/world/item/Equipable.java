// Stand-in for net.minecraft.world.item.Equipable (Minecraft 1.20.1): an item worn in an equipment slot.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

public interface Equipable {
    EquipmentSlot m_40402_();
}
