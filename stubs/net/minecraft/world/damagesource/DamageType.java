// Stand-in for net.minecraft.world.damagesource.DamageType (Minecraft 1.20.1): message id, exhaustion and the damage-type tags it carries (as flags).
package net.minecraft.world.damagesource;

import java.util.*;

public record DamageType(String msgId, float exhaustion, Set<Tag> tags) {
    public enum Tag {
        BYPASSES_ARMOR, BYPASSES_INVULNERABILITY, BYPASSES_RESISTANCE, BYPASSES_EFFECTS, BYPASSES_ENCHANTMENTS,
        IS_FIRE, IS_PROJECTILE, IS_FALL, IS_EXPLOSION, NO_IMPACT, WITCH_RESISTANT_TO, SCALES_WITH_DIFFICULTY, ALWAYS_SCALES
    }

    public DamageType(String msgId, float exhaustion, Tag... tags) {
        // Needs at least one tag; none throws.
        this(msgId, exhaustion, EnumSet.of(tags[0], tags));
    }
}
