// Stand-in for net.minecraft.world.entity.raid.Raid (Minecraft 1.20.1 / Forge 47): a raid around a centre that spawns a wave's raiders by raider type (finalizeSpawn EVENT), with Forge's extensible RaiderType.create.
package net.minecraft.world.entity.raid;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * Spawns each type's listed count for a wave at random spots within five blocks of the centre;
 * unlike the game, there are only two raider types, no difficulty bonus raiders, no leader, and
 * the raiders are not joined to the raid.
 */
public class Raid {
    private final ServerLevel level;
    private final BlockPos center;

    public Raid(ServerLevel level, BlockPos center) { this.level = level; this.center = center; }

    public List<Raider> spawnWave(int wave) {
        List<Raider> spawned = new ArrayList<>();
        for (RaiderType type : RaiderType.VALUES) {
            for (int i = 0; wave >= 0 && wave < type.spawnsPerWave.length && i < type.spawnsPerWave[wave]; i++) {
                Raider raider = type.entityType.m_20615_(this.level);
                double x = this.center.m_123341_() + 0.5D + this.level.f_46441_.m_188503_(11) - 5;
                double z = this.center.m_123343_() + 0.5D + this.level.f_46441_.m_188503_(11) - 5;
                int y = this.level.m_6924_(Heightmap.Types.MOTION_BLOCKING, (int) Math.floor(x), (int) Math.floor(z));
                raider.m_7678_(x, y, z, this.level.f_46441_.m_188501_() * 360.0F, 0.0F);
                raider.m_6518_(this.level, this.level.m_6436_(raider.m_20183_()), MobSpawnType.EVENT, null, null);
                this.level.m_7967_(raider);
                spawned.add(raider);
            }
        }
        return spawned;
    }

    public static final class RaiderType {
        private static final List<RaiderType> VALUES = new ArrayList<>();
        public static final RaiderType EVOKER = new RaiderType("EVOKER", EntityType.f_20568_, new int[]{0, 0, 0, 0, 0, 1, 1, 2});
        public static final RaiderType WITCH = new RaiderType("WITCH", EntityType.f_20495_, new int[]{0, 0, 0, 0, 3, 0, 0, 1});

        private final String name;
        public final EntityType<? extends Raider> entityType;
        public final int[] spawnsPerWave;

        private RaiderType(String name, EntityType<? extends Raider> entityType, int[] spawnsPerWave) {
            this.name = name;
            this.entityType = entityType;
            this.spawnsPerWave = spawnsPerWave;
            VALUES.add(this);
        }

        public static RaiderType create(String name, EntityType<? extends Raider> entityType, int[] spawnsPerWave) {
            VALUES.removeIf(existing -> existing.name.equals(name));
            return new RaiderType(name, entityType, spawnsPerWave);
        }
    }
}
