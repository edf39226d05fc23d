// Stand-in for net.minecraft.core.particles.SimpleParticleType (Minecraft 1.20.1): a particle without parameters; its own options.
package net.minecraft.core.particles;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    public SimpleParticleType(boolean overrideLimiter, String id) { super(overrideLimiter, id); }

    @Override
    public SimpleParticleType m_6012_() { return this; }
}
