/*
 * Client-only mod-bus subscriber that tells Forge how to draw each of this mod's entity types and
 * which model layer to provide. Most types map to a renderer by constructor reference, and some
 * reuse vanilla renderers as they are. Three use anonymous vanilla renderer subclasses that only
 * swap the texture. The layer definition registered second supplies the geometry named by
 * EffectMasterModel.LAYER_LOCATION, so anything that bakes that layer depends on it.
 */
package com.example.buffmod.client;

import com.example.buffmod.BuffMod;
import com.example.buffmod.client.model.EffectMasterModel;
import com.example.buffmod.registry.ModEntities;

import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.EvokerRenderer;
import net.minecraft.client.renderer.entity.SkeletonRenderer;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.client.renderer.entity.VexRenderer;
import net.minecraft.client.renderer.entity.WitherSkullRenderer;
import net.minecraft.client.renderer.entity.ZombieRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = BuffMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModEvents {

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // 注册实体渲染器
        event.registerEntityRenderer(ModEntities.EFFECT_MASTER.get(), EffectMasterRenderer::new);
        event.registerEntityRenderer(ModEntities.HOLY_GHAST.get(), HolyGhastRenderer::new);
        event.registerEntityRenderer(ModEntities.BLOOD_WITCH.get(), BloodWitchRenderer::new);
        event.registerEntityRenderer(ModEntities.EXPLODING_PHANTOM.get(), ExplodingPhantomRender::new);
        event.registerEntityRenderer(ModEntities.BOSS_SKELETON.get(), BossSkeletonRenderer::new);
        // These projectile types reuse ThrownItemRenderer, which draws the entity as a flat item
        // sprite.
        event.registerEntityRenderer(ModEntities.STAFF_PROJECTILE.get(), ThrownItemRenderer::new);
        // The same renderer, built with scale 3.0 and full brightness, so this fireball is drawn
        // three times the normal size and is not darkened by lighting.
        event.registerEntityRenderer(ModEntities.HOLY_FIREBALL.get(), ctx -> new ThrownItemRenderer<>(ctx, 3.0F, true));
        event.registerEntityRenderer(ModEntities.THROWN_BOW.get(), ThrownBowRenderer::new);
        // This is the only registration here not made through the event; it goes straight into the
        // vanilla EntityRenderers table with the stock EvokerRenderer.
        EntityRenderers.m_174036_(ModEntities.HUAN_KU_ZHE.get(), EvokerRenderer::new);
        event.registerEntityRenderer(ModEntities.LIFELINE_SPIRIT.get(), LifelineSpiritRenderer::new);
        event.registerEntityRenderer(ModEntities.TOTEM_OF_UNDYING_ORBIT.get(), TotemOfUndyingOrbitRenderer::new);
        event.registerEntityRenderer(ModEntities.CURSE_CURSING_VEX_BOSS.get(), CurseCursingVexBossRenderer::new);
        event.registerEntityRenderer(ModEntities.CURSE_SNOWBALL.get(), ThrownItemRenderer::new);
        // The anonymous subclass keeps VexRenderer's model and animation and only returns its own
        // texture. The static field gives one ResourceLocation per subclass, shared by every
        // renderer instance the lambda creates.
        event.registerEntityRenderer(ModEntities.KU_GUI.get(), ctx -> new VexRenderer(ctx) {
            private static final ResourceLocation TEXTURE = new ResourceLocation(BuffMod.MODID, "textures/entity/ku_gui.png");
            @Override public ResourceLocation m_5478_(Vex entity) { return TEXTURE; }
        });
        // The alpha and beta twin stars both use ZombieRenderer and differ only in the texture
        // file returned.
        event.registerEntityRenderer(ModEntities.TWIN_STAR_ALPHA.get(), ctx -> new ZombieRenderer(ctx) {
            private static final ResourceLocation TEXTURE = new ResourceLocation(BuffMod.MODID, "textures/entity/twin_star_alpha.png");
            @Override public ResourceLocation m_5478_(Zombie entity) { return TEXTURE; }
        });
        event.registerEntityRenderer(ModEntities.TWIN_STAR_BETA.get(), ctx -> new ZombieRenderer(ctx) {
            private static final ResourceLocation TEXTURE = new ResourceLocation(BuffMod.MODID, "textures/entity/twin_star_beta.png");
            @Override public ResourceLocation m_5478_(Zombie entity) { return TEXTURE; }
        });
        // The custom wither skull and the suffering skeleton reuse vanilla renderers, so they are
        // drawn with the vanilla models and textures.
        event.registerEntityRenderer(ModEntities.CUSTOM_WITHER_SKULL.get(), WitherSkullRenderer::new);
        event.registerEntityRenderer(ModEntities.SUFFERING_SKELETON.get(), SkeletonRenderer::new);
        event.registerEntityRenderer(ModEntities.SPACE_SUPPRESSION_FIELD.get(), SpaceSuppressionFieldRenderer::new);
    }

    @SubscribeEvent
    public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // 注册模型层定义
        event.registerLayerDefinition(EffectMasterModel.LAYER_LOCATION, EffectMasterModel::createBodyLayer);
    }
}
