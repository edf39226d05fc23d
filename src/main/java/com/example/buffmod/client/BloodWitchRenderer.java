/*
 * Draws the blood witch with the inherited zombie renderer, including its armour and held-item
 * layers, and only swaps the texture.
 */
package com.example.buffmod.client;

import com.example.buffmod.BuffMod;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ZombieRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Zombie;

/**
 * 血巫渲染器：僵尸模型（含盔甲层和手持物品层，显示召唤时给的铁甲和铁剑），血巫贴图。
 */
public class BloodWitchRenderer extends ZombieRenderer {
    private static final ResourceLocation TEXTURE = new ResourceLocation(BuffMod.MODID, "textures/entity/blood_witch.png");

    public BloodWitchRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    /**
     * Returns the same texture for every zombie passed in, whatever its state, so there are no
     * baby or variant skins.
     */
    @Override
    public ResourceLocation m_5478_(Zombie entity) {
        return TEXTURE;
    }
}
