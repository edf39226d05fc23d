// Stand-in for net.minecraft.nbt.CompoundTag (Minecraft 1.20.1): a string-keyed map of tags with the typed getters/setters.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags;

    /**
     * Keys keep insertion order here, so toString lists them as written; vanilla uses a HashMap,
     * whose order is not insertion order.
     */
    public CompoundTag() { this(new LinkedHashMap<>()); }

    private CompoundTag(Map<String, Tag> tags) { this.tags = tags; }

    @Override
    public byte m_7060_() { return 10; }

    public boolean m_128456_() { return tags.isEmpty(); }

    public Tag m_128365_(String key, Tag tag) { return tags.put(key, tag); }

    public void m_128344_(String key, byte v) { tags.put(key, new NumericTag(1, v)); }

    public void m_128376_(String key, short v) { tags.put(key, new NumericTag(2, v)); }

    public void m_128405_(String key, int v) { tags.put(key, new NumericTag(3, v)); }

    public void m_128356_(String key, long v) { tags.put(key, new NumericTag(4, v)); }

    public void m_128350_(String key, float v) { tags.put(key, FloatTag.m_128566_(v)); }

    public void m_128347_(String key, double v) { tags.put(key, DoubleTag.m_128500_(v)); }

    public void m_128359_(String key, String v) { tags.put(key, StringTag.m_129297_(v)); }

    public void m_128379_(String key, boolean v) { m_128344_(key, (byte) (v ? 1 : 0)); }

    public void m_128362_(String key, UUID id) {
        long most = id.getMostSignificantBits(), least = id.getLeastSignificantBits();
        tags.put(key, new IntArrayTag(new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least}));
    }

    /**
     * A key that is absent or not an int array gives a UUID here instead of throwing, unlike
     * vanilla, which throws.
     */
    public UUID m_128342_(String key) {
        int[] a = tags.get(key) instanceof IntArrayTag t ? t.data : new int[4];
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }

    public boolean m_128403_(String key) { return tags.get(key) instanceof IntArrayTag t && t.data.length == 4; }

    public boolean m_128441_(String key) { return tags.containsKey(key); }

    public boolean m_128425_(String key, int type) {
        int t = tags.containsKey(key) ? tags.get(key).m_7060_() : 0;
        return t == type || (type == 99 && t >= 1 && t <= 6);
    }

    private NumericTag number(String key) { return tags.get(key) instanceof NumericTag n ? n : new NumericTag(3, 0); }

    public byte m_128445_(String key) { return number(key).m_7063_(); }

    public int m_128451_(String key) { return number(key).m_7047_(); }

    public long m_128454_(String key) { return number(key).m_7046_(); }

    public float m_128457_(String key) { return number(key).m_7057_(); }

    public double m_128459_(String key) { return number(key).m_7061_(); }

    public boolean m_128471_(String key) { return m_128445_(key) != 0; }

    public String m_128461_(String key) { return tags.get(key) instanceof StringTag s ? s.data : ""; }

    public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

    public ListTag m_128437_(String key, int type) {
        if (tags.get(key) instanceof ListTag l && (l.isEmpty() || l.m_7264_() == type)) return l;
        return new ListTag();
    }

    public void m_128473_(String key) { tags.remove(key); }

    @Override
    public CompoundTag m_6426_() {
        Map<String, Tag> copy = new LinkedHashMap<>();
        tags.forEach((k, v) -> copy.put(k, v.m_6426_()));
        return new CompoundTag(copy);
    }

    @Override
    public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }

    @Override
    public int hashCode() { return tags.hashCode(); }

    @Override
    public String toString() {
        StringJoiner b = new StringJoiner(",", "{", "}");
        tags.forEach((k, v) -> b.add(k + ":" + v));
        return b.toString();
    }
}
