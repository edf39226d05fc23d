// Stand-in for net.minecraft.core.particles.DustParticleOptions (Minecraft 1.20.1): coloured redstone-dust particle (rgb + scale).
package net.minecraft.core.particles;

import org.joml.Vector3f;

public class DustParticleOptions implements ParticleOptions {
    public static final ParticleType<DustParticleOptions> TYPE = new ParticleType<>(false, "minecraft:dust") {
    };

    /**
     * Colour and scale are dropped here; vanilla keeps both.
     */
    public DustParticleOptions(Vector3f color, float scale) {
    }

    @Override
    public ParticleType<DustParticleOptions> m_6012_() { return TYPE; }

    @Override
    public String toString() { return "minecraft:dust"; }
}
