// Stand-in for net.minecraft.client.renderer.ShaderInstance (Minecraft 1.20.1 / Forge 47): a named shader program (nothing compiled here).
package net.minecraft.client.renderer;

public record ShaderInstance(String name) {
}
