// Stand-in for net.minecraft.nbt.DoubleTag (Minecraft 1.20.1): an immutable double tag.
package net.minecraft.nbt;

public class DoubleTag extends NumericTag {
    private DoubleTag(double data) { super(6, data); }

    public static DoubleTag m_128500_(double data) { return new DoubleTag(data); }
}
