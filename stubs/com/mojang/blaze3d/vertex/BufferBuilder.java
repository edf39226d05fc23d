// Stand-in for com.mojang.blaze3d.vertex.BufferBuilder (Minecraft 1.20.1 / Forge 47): counts the vertices it is given.
package com.mojang.blaze3d.vertex;

public class BufferBuilder implements VertexConsumer {
    public int vertices;
    public long totalVertices;

    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) { vertices = 0; }
    public int finish() { return vertices; }

    /**
     * Unlike Minecraft's builder, position, colour, UV and normal values are discarded; only
     * completed vertices are counted.
     */
    public VertexConsumer m_5483_(double x, double y, double z) { return this; }
    public VertexConsumer m_6122_(int r, int g, int b, int a) { return this; }
    public VertexConsumer m_7421_(float u, float v) { return this; }
    public VertexConsumer m_5601_(float x, float y, float z) { return this; }
    public void m_5752_() { vertices++; totalVertices++; }
}
