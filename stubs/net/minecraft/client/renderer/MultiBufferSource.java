// Stand-in for net.minecraft.client.renderer.MultiBufferSource (Minecraft 1.20.1 / Forge 47): a counting buffer per render type.
package net.minecraft.client.renderer;

import java.util.*;
import com.mojang.blaze3d.vertex.*;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType renderType);

    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, BufferBuilder> buffers = new HashMap<>();

        /**
         * One buffer per type, never ended; Minecraft shares and flushes one.
         */
        public VertexConsumer m_6299_(RenderType renderType) { return buffers.computeIfAbsent(renderType, t -> new BufferBuilder()); }

        public long vertexCount() { return buffers.values().stream().mapToLong(b -> b.totalVertices).sum(); }
    }
}
