// Stand-in for net.minecraft.client.model.SkeletonModel (Minecraft 1.20.1 / Forge 47): thin-limbed humanoid; aims while holding a bow.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.item.Items;

public class SkeletonModel<T extends Mob & RangedAttackMob> extends HumanoidModel<T> {
    public SkeletonModel(ModelPart root) { super(root); }

    public void m_6839_(T entity, float limbSwing, float limbSwingAmount, float partialTick) {
        f_102815_ = ArmPose.EMPTY;
        // Aims whenever a bow is held, always with the right arm; Minecraft also needs aggression
        // and uses the main arm.
        f_102816_ = entity.m_21205_().m_150930_(Items.f_42411_) ? ArmPose.BOW_AND_ARROW : entity.m_21205_().m_41619_() ? ArmPose.EMPTY : ArmPose.ITEM;
    }
}
