// Stand-in for net.minecraft.world.entity.npc.VillagerProfession (Minecraft 1.20.1 / Forge 47): profession record, here only its name.
package net.minecraft.world.entity.npc;

public record VillagerProfession(String name) {
    public static final VillagerProfession f_35585_ = new VillagerProfession("none");
    public static final VillagerProfession f_35590_ = new VillagerProfession("farmer");
    public static final VillagerProfession f_35594_ = new VillagerProfession("librarian");
    public static final VillagerProfession f_35596_ = new VillagerProfession("nitwit");

    static VillagerProfession byName(String name) {
        for (VillagerProfession p : new VillagerProfession[]{f_35585_, f_35590_, f_35594_, f_35596_}) {
            if (p.name.equals(name)) return p;
        }
        return new VillagerProfession(name);
    }

    @Override
    public String toString() {
        return this.name;
    }
}
