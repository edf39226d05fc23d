// Stand-in for net.minecraft.world.entity.MobType (Minecraft 1.20.1): creature kind constants UNDEFINED, UNDEAD, ARTHROPOD, ILLAGER (compared by reference).
package net.minecraft.world.entity;

public class MobType {
    public static final MobType f_21640_ = new MobType();
    public static final MobType f_21641_ = new MobType();
    public static final MobType f_21642_ = new MobType();
    public static final MobType f_21643_ = new MobType();
}
