package com.example.buffmod.client;

import com.example.buffmod.entity.TotemOfUndyingOrbitEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Draws the orbiting totem entity as the totem item model, floating, bobbing and turning. The
 * motion is driven by the level's game time rather than by the entity's own age, so every orbit
 * entity in one level turns in step.
 */
public class TotemOfUndyingOrbitRenderer extends EntityRenderer<TotemOfUndyingOrbitEntity> {

    /**
     * One shared stack, created once, serves as the model source for every entity this renderer
     * draws.
     */
    private static final ItemStack TOTEM_STACK = new ItemStack(Items.f_42747_); // 不死图腾物品

    public TotemOfUndyingOrbitRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
    }

    @Override
    public void m_7392_(TotemOfUndyingOrbitEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();
        
        // 稍微往上浮一点点，并且旋转
        long gameTime = entity.m_9236_().m_46467_();
        // The rotation is 3 degrees per game tick. At game time 100 with partialTicks 0 it is 300
        // degrees.
        float rotY = (gameTime + partialTicks) * 3.0f;
        // The bob swings between -0.1 and 0.1 blocks, with a period of about 63 ticks (2π / 0.1).
        // At game time 100 it is sin(10) × 0.1 ≈ -0.054.
        float bobY = (float) Math.sin((gameTime + partialTicks) * 0.1f) * 0.1f;

        // The lift is applied before the rotation and scale, so the item rises 0.15 to 0.35 blocks
        // without that height being scaled.
        poseStack.m_85837_(0.0D, 0.25D + bobY, 0.0D); // 略微抬高
        poseStack.m_252781_(Axis.f_252436_.m_252977_(rotY));
        
        // 放大一点
        poseStack.m_85841_(1.2f, 1.2f, 1.2f);

        // The item renderer is fetched from the client instance on each call rather than kept from
        // the context.
        Minecraft.m_91087_().m_91291_().m_269128_(
            TOTEM_STACK, ItemDisplayContext.GROUND, packedLight, OverlayTexture.f_118083_, poseStack, buffer, entity.m_9236_(), 0
        );

        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(TotemOfUndyingOrbitEntity entity) {
        // This path is never used for drawing, because the item renderer supplies the totem's
        // textures itself.
        return new ResourceLocation("textures/item/totem_of_undying.png");
    }
}
