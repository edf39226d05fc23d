// Stand-in for net.minecraft.client.renderer.entity.EntityRendererProvider (Minecraft 1.20.1 / Forge 47): makes a renderer from the Context.
package net.minecraft.client.renderer.entity;

import java.util.Map;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> m_174009_(Context context);

    record Context(Map<ModelLayerLocation, LayerDefinition> layers, ItemRenderer itemRenderer, ModelManager modelManager) {
        /**
         * A layer with no definition throws NullPointerException here, while Minecraft throws
         * IllegalArgumentException.
         */
        public ModelPart m_174023_(ModelLayerLocation layer) { return layers.get(layer).m_171564_(); }

        public ItemRenderer m_174025_() { return itemRenderer; }
        public ModelManager m_266367_() { return modelManager; }
    }
}
