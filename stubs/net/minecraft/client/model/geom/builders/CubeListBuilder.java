// Stand-in for net.minecraft.client.model.geom.builders.CubeListBuilder (Minecraft 1.20.1 / Forge 47): the boxes of one part (no textures).
package net.minecraft.client.model.geom.builders;

import java.util.*;

public class CubeListBuilder {
    final List<float[]> cubes = new ArrayList<>();

    public static CubeListBuilder m_171558_() { return new CubeListBuilder(); }
    public CubeListBuilder m_171481_(float x, float y, float z, float w, float h, float d) { return m_171488_(x, y, z, w, h, d, CubeDeformation.f_171458_); }

    public CubeListBuilder m_171488_(float x, float y, float z, float w, float h, float d, CubeDeformation def) {
        float g = def.grow();
        // Boxes whose three sizes are all zero are dropped here, while Minecraft keeps every box.
        if (w != 0 || h != 0 || d != 0) cubes.add(new float[]{x - g, y - g, z - g, x + w + g, y + h + g, z + d + g});
        return this;
    }
}
