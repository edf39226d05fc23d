// Stand-in for net.minecraft.nbt.FloatTag (Minecraft 1.20.1): an immutable float tag.
package net.minecraft.nbt;

public class FloatTag extends NumericTag {
    private FloatTag(float data) { super(5, data); }

    public static FloatTag m_128566_(float data) { return new FloatTag(data); }
}
