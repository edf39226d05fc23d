// Stand-in for net.minecraft.client.renderer.entity.WitherSkullRenderer (Minecraft 1.20.1 / Forge 47): draws the skull head part.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.projectile.WitherSkull;

public class WitherSkullRenderer extends EntityRenderer<WitherSkull> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/wither/wither.png");
    private final ModelPart head;

    public WitherSkullRenderer(EntityRendererProvider.Context context) {
        super(context);
        head = context.m_174023_(ModelLayers.f_171282_).m_171324_("head");
    }

    public void m_7392_(WitherSkull entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int light) {
        poseStack.m_85836_();
        poseStack.m_85841_(-1.0F, -1.0F, 1.0F);
        head.m_104306_(poseStack, buffer.m_6299_(RenderType.m_110473_(m_5478_(entity))), light, OverlayTexture.f_118083_, 1, 1, 1, 1);
        poseStack.m_85849_();
    }

    /**
     * The normal texture is always returned here, while Minecraft switches to the invulnerable
     * texture for dangerous skulls.
     */
    public ResourceLocation m_5478_(WitherSkull entity) { return TEXTURE; }
}
