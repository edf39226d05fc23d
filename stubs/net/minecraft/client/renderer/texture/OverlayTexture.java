// Stand-in for net.minecraft.client.renderer.texture.OverlayTexture (Minecraft 1.20.1 / Forge 47): packed overlay coordinates (red while hurt/dying).
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    public static final int f_118083_ = m_118093_(0, 10);

    public static int m_118096_(boolean hurt) { return hurt ? 3 : 10; }
    public static int m_118093_(int u, int v) { return u | v << 16; }
}
