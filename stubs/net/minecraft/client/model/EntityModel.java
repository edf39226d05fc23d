// Stand-in for net.minecraft.client.model.EntityModel (Minecraft 1.20.1 / Forge 47): a model posed each frame for an entity (setupAnim).
package net.minecraft.client.model;

import java.util.function.Function;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * Lacks Minecraft's attack time, riding and young fields and its property copy method.
 */
public abstract class EntityModel<T extends Entity> extends Model {
    protected EntityModel() { this(RenderType::m_110458_); }

    protected EntityModel(Function<ResourceLocation, RenderType> renderType) { super(renderType); }

    public abstract void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch);

    public void m_6839_(T entity, float limbSwing, float limbSwingAmount, float partialTick) {}
}
