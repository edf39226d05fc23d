/*
 * Draws the holy ghast with the inherited ghast renderer. It uses two textures picked by a ghast
 * state flag and enlarges the model uniformly.
 */
package com.example.buffmod.client;

import com.example.buffmod.BuffMod;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.GhastRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Ghast;

/**
 * 神圣恶魂渲染器：恶魂模型，缩放 9 倍（原版 4.5 倍对应 4x4 碰撞箱，这里是 8x8）。
 */
public class HolyGhastRenderer extends GhastRenderer {
    private static final ResourceLocation TEXTURE = new ResourceLocation(BuffMod.MODID, "textures/entity/holy_ghast.png");
    private static final ResourceLocation SHOOTING_TEXTURE = new ResourceLocation(BuffMod.MODID, "textures/entity/holy_ghast_shooting.png");

    public HolyGhastRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(Ghast entity) {
        // The shooting texture is shown while this ghast flag is set and the normal one otherwise.
        // The flag is read on each render call.
        return entity.m_32756_() ? SHOOTING_TEXTURE : TEXTURE;
    }

    @Override
    protected void m_7546_(Ghast entity, PoseStack poseStack, float partialTick) {
        // The parent's scale method is not called, so this uniform 9x on all three axes is the
        // only scale applied to the model.
        poseStack.m_85841_(9.0F, 9.0F, 9.0F);
    }
}
