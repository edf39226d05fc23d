// Stand-in for net.minecraft.client.model.PhantomModel (Minecraft 1.20.1 / Forge 47): body, head, tail and flapping two-piece wings.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.monster.Phantom;

public class PhantomModel<T extends Phantom> extends HierarchicalModel<T> {
    private final ModelPart root, leftWing, rightWing;

    public PhantomModel(ModelPart root) {
        this.root = root;
        leftWing = root.m_171324_("body").m_171324_("left_wing_base");
        rightWing = root.m_171324_("body").m_171324_("right_wing_base");
    }

    public ModelPart m_142109_() { return root; }

    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // No per-phantom flap offset or tail sway, unlike Minecraft.
        float flap = (float) Math.cos(ageInTicks * 0.13F) * 0.28F;
        leftWing.f_104205_ = leftWing.m_171324_("left_wing_tip").f_104205_ = flap;
        rightWing.f_104205_ = rightWing.m_171324_("right_wing_tip").f_104205_ = -flap;
    }
}
