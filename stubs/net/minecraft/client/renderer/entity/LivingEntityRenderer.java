// Stand-in for net.minecraft.client.renderer.entity.LivingEntityRenderer (Minecraft 1.20.1 / Forge 47): poses (setupAnim) and draws (renderToBuffer) the model, then its layers.
package net.minecraft.client.renderer.entity;

import java.util.*;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    protected M f_115290_;
    protected final List<RenderLayer<T, M>> f_115291_ = new ArrayList<>();

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        f_115290_ = model;
    }

    public final boolean m_115326_(RenderLayer<T, M> layer) { return f_115291_.add(layer); }

    public M m_7200_() { return f_115290_; }

    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int light) {
        poseStack.m_85836_();
        // Body yaw is not interpolated here, while Minecraft lerps it between the previous and
        // current tick.
        float bodyRot = entity.f_20883_, headYaw = entity.m_5675_(partialTicks) - bodyRot, age = entity.f_19797_ + partialTicks;
        headYaw -= Math.round(headYaw / 360.0F) * 360.0F;
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - bodyRot));
        poseStack.m_85841_(-1.0F, -1.0F, 1.0F);
        m_7546_(entity, poseStack, partialTicks);
        poseStack.m_85837_(0.0D, -1.501F, 0.0D);
        double dx = entity.m_20185_() - entity.f_19790_, dz = entity.m_20189_() - entity.f_19792_;
        // Here the swing phase comes from age and the swing amount from the change in position,
        // while Minecraft takes both from the entity's walk animation.
        float swingAmount = Math.min(1.0F, (float) Math.sqrt(dx * dx + dz * dz) * 4.0F), swing = age * 0.6F;
        f_115290_.m_6839_(entity, swing, swingAmount, partialTicks);
        f_115290_.m_6973_(entity, swing, swingAmount, age, headYaw, entity.m_146909_());
        if (!entity.m_20145_() || entity.m_142038_()) {
            int overlay = OverlayTexture.m_118093_(0, OverlayTexture.m_118096_(entity.m_21224_()));
            f_115290_.m_7695_(poseStack, buffer.m_6299_(f_115290_.m_103119_(m_5478_(entity))), light, overlay, 1, 1, 1, 1);
        }
        if (!entity.m_5833_()) for (RenderLayer<T, M> layer : f_115291_) layer.m_6494_(poseStack, buffer, light, entity, swing, swingAmount, partialTicks, age, headYaw, entity.m_146909_());
        poseStack.m_85849_();
    }

    protected void m_7546_(T entity, PoseStack poseStack, float partialTicks) {}
}
