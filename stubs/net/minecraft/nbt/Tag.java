// Stand-in for net.minecraft.nbt.Tag (Minecraft 1.20.1): one NBT value (type id, copy).
package net.minecraft.nbt;

public interface Tag {
    byte m_7060_();

    Tag m_6426_();
}
