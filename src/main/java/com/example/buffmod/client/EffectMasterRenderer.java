/*
 * Draws the effect master with a humanoid model baked from EffectMasterModel's layer, and adds an
 * armour layer on top of the held-item layer the parent already provides. Every entity uses one
 * fixed texture.
 */
package com.example.buffmod.client;

import com.example.buffmod.BuffMod;
import com.example.buffmod.client.model.EffectMasterModel;
import com.example.buffmod.entity.EffectMasterEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;

/**
 * 效果大师渲染器：人形模型，带盔甲层（凝视套装）和手持物品层（剑/弓、异界之戒）。
 */
public class EffectMasterRenderer extends HumanoidMobRenderer<EffectMasterEntity, EffectMasterModel> {
    private static final ResourceLocation TEXTURE = new ResourceLocation(BuffMod.MODID, "textures/entity/effect_master.png");

    public EffectMasterRenderer(EntityRendererProvider.Context context) {
        // HumanoidMobRenderer 自带手持物品层
        super(context, new EffectMasterModel(context.m_174023_(EffectMasterModel.LAYER_LOCATION)), 0.5f);
        // The armour layer gets two separate humanoid models, each baked from a vanilla armour
        // model layer, so worn armour is drawn over the body. Without this call equipped armour
        // would not render.
        this.m_115326_(new HumanoidArmorLayer<>(this,
                new HumanoidModel<>(context.m_174023_(ModelLayers.f_171164_)),
                new HumanoidModel<>(context.m_174023_(ModelLayers.f_171165_)),
                context.m_266367_()));
    }

    @Override
    public ResourceLocation m_5478_(EffectMasterEntity entity) {
        return TEXTURE;
    }
}
