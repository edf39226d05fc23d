// Stand-in for net.minecraft.nbt.Tag (Minecraft 1.20.1): one NBT value (type id, copy, string form).
package net.minecraft.nbt;

public interface Tag {

    byte m_7060_();

    Tag m_6426_();

    default String m_7916_() {
        return toString();
    }
}
