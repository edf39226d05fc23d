// Stand-in for net.minecraftforge.fml.common.Mod (Forge 47): marks the mod class and its automatic event subscribers (read by host.ModLoader).
package net.minecraftforge.fml.common;

import java.lang.annotation.*;

import net.minecraftforge.api.distmarker.Dist;

/**
 * Class-retained here; Forge's is runtime-retained.
 */
public @interface Mod {
    String value();

    @interface EventBusSubscriber {
        Dist[] value() default {Dist.CLIENT, Dist.DEDICATED_SERVER};

        String modid() default "";

        Bus bus() default Bus.FORGE;

        enum Bus {
            FORGE, MOD
        }
    }
}
