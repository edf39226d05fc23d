// Stand-in for the single-player session of Minecraft 1.20.1 (integrated server + client): the one server level, its player and the client joined to it.
package host;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.*;

public final class Game {
    public static ServerLevel server;
    public static ServerPlayer player;

    public static synchronized void open() {
        if (server == null) newWorld();
    }

    public static synchronized void newWorld() {
        ModLoader.load();
        ServerLevel level = new ServerLevel();
        ServerPlayer p = new ServerPlayer(level, "Player");
        p.m_7678_(0.5D, 0.0D, 0.5D, 0.0F, 0.0F);
        level.m_7967_(p);
        server = level;
        player = p;
        new Minecraft();
    }

    public static void tick() {
        server.tickLevel();
        Minecraft.m_91087_().tickClient();
    }
}
