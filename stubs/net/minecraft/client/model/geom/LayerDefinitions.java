// Stand-in for net.minecraft.client.model.geom.LayerDefinitions (Minecraft 1.20.1 / Forge 47): the layer definitions used here plus the mods'.
package net.minecraft.client.model.geom;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.builders.*;

public class LayerDefinitions {
    private static final Map<ModelLayerLocation, Supplier<LayerDefinition>> MOD_LAYERS = new LinkedHashMap<>();
    private static final String SKELETON = "- right_arm -1 -2 -1 2 12 2 -5 2 0;- left_arm -1 -2 -1 2 12 2 5 2 0;- right_leg -1 0 -1 2 12 2 -2 12 0;- left_leg -1 0 -1 2 12 2 2 12 0",
            ALLAY = "- root 0 0 0 0 0 0 0 23.5 0;root head -2.5 -5 -2.5 5 5 5 0 -4 0;root body -1.5 0 -1 3 4 2 0 -4 0;body right_arm -0.75 -0.5 -1 1 4 2 -1.75 0.5 0;"
                    + "body left_arm -0.25 -0.5 -1 1 4 2 1.75 0.5 0;body right_wing 0 1 0 0 5 8 -0.5 0 0.6;body left_wing 0 1 0 0 5 8 0.5 0 0.6",
            PHANTOM = "- body -3 -2 -8 5 3 9 0 0 0;body head -4 -2 -5 7 3 5 0 1 -7;body tail -2 0 0 3 2 6 0 -2 1;"
                    + "body left_wing_base 0 0 0 6 2 9 2 -2 -8;left_wing_base left_wing_tip 0 0 0 13 1 9 6 0 0;body right_wing_base -6 0 0 6 2 9 -3 -2 -8;right_wing_base right_wing_tip -13 0 0 13 1 9 -6 0 0",
            SKULL = "- head -4 -8 -4 8 8 8 0 0 0";

    public static void register(ModelLayerLocation layer, Supplier<LayerDefinition> supplier) { MOD_LAYERS.put(layer, supplier); }

    /**
     * Holds only a few vanilla layers and does not check that every known layer has a definition,
     * unlike Minecraft, which throws on missing ones. Mod layers come from register, unlike Forge,
     * where they come from its layer-definition event.
     */
    public static Map<ModelLayerLocation, LayerDefinition> m_171110_() {
        Map<ModelLayerLocation, LayerDefinition> roots = new HashMap<>();
        LayerDefinition inner = humanoid(0.5F, ""), outer = humanoid(1.0F, ""), plain = humanoid(0.0F, ""), allay = parts(new MeshDefinition(), ALLAY);
        List<ModelLayerLocation> layers = List.of(ModelLayers.f_171164_, ModelLayers.f_171237_, ModelLayers.f_171224_, ModelLayers.f_171165_, ModelLayers.f_171238_,
                ModelLayers.f_171225_, ModelLayers.f_171223_, ModelLayers.f_171141_, ModelLayers.f_233547_, ModelLayers.f_171268_);
        // The evoker reuses the plain humanoid and the vex reuses the allay mesh, unlike
        // Minecraft, which gives each its own illager or vex geometry.
        for (int i = 0; i < 10; i++) roots.put(layers.get(i), i < 3 ? inner : i < 6 ? outer : i < 8 ? plain : allay);
        roots.put(ModelLayers.f_171236_, humanoid(0.0F, SKELETON));
        roots.put(ModelLayers.f_171200_, parts(new MeshDefinition(), PHANTOM));
        roots.put(ModelLayers.f_171282_, parts(new MeshDefinition(), SKULL));
        String ghast = "- body -8 -8 -8 16 16 16 0 17.6 0";
        for (int i = 0; i < 9; i++) ghast += ";- tentacle" + i + " -1 0 -1 2 " + (8 + i * 5 % 7) + " 2 " + (i % 3 - i / 3 % 2 * 0.5F - 0.75F) * 5 + " 24.6 " + (i / 3 - 1) * 5;
        roots.put(ModelLayers.f_171150_, parts(new MeshDefinition(), ghast));
        MOD_LAYERS.forEach((layer, supplier) -> roots.put(layer, supplier.get()));
        return roots;
    }

    private static LayerDefinition humanoid(float grow, String parts) { return parts(HumanoidModel.m_170681_(new CubeDeformation(grow), 0.0F), parts); }

    private static LayerDefinition parts(MeshDefinition mesh, String parts) {
        Map<String, PartDefinition> byName = new HashMap<>(Map.of("-", mesh.m_171576_()));
        for (String part : parts.split(";")) {
            String[] p = part.split(" ");
            if (p.length < 11) continue;
            float[] f = new float[9];
            for (int i = 0; i < 9; i++) f[i] = Float.parseFloat(p[i + 2]);
            byName.put(p[1], byName.get(p[0]).m_171599_(p[1], CubeListBuilder.m_171558_().m_171481_(f[0], f[1], f[2], f[3], f[4], f[5]), PartPose.m_171419_(f[6], f[7], f[8])));
        }
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }
}
