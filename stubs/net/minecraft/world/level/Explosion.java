// Stand-in for net.minecraft.world.level.Explosion (Minecraft 1.20.1): the entity half of an explosion (vanilla damage and push; the flat world loses no blocks).
package net.minecraft.world.level;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.*;

/**
 * Hurts and pushes nearby entities like vanilla, but breaks no blocks.
 */
public class Explosion {
    private final Level level;
    private final Entity source;
    private final double x;
    private final double y;
    private final double z;
    private final float radius;

    public Explosion(Level level, Entity source, double x, double y, double z, float radius) {
        this.level = level;
        this.source = source;
        this.x = x;
        this.y = y;
        this.z = z;
        this.radius = radius;
    }

    public void m_46061_() {
        float r2 = radius * 2.0F;
        AABB box = new AABB(x - r2 - 1.0D, y - r2 - 1.0D, z - r2 - 1.0D, x + r2 + 1.0D, y + r2 + 1.0D, z + r2 + 1.0D);
        DamageSource damageSource = level.m_269111_().m_269036_(source, source instanceof Projectile p ? p.m_19749_() : source);
        for (Entity entity : level.m_6249_(source, box, e -> !e.m_5833_())) {
            double dist = Math.sqrt(entity.m_20275_(x, y, z)) / r2;
            if (dist > 1.0D) continue;
            double dx = entity.m_20185_() - x;
            double dy = entity.m_20188_() - y;
            double dz = entity.m_20189_() - z;
            double len = Math.sqrt(dx * dx + dy * dy + dz * dz);
            if (len == 0.0D) continue;
            // Impact lacks vanilla's exposure fraction, so blocks never shield an entity, and
            // knockback skips the Blast Protection reduction.
            double impact = 1.0D - dist;
            entity.m_6469_(damageSource, (float) (int) ((impact * impact + impact) / 2.0D * 7.0D * r2 + 1.0D));
            entity.m_20256_(entity.m_20184_().m_82549_(new Vec3(dx / len * impact, dy / len * impact, dz / len * impact)));
        }
        Level.countSound(SoundEvents.f_11913_);
        Level.countParticles(radius >= 2.0F ? ParticleTypes.f_123812_ : ParticleTypes.f_123813_, 1);
    }
}
