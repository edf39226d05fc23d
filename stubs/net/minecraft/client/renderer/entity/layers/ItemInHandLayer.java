// Stand-in for net.minecraft.client.renderer.entity.layers.ItemInHandLayer (Minecraft 1.20.1 / Forge 47): draws the held items at the hands.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import net.minecraft.client.model.*;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;

public class ItemInHandLayer<T extends LivingEntity, M extends EntityModel<T> & ArmedModel> extends RenderLayer<T, M> {
    private final ItemRenderer itemRenderer;

    public ItemInHandLayer(RenderLayerParent<T, M> renderer, ItemRenderer itemRenderer) {
        super(renderer);
        this.itemRenderer = itemRenderer;
    }

    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int light, T entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        for (HumanoidArm arm : HumanoidArm.values()) {
            // The main-hand item always goes to the right arm here, while Minecraft places it on
            // the entity's main arm.
            ItemStack stack = arm == HumanoidArm.RIGHT ? entity.m_21205_() : entity.m_21206_();
            if (stack.m_41619_()) continue;
            boolean left = arm == HumanoidArm.LEFT;
            poseStack.m_85836_();
            m_117386_().m_6002_(arm, poseStack);
            // Minecraft also turns the item 180 degrees about Y after this step.
            poseStack.m_252781_(Axis.f_252529_.m_252977_(-90.0F));
            poseStack.m_85837_((left ? -1 : 1) / 16.0F, 0.125D, -0.625D);
            itemRenderer.m_269491_(entity, stack, left ? ItemDisplayContext.THIRD_PERSON_LEFT_HAND : ItemDisplayContext.THIRD_PERSON_RIGHT_HAND,
                    left, poseStack, buffer, entity.m_9236_(), light, OverlayTexture.f_118083_, entity.m_19879_());
            poseStack.m_85849_();
        }
    }
}
