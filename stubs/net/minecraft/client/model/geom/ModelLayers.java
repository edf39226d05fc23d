// Stand-in for net.minecraft.client.model.geom.ModelLayers (Minecraft 1.20.1 / Forge 47): the layer keys used here.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    public static final ModelLayerLocation f_233547_ = of("allay"), f_171141_ = of("evoker"), f_171150_ = of("ghast"), f_171200_ = of("phantom"),
            f_171164_ = of("player", "inner_armor"), f_171165_ = of("player", "outer_armor"), f_171236_ = of("skeleton"),
            f_171237_ = of("skeleton", "inner_armor"), f_171238_ = of("skeleton", "outer_armor"), f_171268_ = of("vex"),
            f_171282_ = of("wither_skull"), f_171223_ = of("zombie"), f_171224_ = of("zombie", "inner_armor"),
            f_171225_ = of("zombie", "outer_armor");

    /**
     * Keys are not recorded as known locations, unlike Minecraft, which registers each and rejects
     * duplicates.
     */
    private static ModelLayerLocation of(String model, String... layer) { return new ModelLayerLocation(new ResourceLocation(model), layer.length > 0 ? layer[0] : "main"); }
}
