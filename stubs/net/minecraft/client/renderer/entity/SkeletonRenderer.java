// Stand-in for net.minecraft.client.renderer.entity.SkeletonRenderer (Minecraft 1.20.1 / Forge 47): skeleton with armour and held items.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.SkeletonModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.AbstractSkeleton;

public class SkeletonRenderer extends HumanoidMobRenderer<AbstractSkeleton, SkeletonModel<AbstractSkeleton>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/skeleton/skeleton.png");

    public SkeletonRenderer(EntityRendererProvider.Context context) {
        super(context, new SkeletonModel<>(context.m_174023_(ModelLayers.f_171236_)), 0.5F);
        m_115326_(new HumanoidArmorLayer<>(this, new SkeletonModel<>(context.m_174023_(ModelLayers.f_171237_)), new SkeletonModel<>(context.m_174023_(ModelLayers.f_171238_)), context.m_266367_()));
    }

    public ResourceLocation m_5478_(AbstractSkeleton entity) { return TEXTURE; }
}
