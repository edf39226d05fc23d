// Stand-in for net.minecraft.client.renderer.entity.ZombieRenderer (Minecraft 1.20.1 / Forge 47): zombie model with armour and held items.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ZombieModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Zombie;

public class ZombieRenderer extends HumanoidMobRenderer<Zombie, ZombieModel<Zombie>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/zombie/zombie.png");

    public ZombieRenderer(EntityRendererProvider.Context context) {
        super(context, new ZombieModel<>(context.m_174023_(ModelLayers.f_171223_)), 0.5F);
        m_115326_(new HumanoidArmorLayer<>(this, new ZombieModel<>(context.m_174023_(ModelLayers.f_171224_)), new ZombieModel<>(context.m_174023_(ModelLayers.f_171225_)), context.m_266367_()));
    }

    public ResourceLocation m_5478_(Zombie entity) { return TEXTURE; }
}
