package com.example.buffmod.client;

import com.example.buffmod.entity.ThrownBowEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Draws the thrown-bow entity as the ordinary bow item model spinning in place instead of using an
 * entity texture. The render method pushes a pose, rotates it by the entity's age, shrinks it,
 * hands a bow stack to the item renderer, and then pops the pose before calling the base renderer.
 */
public class ThrownBowRenderer extends EntityRenderer<ThrownBowEntity> {
    /**
     * Taken from the renderer context once in the constructor and reused every frame.
     */
    private final ItemRenderer itemRenderer;

    public ThrownBowRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.itemRenderer = context.m_174025_();
    }

    @Override
    public void m_7392_(ThrownBowEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // The rotation and scale are paired with the pop below so they affect only this bow.
        poseStack.m_85836_();
        
        // Spin it for visual effect
        poseStack.m_252781_(Axis.f_252436_.m_252977_((entity.f_19797_ + partialTicks) * 40.0f));
        
        // Scale it down slightly
        poseStack.m_85841_(0.9f, 0.9f, 0.9f);
        
        // Render the bow item model
        ItemStack bow = new ItemStack(Items.f_42411_);
        // The bow is drawn as a ground item with no overlay tint and seed 0. Its spin is 40
        // degrees per tick plus the partial tick, so at tick 9 with partialTicks 0.5 the angle is
        // 380 degrees.
        itemRenderer.m_269128_(bow, ItemDisplayContext.GROUND, packedLight, OverlayTexture.f_118083_, poseStack, buffer, entity.m_9236_(), 0);

        poseStack.m_85849_();
        // Called after the pop, so anything the base class draws is neither spun nor scaled.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    /**
     * Returning null is enough here only because the item renderer picks its own textures.
     */
    @Override
    public ResourceLocation m_5478_(ThrownBowEntity entity) {
        // No entity texture; the item renderer draws the model
        return null;
    }
}
