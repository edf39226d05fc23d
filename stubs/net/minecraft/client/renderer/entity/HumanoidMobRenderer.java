// Stand-in for net.minecraft.client.renderer.entity.HumanoidMobRenderer (Minecraft 1.20.1 / Forge 47): humanoid mob renderer with the held-item layer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.world.entity.Mob;

public abstract class HumanoidMobRenderer<T extends Mob, M extends HumanoidModel<T>> extends MobRenderer<T, M> {
    public HumanoidMobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context, model, shadowRadius);
        // Minecraft also adds head and elytra layers here.
        m_115326_(new ItemInHandLayer<>(this, context.m_174025_()));
    }
}
