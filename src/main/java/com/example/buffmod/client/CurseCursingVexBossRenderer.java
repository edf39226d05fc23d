/*
 * Draws the vex boss with the stock vex renderer, unchanged, adding no model, texture or behavior
 * of its own.
 */
package com.example.buffmod.client;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.VexRenderer;

public class CurseCursingVexBossRenderer extends VexRenderer {
    public CurseCursingVexBossRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
