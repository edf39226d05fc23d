// Stand-in for net.minecraft.client.renderer.GameRenderer (Minecraft 1.20.1 / Forge 47): owns the main camera and the core shader used.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;

public class GameRenderer {
    private final Camera mainCamera = new Camera();

    /**
     * A new record on each call; Minecraft returns its loaded shader.
     */
    public static ShaderInstance m_172817_() { return new ShaderInstance("position_tex"); }
    public Camera m_109153_() { return mainCamera; }
}
