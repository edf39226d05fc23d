// Stand-in for net.minecraft.world.level.ServerLevelAccessor (Minecraft 1.20.1): a server-side level access (finalizeSpawn's first parameter).
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public interface ServerLevelAccessor extends LevelAccessor {
    ServerLevel m_6018_();

    default void m_47205_(Entity entity) { m_7967_(entity); }
}
