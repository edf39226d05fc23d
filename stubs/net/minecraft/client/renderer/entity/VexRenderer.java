// Stand-in for net.minecraft.client.renderer.entity.VexRenderer (Minecraft 1.20.1 / Forge 47): vex with its held sword; charging texture.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.VexModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Vex;

/**
 * Minecraft draws vexes at full block light, while this stub uses the light passed in.
 */
public class VexRenderer extends MobRenderer<Vex, VexModel> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/illager/vex.png");
    private static final ResourceLocation CHARGING = new ResourceLocation("textures/entity/illager/vex_charging.png");

    public VexRenderer(EntityRendererProvider.Context context) {
        super(context, new VexModel(context.m_174023_(ModelLayers.f_171268_)), 0.3F);
        m_115326_(new ItemInHandLayer<>(this, context.m_174025_()));
    }

    public ResourceLocation m_5478_(Vex entity) { return entity.m_34028_() ? CHARGING : TEXTURE; }
}
