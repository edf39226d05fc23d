// Stand-in for net.minecraft.nbt.ListTag (Minecraft 1.20.1): an ordered list of tags of one type.
package net.minecraft.nbt;

import java.util.ArrayList;

/**
 * Any tag type can be added here; vanilla refuses a tag whose type differs from the list's.
 */
public class ListTag extends ArrayList<Tag> implements Tag {
    @Override
    public byte m_7060_() { return 9; }

    public int m_7264_() { return isEmpty() ? 0 : get(0).m_7060_(); }

    public double m_128772_(int i) { return get(i) instanceof NumericTag n ? n.data.doubleValue() : 0.0D; }

    public String m_128778_(int i) { return get(i) instanceof StringTag t ? t.data : ""; }

    public CompoundTag m_128728_(int i) { return i >= 0 && i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag(); }

    @Override
    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        for (Tag t : this) copy.add(t.m_6426_());
        return copy;
    }

    @Override
    public String toString() { return "[" + String.join(",", stream().map(Tag::toString).toList()) + "]"; }
}
