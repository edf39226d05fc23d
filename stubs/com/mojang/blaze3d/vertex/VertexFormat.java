// Stand-in for com.mojang.blaze3d.vertex.VertexFormat (Minecraft 1.20.1 / Forge 47): a named vertex layout and the draw mode used.
package com.mojang.blaze3d.vertex;

public record VertexFormat(String name) {
    public enum Mode { QUADS }
}
