// Stand-in for net.minecraft.client.model.geom.ModelLayers (Minecraft 1.20.1 / Forge 47): the layer keys used here.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    public static final ModelLayerLocation f_233547_ = of("allay");
    public static final ModelLayerLocation f_171141_ = of("evoker");
    public static final ModelLayerLocation f_171150_ = of("ghast");
    public static final ModelLayerLocation f_171200_ = of("phantom");
    public static final ModelLayerLocation f_171164_ = of("player", "inner_armor");
    public static final ModelLayerLocation f_171165_ = of("player", "outer_armor");
    public static final ModelLayerLocation f_171236_ = of("skeleton");
    public static final ModelLayerLocation f_171237_ = of("skeleton", "inner_armor");
    public static final ModelLayerLocation f_171238_ = of("skeleton", "outer_armor");
    public static final ModelLayerLocation f_171268_ = of("vex");
    public static final ModelLayerLocation f_171282_ = of("wither_skull");
    public static final ModelLayerLocation f_171223_ = of("zombie");
    public static final ModelLayerLocation f_171224_ = of("zombie", "inner_armor");
    public static final ModelLayerLocation f_171225_ = of("zombie", "outer_armor");

    private static ModelLayerLocation of(String model, String... layer) { return new ModelLayerLocation(new ResourceLocation(model), layer.length > 0 ? layer[0] : "main"); }
}
