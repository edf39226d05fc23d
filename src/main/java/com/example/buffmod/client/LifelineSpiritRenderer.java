package com.example.buffmod.client;

import com.example.buffmod.entity.LifelineSpiritEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.AllayModel;
import net.minecraft.client.model.ArmedModel;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.HumanoidArm;

/**
 * Renders the LifelineSpirit entity using the Allay model (flying spirit shape).
 * We use {@link AdaptedAllayModel} to drive its own wing and head animation.
 */
public class LifelineSpiritRenderer extends MobRenderer<LifelineSpiritEntity, LifelineSpiritRenderer.AdaptedAllayModel> {

    /**
     * Shared by every spirit, since the texture does not vary per entity.
     */
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("buffmod", "textures/entity/lifeline_spirit.png");

    /**
     * The 0.35f argument is the shadow radius passed to MobRenderer.
     */
    public LifelineSpiritRenderer(EntityRendererProvider.Context context) {
        // ModelLayers.ALLAY is the model that gives this spirit its flying shape.
        super(context, new AdaptedAllayModel(context.m_174023_(ModelLayers.f_233547_)), 0.35f);
    }

    @Override
    public ResourceLocation m_5478_(LifelineSpiritEntity entity) {
        return TEXTURE;
    }

    // -------------------------------------------------------------------------
    // Inner model adapter
    // -------------------------------------------------------------------------

    /**
     * Wraps vanilla {@link AllayModel} to:
     * - Animate the wings and head with its own procedural setup.
     * - Delegate rendering to the inner model.
     * - Implement {@link ArmedModel} so {@link #m_6002_} can delegate to the inner.
     */
    public static class AdaptedAllayModel extends EntityModel<LifelineSpiritEntity> implements ArmedModel {

        /**
         * The part fields below belong to inner's tree, so poses set on them are what inner draws.
         */
        private final AllayModel inner;
        private final ModelPart root;
        private final ModelPart body;
        private final ModelPart rightWing;
        private final ModelPart leftWing;

        /**
         * The child names must match the baked layer; a missing name fails here at construction,
         * not while rendering.
         */
        public AdaptedAllayModel(ModelPart bakedRoot) {
            super(RenderType::m_110473_);
            this.inner = new AllayModel(bakedRoot);
            this.root = inner.m_142109_();
            this.body = root.m_171324_("body");
            this.rightWing = body.m_171324_("right_wing");
            this.leftWing = body.m_171324_("left_wing");
        }

        /**
         * Only the wings and head are posed here. inner's own animation setup is never called, so
         * any pose it would set is not applied.
         */
        @Override
        public void m_6973_(LifelineSpiritEntity entity,
                float limbSwing, float limbSwingAmount,
                float ageInTicks, float netHeadYaw, float headPitch) {

            // Spirit levitation / hover animation
            float hoverFlap = (float) Math.cos(ageInTicks * 0.8f) * 0.3f + 0.2f;

            // Wing flap
            rightWing.f_104203_ = 0.8f;
            // The wings mirror each other: right yaw is -0.8 + 0.5*swing and left yaw is the
            // negation. A swing of 1 moves them to -0.3 and 0.3.
            rightWing.f_104204_ = -0.8f + limbSwingAmount * 0.5f;
            // hoverFlap = cos(age*0.8)*0.3 + 0.2, so it ranges from -0.1 to 0.5, and the left wing
            // gets the opposite roll.
            rightWing.f_104205_ = hoverFlap;

            leftWing.f_104203_ = 0.8f;
            leftWing.f_104204_ = 0.8f - limbSwingAmount * 0.5f;
            leftWing.f_104205_ = -hoverFlap;

            // Head follows look direction
            root.m_171324_("head").f_104203_ = headPitch * ((float) Math.PI / 180f);
            // Both head angles arrive in degrees and are set in radians, so 45 becomes about
            // 0.785. The head is looked up by name on every frame.
            root.m_171324_("head").f_104204_ = netHeadYaw * ((float) Math.PI / 180f);
        }

        @Override
        public void m_7695_(PoseStack poseStack,
                VertexConsumer buffer,
                int packedLight, int packedOverlay,
                float r, float g, float b, float a) {
            // Draws the whole inner tree with the poses set above.
            inner.m_7695_(poseStack, buffer, packedLight, packedOverlay, r, g, b, a);
        }

        /**
         * Lets held-item layers position against the inner model's arms.
         */
        @Override
        public void m_6002_(HumanoidArm arm,
                PoseStack poseStack) {
            // Delegate to the inner model
            inner.m_6002_(arm, poseStack);
        }
    }
}
