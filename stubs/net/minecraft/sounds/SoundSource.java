// Stand-in for net.minecraft.sounds.SoundSource (Minecraft 1.20.1): sound categories.
package net.minecraft.sounds;

public enum SoundSource {
    /**
     * Only three of vanilla's ten categories.
     */
    HOSTILE, NEUTRAL, PLAYERS
}
