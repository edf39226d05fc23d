// Stand-in for net.minecraft.server.level.ServerLevel (Minecraft 1.20.1): the single server level; particles sent to clients are counted.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.*;

public class ServerLevel extends Level implements ServerLevelAccessor {
    public ServerLevel() { super(false); }

    @Override
    public ServerLevel m_6018_() { return this; }

    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        countParticles(particle, Math.max(count, 1));
        // Counts every player in the level; Minecraft counts only players near enough to receive
        // the particles.
        return m_6907_().size();
    }

    public Entity m_8791_(UUID id) {
        for (Entity e : entityList()) if (!e.m_213877_() && e.m_20148_().equals(id)) return e;
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<ServerPlayer> m_6907_() { return (List<ServerPlayer>) super.m_6907_(); }
}
