/*
 * Sets up the mod at load time. The constructor attaches the deferred registers and the
 * creative-tab handler class to the mod event bus, calls ModNetwork.register(), puts a
 * ModEventHandler on the game bus and hands the ring trigger to CriteriaTriggers. Two nested
 * mod-bus subscribers then react to later events. One fills several vanilla creative tabs with
 * this mod's items and potion stacks, and gives attribute sets to three entity types. The other is
 * client-only and registers two model properties for the suffering bow once client setup runs.
 */
package com.example.buffmod;

import com.example.buffmod.advancement.RingUsedTrigger;
import com.example.buffmod.entity.BloodWitchEntity;
import com.example.buffmod.entity.EffectMasterEntity;
import com.example.buffmod.entity.HolyGhastEntity;
import com.example.buffmod.event.ModEventHandler;
import com.example.buffmod.network.ModNetwork;
import com.example.buffmod.registry.ModBlocks;
import com.example.buffmod.registry.ModEffects;
import com.example.buffmod.registry.ModEnchantments;
import com.example.buffmod.registry.ModEntities;
import com.example.buffmod.registry.ModItems;
import com.example.buffmod.registry.ModPotions;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("buffmod")
public class BuffMod {
    public static final String MODID = "buffmod";

    // 注册触发器实例
    public static final RingUsedTrigger RING_USED_TRIGGER = new RingUsedTrigger();

    /**
     * Forge builds this class once during loading, so each registry attachment has to happen here,
     * before the registries are filled.
     */
    public BuffMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // A deferred register only queues its entries. Attaching it to the mod bus is what makes
        // Forge create them; an entry whose register is not attached never exists, and its .get()
        // calls fail.
        ModEntities.ENTITY_TYPES.register(modEventBus);
        ModEffects.EFFECTS.register(modEventBus);
        ModEnchantments.ENCHANTMENTS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModPotions.POTIONS.register(modEventBus);
        ModNetwork.register();
        ModEntities.ENTITIES.register(modEventBus);
        ModBlocks.BLOCKS.register(modEventBus);

        // This handler is registered on the game bus, not the mod bus, and as an instance, so the
        // methods that receive events are ModEventHandler's non-static @SubscribeEvent methods.
        MinecraftForge.EVENT_BUS.register(new ModEventHandler());

        // 注册触发器
        CriteriaTriggers.m_10595_(RING_USED_TRIGGER);

        modEventBus.register(ModCreativeTabHandler.class);
    }

    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ModCreativeTabHandler {

        @SubscribeEvent
        public static void onCreativeModeTabBuild(BuildCreativeModeTabContentsEvent event) {

            // Forge calls this once for each creative tab being built. Each if matches one vanilla
            // tab key, so an item shows up only in the tab whose block lists it, in the order
            // listed.
            if (event.getTabKey() == CreativeModeTabs.f_256869_) {
                event.m_246326_(ModItems.BORROW_CLOCK_0.get());
                event.m_246326_(ModItems.BORROW_CLOCK_1.get());
                event.m_246326_(ModItems.BORROW_CLOCK_2.get());
                event.m_246326_(ModItems.TONG_GAN_GONG_KU_STAFF.get());
            }

            if (event.getTabKey() == CreativeModeTabs.f_256797_) {
                event.accept(ModItems.TUCAMENTU_SWORD);
                event.accept(ModItems.RING_OF_OTHER_LIFE);
                event.accept(ModItems.GAZE_HELMET);
                event.accept(ModItems.GAZE_CHESTPLATE);
                event.accept(ModItems.GAZE_LEGGINGS);
                event.accept(ModItems.GAZE_BOOTS);
                event.accept(ModItems.RENATION_SWORD);
                event.accept(ModItems.CURSE_CURSING_SWORD);
                event.accept(ModItems.HOLY_WAND);
                event.accept(ModItems.RENATION_HELMET);
                event.accept(ModItems.RENATION_CHESTPLATE);
                event.accept(ModItems.RENATION_LEGGINGS);
                event.accept(ModItems.RENATION_BOOTS);
                event.accept(ModItems.SUFFERING_BOW);
                event.accept(ModItems.WITHER_SKULL_STAFF);
            }

            if (event.getTabKey() == CreativeModeTabs.f_256968_) {
                event.accept(ModItems.SEE_YOU);
                event.accept(ModItems.HOLY_TEAR);
                event.accept(ModItems.RENATION_INGOT);
                event.accept(ModItems.SHUANGLING);
                event.accept(ModItems.DOUBLE_HEART);
            }

            // Potions go in as full ItemStacks from createPotionStack, because a potion is data
            // written onto a stack rather than an item of its own.
            if (event.getTabKey() == CreativeModeTabs.f_256839_) {
                event.accept(ModItems.RENATION_APPLE);
                event.m_246342_(createPotionStack(ModPotions.BORROW_5S.get()));
                event.m_246342_(createPotionStack(ModPotions.BORROW_10S.get()));
                event.m_246342_(createPotionStack(ModPotions.BORROW_15S.get()));
                event.m_246342_(createPotionStack(ModPotions.BORROW_20S.get()));
                event.m_246342_(createPotionStack(ModPotions.MIX_IN_BLOOD_POTION.get()));
                event.m_246342_(createPotionStack(ModPotions.SPACEBUG_POTION.get()));
                event.m_246342_(createPotionStack(ModPotions.ENTOMOTAXIS_POTION.get()));
                event.m_246342_(createPotionStack(ModPotions.SECOND_SOUL_15S.get()));
                event.m_246342_(createPotionStack(ModPotions.SPACEBUG_STRONG.get()));
                event.m_246342_(createPotionStack(ModPotions.SPACEBUG_STRONGER.get()));
            }

            if (event.getTabKey() == CreativeModeTabs.f_256731_) {
                event.m_246326_(ModItems.HOLY_GHAST_SPAWN_EGG.get());
                event.m_246326_(ModItems.BLOOD_WITCH_SPAWN_EGG.get());
                event.m_246326_(ModItems.EXPLODING_PHANTOM_SPAWN_EGG.get());
                event.m_246326_(ModItems.TWIN_STAR_ALPHA_SPAWN_EGG.get());
                event.m_246326_(ModItems.TWIN_STAR_BETA_SPAWN_EGG.get());
                event.m_246326_(ModItems.HUAN_KU_ZHE_SPAWN_EGG.get());
                event.m_246326_(ModItems.KU_GUI_SPAWN_EGG.get());
                event.m_246326_(ModItems.LIFELINE_SPIRIT_SPAWN_EGG.get());
                event.m_246326_(ModItems.SUFFERING_SKELETON_SPAWN_EGG.get());
                event.m_246326_(ModItems.OTHERWORLD_CERTIFICATE.get());
                event.m_246326_(ModItems.BOSS_SUMMONER.get());
            }
        }

        @SubscribeEvent
        public static void registerAttributes(EntityAttributeCreationEvent event) {
            // Only these three entity types get attribute sets here. Each value is the builder
            // from that entity class's static method with m_22265_() applied.
            event.put(ModEntities.EFFECT_MASTER.get(), EffectMasterEntity.createAttributes().m_22265_());
            event.put(ModEntities.HOLY_GHAST.get(), HolyGhastEntity.m_32752_().m_22265_());
            event.put(ModEntities.BLOOD_WITCH.get(), BloodWitchEntity.m_34328_().m_22265_());
        }

        private static ItemStack createPotionStack(Potion potion) {
            // Makes a fresh stack of Items.f_42589_ and lets PotionUtils write the given potion
            // onto it. A new stack is made on every call, so no two tab entries share a stack.
            ItemStack stack = new ItemStack(Items.f_42589_);
            PotionUtils.m_43549_(stack, potion);
            return stack;
        }
    }

    /**
     * With value = Dist.CLIENT this subscriber is loaded only on the client, so the client-side
     * ItemProperties class is never touched on a dedicated server.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientEvents {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // enqueueWork runs both registrations on the main thread instead of in the parallel
            // setup phase.
            event.enqueueWork(() -> {
                net.minecraft.client.renderer.item.ItemProperties.register(
                        ModItems.SUFFERING_BOW.get(),
                        new net.minecraft.resources.ResourceLocation("pull"),
                        (stack, level, entity, seed) -> {
                            // The property can be asked for with no holder entity; in that case it
                            // reports 0.
                            if (entity == null) return 0.0F;
                            // The result is 0 unless the holder is using this exact stack
                            // instance. Otherwise it is the difference of the two values divided
                            // by 20.0; for example, a difference of 10 gives 0.5 and a difference
                            // of 20 gives 1.0.
                            return entity.m_21211_() != stack ? 0.0F : (stack.m_41779_() - entity.m_21212_()) / 20.0F;
                        }
                );

                net.minecraft.client.renderer.item.ItemProperties.register(
                        ModItems.SUFFERING_BOW.get(),
                        new net.minecraft.resources.ResourceLocation("pulling"),
                        (stack, level, entity, seed) -> {
                            // Reports 1.0 only when all three hold: there is a holder, m_6117_()
                            // is true, and the stack in use is this one. Otherwise it reports 0.0.
                            return entity != null && entity.m_6117_() && entity.m_21211_() == stack ? 1.0F : 0.0F;
                        }
                );
            });
        }
    }
}
