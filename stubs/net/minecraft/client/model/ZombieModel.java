// Stand-in for net.minecraft.client.model.ZombieModel (Minecraft 1.20.1 / Forge 47): humanoid with both arms held forward.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.monster.Zombie;

public class ZombieModel<T extends Zombie> extends HumanoidModel<T> {
    public ZombieModel(ModelPart root) { super(root); }

    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        // Arms stay at a right angle, unlike Minecraft, where aggression changes their angle.
        f_102811_.f_104203_ = f_102812_.f_104203_ = -(float) Math.PI / 2F;
    }
}
