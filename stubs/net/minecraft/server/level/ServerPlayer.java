// Stand-in for net.minecraft.server.level.ServerPlayer (Minecraft 1.20.1): the session's server-side player; what it is shown is printed.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level, String name) {
        super(level);
        this.name = name;
    }

    @Override
    public void m_213846_(Component message) {
        // Prints the message, where Minecraft sends it to the client.
        System.out.println("[chat] " + message.getString());
    }

    @Override
    public void m_5661_(Component message, boolean overlay) {
        System.out.println((overlay ? "[actionbar] " : "[chat] ") + message.getString());
    }

    @Override
    public void openTrading(AbstractVillager trader) {
        System.out.println("[screen] trading with " + trader.m_5446_().getString() + " opened");
    }

    /**
     * Resets this same object; Minecraft respawns by building a new player.
     */
    public void respawn() {
        m_21219_();
        f_20890_ = false;
        f_20919_ = 0;
        f_20916_ = 0;
        f_19802_ = 0;
        m_21153_(m_21233_());
        m_7911_(0.0F);
        m_20095_();
        m_20256_(new net.minecraft.world.phys.Vec3(0, 0, 0));
        f_36095_ = new net.minecraft.world.food.FoodData();
    }

    @Override
    public String toString() {
        return "ServerPlayer['" + name + "'/" + m_19879_() + "]";
    }
}
