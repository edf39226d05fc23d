// Stand-in for net.minecraft.client.model.AllayModel (Minecraft 1.20.1 / Forge 47): root → head, body → arms, wings; flaps its wings.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.*;

public class AllayModel<T extends LivingEntity> extends HierarchicalModel<T> implements ArmedModel {
    protected final ModelPart root, head, body, rightArm, leftArm, rightWing, leftWing;

    public AllayModel(ModelPart baked) {
        super(RenderType::m_110473_);
        root = baked.m_171324_("root");
        head = root.m_171324_("head");
        body = root.m_171324_("body");
        rightArm = body.m_171324_("right_arm");
        leftArm = body.m_171324_("left_arm");
        rightWing = body.m_171324_("right_wing");
        leftWing = body.m_171324_("left_wing");
    }

    public ModelPart m_142109_() { return root; }

    /**
     * Only head and wings move here; Minecraft's allay also animates bobbing, arm poses, dancing
     * and held items.
     */
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        root.m_233569_();
        head.f_104203_ = headPitch * (float) Math.PI / 180F;
        head.f_104204_ = netHeadYaw * (float) Math.PI / 180F;
        leftWing.f_104204_ = 0.61F + (float) Math.cos(ageInTicks * 0.8F) * 0.28F;
        rightWing.f_104204_ = -leftWing.f_104204_;
    }

    public void m_6002_(HumanoidArm arm, PoseStack poseStack) {
        root.m_104299_(poseStack);
        body.m_104299_(poseStack);
        (arm == HumanoidArm.LEFT ? leftArm : rightArm).m_104299_(poseStack);
        poseStack.m_85841_(0.6F, 0.6F, 0.6F);
    }
}
