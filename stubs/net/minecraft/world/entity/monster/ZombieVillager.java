// Stand-in for net.minecraft.world.entity.monster.ZombieVillager (Minecraft 1.20.1 / Forge 47): zombie that keeps villager data (profession, level), saved with the entity.
package net.minecraft.world.entity.monster;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.*;
import net.minecraft.world.level.Level;

public class ZombieVillager extends Zombie {
    private VillagerData villagerData = new VillagerData(VillagerProfession.f_35585_, 1);

    public ZombieVillager(EntityType<? extends ZombieVillager> type, Level level) { super(type, level); }

    public VillagerData m_7141_() { return this.villagerData; }

    public void m_34375_(VillagerData data) { this.villagerData = data; }

    /**
     * Only profession and level are saved here; the real class also stores trade offers, gossip,
     * experience and the conversion timer.
     */
    @Override
    public void m_7380_(CompoundTag tag) { super.m_7380_(tag); tag.m_128365_("VillagerData", this.villagerData.save()); }

    @Override
    public void m_7378_(CompoundTag tag) { super.m_7378_(tag); if (tag.m_128441_("VillagerData")) this.villagerData = VillagerData.load(tag.m_128469_("VillagerData")); }
}
