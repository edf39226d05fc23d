// Stand-in for net.minecraft.client.model.VexModel (Minecraft 1.20.1 / Forge 47): the allay-like vex; raises its arm while charging.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.monster.Vex;

public class VexModel extends AllayModel<Vex> {
    public VexModel(ModelPart baked) { super(baked); }

    public void m_6973_(Vex entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        if (entity.m_34028_()) rightArm.f_104203_ = (float) Math.PI * 7F / 6F;
    }
}
