// Stand-in for net.minecraft.world.InteractionResult (Minecraft 1.20.1): outcome of a use/interaction.
package net.minecraft.world;

public enum InteractionResult {
    /**
     * Lacks CONSUME_PARTIAL, which vanilla also counts as consuming.
     */
    SUCCESS, CONSUME, PASS, FAIL;

    public boolean m_19077_() { return this == SUCCESS || this == CONSUME; }

    public static InteractionResult m_19078_(boolean isClientSide) { return isClientSide ? SUCCESS : CONSUME; }
}
