// Stand-in for net.minecraft.server.level.ServerBossEvent (Minecraft 1.20.1): a boss bar shown to a set of players ("[bossbar] <name> shown/hidden").
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
    private final Set<ServerPlayer> players = new LinkedHashSet<>();
    private boolean visible = true;

    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        super(UUID.randomUUID(), name, color, overlay);
    }

    public void m_6543_(ServerPlayer player) {
        if (players.add(player) && visible) show(true);
    }

    public void m_6539_(ServerPlayer player) {
        if (players.remove(player) && visible) show(false);
    }

    public void m_8321_(boolean visible) {
        if (visible != this.visible) players.forEach(p -> show(visible));
        this.visible = visible;
    }

    /**
     * Prints a line here; vanilla sends a boss bar packet to the player instead.
     */
    private void show(boolean shown) { System.out.println("[bossbar] " + f_18840_.getString() + (shown ? " shown" : " hidden")); }
}
