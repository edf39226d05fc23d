// Stand-in for net.minecraft.client.model.geom.PartPose (Minecraft 1.20.1 / Forge 47): a part's offset in pixels.
package net.minecraft.client.model.geom;

/**
 * There are no rotation fields, unlike Minecraft's PartPose.
 */
public record PartPose(float x, float y, float z) {
    public static final PartPose f_171404_ = new PartPose(0, 0, 0);

    public static PartPose m_171419_(float x, float y, float z) { return new PartPose(x, y, z); }
}
