// Stand-in for net.minecraft.core.particles.ParticleType (Minecraft 1.20.1): a particle kind, named by its vanilla id.
package net.minecraft.core.particles;

public abstract class ParticleType<T extends ParticleOptions> {
    private final String id;

    /**
     * overrideLimiter is ignored here, whereas vanilla stores it.
     */
    protected ParticleType(boolean overrideLimiter, String id) { this.id = id; }

    @Override
    public String toString() { return id; }
}
