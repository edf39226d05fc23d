// Stand-in for net.minecraft.client.renderer.entity.ItemRenderer (Minecraft 1.20.1 / Forge 47): draws an item as two quads, resolving its predicates.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public class ItemRenderer {
    public static final ResourceLocation BLOCK_ATLAS = new ResourceLocation("textures/atlas/blocks.png");

    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack poseStack, MultiBufferSource buffer, Level level, int seed) {
        m_269491_(null, stack, context, false, poseStack, buffer, level, light, overlay, seed);
    }

    public void m_269491_(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack poseStack, MultiBufferSource buffer, Level level, int light, int overlay, int seed) {
        if (stack.m_41619_()) return;
        ItemProperties.evaluate(stack, level instanceof ClientLevel client ? client : null, entity, seed);
        VertexConsumer consumer = buffer.m_6299_(RenderType.m_110467_(BLOCK_ATLAS));
        PoseStack.Pose pose = poseStack.m_85850_();
        // Every item becomes two fixed unit quads on the block atlas here, ignoring its model and
        // the display context, while Minecraft draws the item's baked model.
        for (int i = 0; i < 8; i++) {
            float x = (i + 1) % 4 < 2 ? -0.5F : 0.5F, y = i % 4 < 2 ? -0.5F : 0.5F, nz = i < 4 ? 1 : -1;
            consumer.m_252986_(pose.m_252922_(), x, y, nz / 32).m_6122_(255, 255, 255, 255).m_7421_(x + 0.5F, 0.5F - y)
                    .m_86008_(overlay).m_85969_(light).m_252939_(pose.m_252943_(), 0, 0, nz).m_5752_();
        }
    }
}
