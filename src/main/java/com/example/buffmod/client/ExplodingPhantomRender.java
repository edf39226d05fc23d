/*
 * Draws the exploding phantom with the inherited phantom renderer and swaps only the base texture.
 */
package com.example.buffmod.client;

import com.example.buffmod.BuffMod;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.PhantomRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Phantom;

/**
 * 爆炸幻翼渲染器：幻翼模型，爆炸幻翼贴图。
 */
public class ExplodingPhantomRender extends PhantomRenderer {
    private static final ResourceLocation TEXTURE = new ResourceLocation(BuffMod.MODID, "textures/entity/exploding_phantom.png");

    public ExplodingPhantomRender(EntityRendererProvider.Context context) {
        super(context);
    }

    /**
     * Returns the same texture for every phantom passed in, whatever its state.
     */
    @Override
    public ResourceLocation m_5478_(Phantom entity) {
        return TEXTURE;
    }
}
