// Stand-in for net.minecraft.client.model.geom.builders.MeshDefinition (Minecraft 1.20.1 / Forge 47): holds the root part definition.
package net.minecraft.client.model.geom.builders;

import java.util.List;
import net.minecraft.client.model.geom.PartPose;

public class MeshDefinition {
    private final PartDefinition root = new PartDefinition(List.of(), PartPose.f_171404_);

    public PartDefinition m_171576_() { return root; }
}
