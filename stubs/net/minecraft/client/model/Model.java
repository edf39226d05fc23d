// Stand-in for net.minecraft.client.model.Model (Minecraft 1.20.1 / Forge 47): a model with its render type; draws into a buffer.
package net.minecraft.client.model;

import java.util.function.Function;
import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public abstract class Model {
    protected final Function<ResourceLocation, RenderType> f_103106_;

    public Model(Function<ResourceLocation, RenderType> renderType) { f_103106_ = renderType; }

    public final RenderType m_103119_(ResourceLocation texture) { return f_103106_.apply(texture); }

    public abstract void m_7695_(PoseStack poseStack, VertexConsumer buffer, int light, int overlay, float r, float g, float b, float a);
}
