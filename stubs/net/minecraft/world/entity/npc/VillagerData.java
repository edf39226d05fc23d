// Stand-in for net.minecraft.world.entity.npc.VillagerData (Minecraft 1.20.1 / Forge 47): immutable profession + level of a (zombie) villager (the biome type is left out).
package net.minecraft.world.entity.npc;

import net.minecraft.nbt.CompoundTag;

public record VillagerData(VillagerProfession profession, int level) {
    public VillagerData m_35565_(VillagerProfession profession) { return new VillagerData(profession, this.level); }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        // The real class saves a namespaced id here.
        tag.m_128359_("profession", this.profession.name());
        tag.m_128405_("level", this.level);
        return tag;
    }

    public static VillagerData load(CompoundTag tag) { return new VillagerData(new VillagerProfession(tag.m_128461_("profession")), tag.m_128451_("level")); }
}
