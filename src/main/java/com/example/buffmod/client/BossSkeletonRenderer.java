/*
 * Renders the boss skeleton with the vanilla skeleton model and this mod's own texture. When the
 * entity reports its sword as sheathed, it also draws a curse cursing sword item on the model's
 * back. The sword is drawn after the body, in its own pushed pose, so the sword transforms don't
 * affect anything else.
 */
package com.example.buffmod.client;

import com.example.buffmod.BuffMod;
import com.example.buffmod.entity.BossSkeletonEntity;
import com.example.buffmod.registry.ModItems;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.SkeletonModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class BossSkeletonRenderer extends HumanoidMobRenderer<BossSkeletonEntity, SkeletonModel<BossSkeletonEntity>> {
    /**
     * Every boss skeleton uses this one texture, whatever its state.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation(BuffMod.MODID, "textures/entity/boss_skeleton.png");

    /**
     * The 0.5f passed to the superclass is the shadow radius.
     */
    public BossSkeletonRenderer(EntityRendererProvider.Context context) {
        // 这里我们可以使用原版骷髅的模型
        super(context, new SkeletonModel<>(context.m_174023_(ModelLayers.f_171236_)), 0.5f);
    }

    @Override
    public ResourceLocation m_5478_(BossSkeletonEntity entity) {
        return TEXTURE;
    }

    @Override
    public void m_7392_(BossSkeletonEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // The body is drawn first, with the untouched pose, before any sword transforms are
        // pushed.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);

        // 检查是否插着剑，如果是则渲染剑在背上
        if (entity.isSwordSheathed()) {
            // The transforms below compose in order. That puts the -0.3 / 0.1 shift and the 0.6
            // scale inside the already rotated frame, so the sword turns with the body instead of
            // staying fixed in world space.
            poseStack.m_85836_();
            // 将渲染点移到模型的背部 (大约在 y=0.75 的位置)
            poseStack.m_85837_(0.0, 0.75, 0.0);
            // 根据实体的朝向旋转剑柄，使其平行于身体
            // 我们首先将其旋转180度，然后是实体自身的旋转，以确保剑刃朝前
            poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - entity.f_20883_));

            // 向右侧移动一点点以确保可见性
            poseStack.m_85837_(-0.3, 0, 0.1);

            // 缩小一点避免与身体模型相交
            poseStack.m_85841_(0.6f, 0.6f, 0.6f);

            // 渲染诅咒咒骂之剑
            Minecraft.m_91087_().m_91291_().m_269128_(
                    new ItemStack(ModItems.CURSE_CURSING_SWORD.get()),
                    ItemDisplayContext.NONE,
                    packedLight,
                    OverlayTexture.f_118083_,
                    poseStack,
                    buffer,
                    entity.m_9236_(),
                    0
            );
            // Pops the pose pushed above. Without it, the translations, rotation and scale would
            // leak into whatever is rendered next with this stack.
            poseStack.m_85849_();
        }
    }
}
