// Stand-in for the single-player session of Minecraft 1.20.1: the one server level and its player.
package host;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public final class Game {
    public static ServerLevel server;
    public static ServerPlayer player;
}
