// Stand-in for net.minecraft.client.model.geom.builders.CubeDeformation (Minecraft 1.20.1 / Forge 47): how far a cube grows on each side (pixels).
package net.minecraft.client.model.geom.builders;

/**
 * One grow for all sides; Minecraft's has separate x, y and z.
 */
public record CubeDeformation(float grow) {
    public static final CubeDeformation f_171458_ = new CubeDeformation(0.0F);

    public CubeDeformation m_171469_(float more) { return new CubeDeformation(grow + more); }
}
