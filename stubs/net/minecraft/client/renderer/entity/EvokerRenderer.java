// Stand-in for net.minecraft.client.renderer.entity.EvokerRenderer (Minecraft 1.20.1 / Forge 47): humanoid-modelled illager at 15/16 scale with held items.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.SpellcasterIllager;

public class EvokerRenderer<T extends SpellcasterIllager> extends MobRenderer<T, HumanoidModel<T>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/illager/evoker.png");

    public EvokerRenderer(EntityRendererProvider.Context context) {
        super(context, new HumanoidModel<>(context.m_174023_(ModelLayers.f_171141_)), 0.5F);
        // Held items are drawn at all times here, while Minecraft's evoker draws them only while
        // it is casting a spell.
        m_115326_(new ItemInHandLayer<>(this, context.m_174025_()));
    }

    protected void m_7546_(T entity, PoseStack poseStack, float partialTicks) { poseStack.m_85841_(0.9375F, 0.9375F, 0.9375F); }

    public ResourceLocation m_5478_(T entity) { return TEXTURE; }
}
