// Stand-in for net.minecraft.nbt.NumericTag (Minecraft 1.20.1): a number tag (byte/short/int/long/float/double by type id) readable as any numeric type.
package net.minecraft.nbt;

public class NumericTag implements Tag {
    final byte type;
    final Number data;

    NumericTag(int type, Number data) {
        this.type = (byte) type;
        this.data = data;
    }

    @Override
    public byte m_7060_() { return type; }

    public long m_7046_() { return data.longValue(); }

    /**
     * Float and double values truncate toward zero here, -1.5 giving -1; vanilla floors them,
     * giving -2.
     */
    public int m_7047_() { return data.intValue(); }

    public byte m_7063_() { return data.byteValue(); }

    public double m_7061_() { return data.doubleValue(); }

    public float m_7057_() { return data.floatValue(); }

    @Override
    public Tag m_6426_() { return this; }

    @Override
    public boolean equals(Object o) { return o instanceof NumericTag n && n.type == type && n.data.equals(data); }

    @Override
    public int hashCode() { return data.hashCode(); }

    @Override
    public String toString() { return data + " bs Lfd".substring(type, type + 1).trim(); }
}
