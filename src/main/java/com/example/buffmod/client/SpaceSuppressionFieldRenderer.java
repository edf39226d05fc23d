/*
 * Draws the field entity as one flat square lying on the ground. The square is 3 by 3 blocks,
 * centred on the entity, partly transparent and lit by the light level passed in. The render
 * method draws a unit quad under a scaled pose, restores the pose, and then lets the base renderer
 * draw anything of its own.
 */
package com.example.buffmod.client;

import com.example.buffmod.entity.SpaceSuppressionFieldEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * Renders the space suppression field as a flat textured quad on the ground.
 */
public class SpaceSuppressionFieldRenderer extends EntityRenderer<SpaceSuppressionFieldEntity> {

    /**
     * This one texture is used both by the cached render type and by the texture getter, so the
     * two always agree.
     */
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("buffmod", "textures/entity/space_suppression_field.png");

    /**
     * The render type is built once when the class loads and is reused for every field drawn.
     */
    private static final RenderType RENDER_TYPE = RenderType.m_110473_(TEXTURE);

    public SpaceSuppressionFieldRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
    }

    @Override
    public void m_7392_(SpaceSuppressionFieldEntity entity, float entityYaw, float partialTicks,
            PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Every transform below stays inside this push and its pop at the end, so no other
        // renderer sees the lift or the scale.
        poseStack.m_85836_();

        // Slightly above ground to avoid Z-fighting
        poseStack.m_85837_(0, 0.01, 0);
        // Scale to a 3x3 footprint
        poseStack.m_85841_(3.0f, 1.0f, 3.0f);

        // Each vertex must be fed position, colour, UV, overlay, light and normal in this order,
        // then ended. Alpha 200 of 255 leaves the ground partly visible through the field.
        VertexConsumer consumer = buffer.m_6299_(RENDER_TYPE);
        PoseStack.Pose pose = poseStack.m_85850_();
        Matrix4f mat = pose.m_252922_();
        Matrix3f normal = pose.m_252943_();

        // Simple quad on XZ plane facing up
        consumer.m_252986_(mat, -0.5f, 0, 0.5f)
            .m_6122_(255, 255, 255, 200)
            .m_7421_(0f, 0f)
            .m_86008_(OverlayTexture.f_118083_)
            .m_85969_(packedLight)
            .m_252939_(normal, 0, 1, 0)
            .m_5752_();

        // The corners run (-0.5, 0.5), (0.5, 0.5), (0.5, -0.5), (-0.5, -0.5) with UVs (0,0),
        // (1,0), (1,1), (0,1). After the 3x scale this spans x and z from -1.5 to 1.5 blocks.
        consumer.m_252986_(mat, 0.5f, 0, 0.5f)
            .m_6122_(255, 255, 255, 200)
            .m_7421_(1f, 0f)
            .m_86008_(OverlayTexture.f_118083_)
            .m_85969_(packedLight)
            .m_252939_(normal, 0, 1, 0)
            .m_5752_();

        consumer.m_252986_(mat, 0.5f, 0, -0.5f)
            .m_6122_(255, 255, 255, 200)
            .m_7421_(1f, 1f)
            .m_86008_(OverlayTexture.f_118083_)
            .m_85969_(packedLight)
            .m_252939_(normal, 0, 1, 0)
            .m_5752_();

        consumer.m_252986_(mat, -0.5f, 0, -0.5f)
            .m_6122_(255, 255, 255, 200)
            .m_7421_(0f, 1f)
            .m_86008_(OverlayTexture.f_118083_)
            .m_85969_(packedLight)
            .m_252939_(normal, 0, 1, 0)
            .m_5752_();

        // The pose is popped before the base render, so the base class draws at the entity's
        // unscaled position.
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(SpaceSuppressionFieldEntity entity) {
        return TEXTURE;
    }
}
