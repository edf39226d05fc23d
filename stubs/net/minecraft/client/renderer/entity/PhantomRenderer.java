// Stand-in for net.minecraft.client.renderer.entity.PhantomRenderer (Minecraft 1.20.1 / Forge 47): phantom model.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.PhantomModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Phantom;

public class PhantomRenderer extends MobRenderer<Phantom, PhantomModel<Phantom>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/phantom.png");

    /**
     * Minecraft also adds an eyes layer and scales the model by the phantom's size.
     */
    public PhantomRenderer(EntityRendererProvider.Context context) { super(context, new PhantomModel<>(context.m_174023_(ModelLayers.f_171200_)), 0.75F); }

    public ResourceLocation m_5478_(Phantom entity) { return TEXTURE; }
}
