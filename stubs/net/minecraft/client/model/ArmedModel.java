// Stand-in for net.minecraft.client.model.ArmedModel (Minecraft 1.20.1 / Forge 47): a model that can move a pose stack to a hand.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.world.entity.HumanoidArm;

public interface ArmedModel {
    void m_6002_(HumanoidArm arm, PoseStack poseStack);
}
