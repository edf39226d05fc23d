// Stand-in for net.minecraft.world.entity.npc.VillagerProfession (Minecraft 1.20.1 / Forge 47): profession record, here only its name.
package net.minecraft.world.entity.npc;

public record VillagerProfession(String name) {
    public static final VillagerProfession f_35585_ = new VillagerProfession("none");
    public static final VillagerProfession f_35596_ = new VillagerProfession("nitwit");
}
