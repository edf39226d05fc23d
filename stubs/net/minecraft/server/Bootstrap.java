// Stand-in for net.minecraft.server.Bootstrap (Minecraft 1.20.1): initialises the vanilla content classes, which fill the registries.
package net.minecraft.server;

public class Bootstrap {
    public static void m_135870_() {
        // Only loads these classes; vanilla also freezes the built-in registries.
        for (String name : new String[] {"world.level.block.Blocks", "world.item.Items", "world.effect.MobEffects", "world.item.alchemy.Potions",
                "world.entity.EntityType", "world.item.enchantment.Enchantments", "world.entity.ai.attributes.Attributes",
                "sounds.SoundEvents", "core.particles.ParticleTypes"}) {
            try {
                Class.forName("net.minecraft." + name);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
