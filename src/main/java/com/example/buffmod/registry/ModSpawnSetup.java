/*
 * Registers ground spawn placement rules for three mod entity types when
 * SpawnPlacementRegisterEvent fires on the mod event bus, joining each rule to any existing one
 * with OR.
 */
package com.example.buffmod.registry;

import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class ModSpawnSetup {

    /**
     * The annotation lets Forge find this nested class and subscribe its static handler to the MOD
     * bus, where the event is posted, so no manual hookup is needed.
     */
    @Mod.EventBusSubscriber(modid = "buffmod", bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ModEvents {
        /**
         * Each call sets ON_GROUND placement, takes the surface height from
         * MOTION_BLOCKING_NO_LEAVES so leaves are ignored, and uses Monster::m_219013_ as the
         * predicate. With OR, a position passes if either this predicate or an existing one allows
         * it.
         */
        @SubscribeEvent
        public static void onSpawnPlacementRegister(SpawnPlacementRegisterEvent event) {
            // 血女巫可在地面上生成
            event.register(
                    ModEntities.BLOOD_WITCH.get(),
                    SpawnPlacements.Type.ON_GROUND,
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    Monster::m_219013_,
                    SpawnPlacementRegisterEvent.Operation.OR
            );
            event.register(
                    ModEntities.TWIN_STAR_ALPHA.get(),
                    SpawnPlacements.Type.ON_GROUND,
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    Monster::m_219013_,
                    SpawnPlacementRegisterEvent.Operation.OR
            );
            event.register(
                    ModEntities.SUFFERING_SKELETON.get(),
                    SpawnPlacements.Type.ON_GROUND,
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    Monster::m_219013_,
                    SpawnPlacementRegisterEvent.Operation.OR
            );
        }
    }
}
