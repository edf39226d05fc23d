// Stand-in for net.minecraft.client.model.HumanoidModel (Minecraft 1.20.1 / Forge 47): humanoid parts, walk swing, head look, bow aim.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.*;
import net.minecraft.world.entity.*;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> implements ArmedModel {
    private static final String[] PARTS = {"head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg"};
    private static final float[][] BOXES = {{-4, -8, -4, 8, 8, 8, 0, 0}, {-4, -8, -4, 8, 8, 8, 0, 0}, {-4, 0, -2, 8, 12, 4, 0, 0},
            {-3, -2, -2, 4, 12, 4, -5, 2}, {-1, -2, -2, 4, 12, 4, 5, 2}, {-2, 0, -2, 4, 12, 4, -1.9F, 12}, {-2, 0, -2, 4, 12, 4, 1.9F, 12}};
    public final ModelPart f_102808_, f_102809_, f_102810_, f_102811_, f_102812_, f_102813_, f_102814_;
    public final ModelPart[] parts = new ModelPart[7];
    public ArmPose f_102815_ = ArmPose.EMPTY, f_102816_ = ArmPose.EMPTY;

    public HumanoidModel(ModelPart root) {
        for (int i = 0; i < 7; i++) parts[i] = root.m_171324_(PARTS[i]);
        f_102808_ = parts[0]; f_102809_ = parts[1]; f_102810_ = parts[2]; f_102811_ = parts[3];
        f_102812_ = parts[4]; f_102813_ = parts[5]; f_102814_ = parts[6];
    }

    public static MeshDefinition m_170681_(CubeDeformation g, float y) {
        MeshDefinition mesh = new MeshDefinition();
        for (int i = 0; i < 7; i++) {
            float[] b = BOXES[i];
            mesh.m_171576_().m_171599_(PARTS[i], CubeListBuilder.m_171558_().m_171488_(b[0], b[1], b[2], b[3], b[4], b[5], i == 1 ? g.m_171469_(0.5F) : g), PartPose.m_171419_(b[6], b[7] + y, 0));
        }
        return mesh;
    }

    /**
     * Only walk swing, head look, item lowering and bow aim are posed; Minecraft also handles
     * crouching, riding, attack swings and swimming.
     */
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        float swing = (float) Math.cos(limbSwing * 0.6662F) * limbSwingAmount;
        f_102808_.f_104204_ = netHeadYaw * (float) Math.PI / 180F;
        f_102808_.f_104203_ = headPitch * (float) Math.PI / 180F;
        f_102811_.f_104203_ = f_102816_ == ArmPose.ITEM ? -swing * 0.5F - 0.31F : -swing;
        f_102812_.f_104203_ = f_102815_ == ArmPose.ITEM ? swing * 0.5F - 0.31F : swing;
        f_102811_.f_104204_ = f_102812_.f_104204_ = 0;
        f_102813_.f_104203_ = swing * 1.4F;
        f_102814_.f_104203_ = -swing * 1.4F;
        if (f_102816_ == ArmPose.BOW_AND_ARROW || f_102815_ == ArmPose.BOW_AND_ARROW) {
            f_102811_.f_104204_ = -0.1F + f_102808_.f_104204_;
            f_102812_.f_104204_ = 0.5F + f_102808_.f_104204_;
            f_102811_.f_104203_ = f_102812_.f_104203_ = -(float) Math.PI / 2F + f_102808_.f_104203_;
        }
        f_102809_.m_104315_(f_102808_);
    }

    /**
     * Draws every part at full size, unlike Minecraft, which scales young entities.
     */
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int light, int overlay, float r, float g, float b, float a) {
        for (ModelPart part : parts) part.m_104306_(poseStack, buffer, light, overlay, r, g, b, a);
    }

    public void m_102872_(HumanoidModel<T> other) {
        other.f_102815_ = f_102815_;
        other.f_102816_ = f_102816_;
        for (int i = 0; i < 7; i++) other.parts[i].m_104315_(parts[i]);
    }

    public void m_6002_(HumanoidArm arm, PoseStack poseStack) { (arm == HumanoidArm.LEFT ? f_102812_ : f_102811_).m_104299_(poseStack); }

    /**
     * Block, spear, crossbow, spyglass, horn and brush poses from Minecraft are absent.
     */
    public enum ArmPose { EMPTY, ITEM, BOW_AND_ARROW }
}
