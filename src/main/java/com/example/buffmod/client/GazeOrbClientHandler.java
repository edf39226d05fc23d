/*
 * Draws a row of small textured quads above every living entity for which ClientGazeOrbCache
 * returns a positive count, each quad turned by the camera's rotation. It hooks the world render
 * after entities and sets blending, depth testing, the shader and colour once per frame. Then, for
 * each entity the level lists, it reads the count, works out a camera-relative point above the
 * entity, and spreads that many quads sideways along a direction taken from the body yaw. Each
 * quad is drawn in its own pushed pose, and culling and blending are set back at the end.
 */
package com.example.buffmod.client;

import com.example.buffmod.BuffMod;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

@Mod.EventBusSubscriber(modid = BuffMod.MODID, value = Dist.CLIENT)
public class GazeOrbClientHandler {

    private static final ResourceLocation FLASHPIX_TEXTURE = new ResourceLocation(BuffMod.MODID, "textures/misc/flashpix.png");

    @SubscribeEvent
    public static void onRenderLevelStage(RenderLevelStageEvent event) {
        // The event fires for several stages; drawing only in the after-entities pass lets the
        // quads be depth tested against entities already drawn.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_ENTITIES) return;

        Minecraft mc = Minecraft.m_91087_();
        // Returns while either client field is null, before any render state has been changed.
        if (mc.f_91073_ == null || mc.f_91074_ == null) return;

        Camera camera = mc.f_91063_.m_109153_();
        Vec3 camPos = camera.m_90583_();
        float partialTick = event.getPartialTick();

        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder buffer = tesselator.m_85915_();

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.enableDepthTest();
        RenderSystem.depthMask(true);
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        // With culling off, each flat quad shows from both sides.
        RenderSystem.disableCull();

        for (Entity entity : mc.f_91073_.m_104735_()) {
            // 我们只关心生物
            if (!(entity instanceof LivingEntity livingEntity)) continue;

            // 问缓存需要画多少个球
            int orbCount = ClientGazeOrbCache.getOrbCount(entity.m_20148_());
            if (orbCount <= 0) continue;

            // Each axis mixes two of the entity's position values by partialTick, then subtracts
            // the camera position so the point is camera-relative. The y axis also adds m_20206_()
            // and 0.5, which lifts the row above the entity.
            double x = Mth.m_14139_(partialTick, livingEntity.f_19790_, livingEntity.m_20185_()) - camPos.f_82479_;
            double y = Mth.m_14139_(partialTick, livingEntity.f_19791_, livingEntity.m_20186_()) + livingEntity.m_20206_() + 0.5D - camPos.f_82480_;
            double z = Mth.m_14139_(partialTick, livingEntity.f_19792_, livingEntity.m_20189_()) - camPos.f_82481_;

            float bodyYaw = livingEntity.m_5675_(partialTick);
            float bodyYawRad = (float) Math.toRadians(bodyYaw);
            float rightX = -Mth.m_14089_(bodyYawRad);
            float rightZ = Mth.m_14031_(bodyYawRad);
            float orbSpacing = 0.1f;
            // Orb i sits at -0.3 + 0.1 * i along the sideways direction. Three orbs land at -0.3,
            // -0.2 and -0.1; only a count of 7 reaches +0.3 and is centred on the entity.
            float startOffset = -3.0F * orbSpacing;

            // The texture is bound once per entity and is shared by all of that entity's orbs.
            RenderSystem.setShaderTexture(0, FLASHPIX_TEXTURE);
            for (int i = 0; i < orbCount; i++) {
                float offset = startOffset + (i * orbSpacing);
                double orbX = rightX * offset;
                double orbZ = rightZ * offset;

                PoseStack poseStack = event.getPoseStack();
                // A push and pop around each orb keeps one orb's translation, rotation and 0.3
                // scale from carrying over into the next.
                poseStack.m_85836_();
                poseStack.m_85837_(x + orbX, y, z + orbZ);
                Quaternionf cameraRotation = camera.m_253121_();
                poseStack.m_252781_(cameraRotation);
                // The quad spans -0.5 to 0.5 on both axes, so this scale makes each orb 0.3 blocks
                // across.
                poseStack.m_85841_(0.3F, 0.3F, 0.3F);

                Matrix4f matrix = poseStack.m_85850_().m_252922_();
                // Each orb opens its own batch, adds four corners with matching texture corners,
                // and draws it before the pose is popped.
                buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);
                buffer.m_252986_(matrix, -0.5F, -0.5F, 0.0F).m_7421_(0.0F, 1.0F).m_5752_();
                buffer.m_252986_(matrix, 0.5F, -0.5F, 0.0F).m_7421_(1.0F, 1.0F).m_5752_();
                buffer.m_252986_(matrix, 0.5F, 0.5F, 0.0F).m_7421_(1.0F, 0.0F).m_5752_();
                buffer.m_252986_(matrix, -0.5F, 0.5F, 0.0F).m_7421_(0.0F, 0.0F).m_5752_();
                tesselator.m_85914_();
                poseStack.m_85849_();
            }
        }
        // Culling and blending are restored only after every entity is done; the depth mask is
        // left as set above.
        RenderSystem.enableCull();
        RenderSystem.disableBlend();
    }
}
