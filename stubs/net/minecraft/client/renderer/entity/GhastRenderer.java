// Stand-in for net.minecraft.client.renderer.entity.GhastRenderer (Minecraft 1.20.1 / Forge 47): ghast scaled 4.5; shooting texture while charging.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.GhastModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Ghast;

public class GhastRenderer extends MobRenderer<Ghast, GhastModel<Ghast>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/ghast/ghast.png");
    private static final ResourceLocation SHOOTING = new ResourceLocation("textures/entity/ghast/ghast_shooting.png");

    public GhastRenderer(EntityRendererProvider.Context context) { super(context, new GhastModel<>(context.m_174023_(ModelLayers.f_171150_)), 1.5F); }

    public ResourceLocation m_5478_(Ghast entity) { return entity.m_32756_() ? SHOOTING : TEXTURE; }

    protected void m_7546_(Ghast entity, PoseStack poseStack, float partialTicks) { poseStack.m_85841_(4.5F, 4.5F, 4.5F); }
}
