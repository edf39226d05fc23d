// Stand-in for com.mojang.blaze3d.vertex.Tesselator (Minecraft 1.20.1 / Forge 47): one BufferBuilder; end() counts the batch.
package com.mojang.blaze3d.vertex;

public class Tesselator {
    private static final Tesselator INSTANCE = new Tesselator();
    private final BufferBuilder builder = new BufferBuilder();
    public long drawnVertices;

    public static Tesselator m_85913_() { return INSTANCE; }
    public BufferBuilder m_85915_() { return builder; }
    /**
     * Nothing is drawn, unlike the real Tesselator; the vertex count is only added up.
     */
    public void m_85914_() { drawnVertices += builder.finish(); }
}
