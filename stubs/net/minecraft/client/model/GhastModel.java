// Stand-in for net.minecraft.client.model.GhastModel (Minecraft 1.20.1 / Forge 47): a cube body with nine swaying tentacles.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public class GhastModel<T extends Entity> extends HierarchicalModel<T> {
    private final ModelPart root;

    public GhastModel(ModelPart root) { this.root = root; }

    public ModelPart m_142109_() { return root; }

    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        for (int i = 0; i < 9; i++) root.m_171324_("tentacle" + i).f_104203_ = 0.2F * (float) Math.sin(ageInTicks * 0.3F + i) + 0.4F;
    }
}
