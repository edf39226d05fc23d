// Stand-in for net.minecraft.world.BossEvent (Minecraft 1.20.1): a boss bar's state (name, progress; colour and overlay are not kept).
package net.minecraft.world;

import java.util.UUID;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    protected Component f_18840_;
    protected float f_146638_ = 1.0F;

    /**
     * Vanilla keeps id, colour, overlay too.
     */
    public BossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) { this.f_18840_ = name; }

    public void m_142711_(float progress) { this.f_146638_ = progress; }

    public enum BossBarColor {
        RED, PURPLE
    }

    public enum BossBarOverlay {
        PROGRESS
    }
}
