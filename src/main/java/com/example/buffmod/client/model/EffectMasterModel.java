/*
 * Humanoid model for the effect master. Its body layer uses the standard humanoid mesh on a 64x64
 * texture. Each animation frame, the parent pose is computed first, and then both arms are
 * overridden while the entity reports it is casting.
 */
package com.example.buffmod.client.model;

import com.example.buffmod.BuffMod;
import com.example.buffmod.entity.EffectMasterEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.resources.ResourceLocation;

/**
 * 效果大师的人形模型（盔甲层和手持物品层可用）。
 * 蓄力凋灵头颅时双臂高举。
 */
public class EffectMasterModel extends HumanoidModel<EffectMasterEntity> {
    /**
     * The renderer bakes its model part from this "buffmod:effect_master" / "main" location, so
     * the body layer must be known under the same location.
     */
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(new ResourceLocation(BuffMod.MODID, "effect_master"), "main");

    public EffectMasterModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        // Standard humanoid mesh with no cube inflation and a zero vertical offset.
        MeshDefinition mesh = HumanoidModel.m_170681_(CubeDeformation.f_171458_, 0.0F);
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    @Override
    public void m_6973_(EffectMasterEntity entity, float limbSwing, float limbSwingAmount,
                        float ageInTicks, float netHeadYaw, float headPitch) {
        // Runs the normal walking and looking pose first, so the override below only replaces the
        // arm angles and keeps the rest.
        super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);

        // 蓄力凋灵头颅：双臂举过头顶
        if (entity.isCastingWitherSkull()) {
            // The first rotation angle is set to -π with the other two zeroed on both arm parts.
            // This overwrites any swing or bob the parent applied, so the arms stay fixed while
            // casting.
            this.f_102811_.f_104203_ = -(float) Math.PI;
            this.f_102811_.f_104204_ = 0.0F;
            this.f_102811_.f_104205_ = 0.0F;
            this.f_102812_.f_104203_ = -(float) Math.PI;
            this.f_102812_.f_104204_ = 0.0F;
            this.f_102812_.f_104205_ = 0.0F;
        }
    }
}
