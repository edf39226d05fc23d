// Stand-in for net.minecraft.core.particles.ParticleOptions (Minecraft 1.20.1): what a particle is (type + parameters).
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> m_6012_();
}
