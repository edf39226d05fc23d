/*
 * Is an empty client-to-server signal. On the main thread it flips the mode of the staff in the
 * sender's m_21205_ or, failing that, m_21206_ stack, and reports the new mode back through
 * m_5661_.
 */
package com.example.buffmod.network;

import com.example.buffmod.item.TongGanGongKuStaffItem;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

// Client -> server: toggle the mode of the Tong Gan Gong Ku staff the sender holds
public class SwitchModePacket {
    public SwitchModePacket() {
    }

    /**
     * No payload: nothing is written and decode reads nothing.
     */
    public void encode(FriendlyByteBuf buf) {
    }

    public static SwitchModePacket decode(FriendlyByteBuf buf) {
        return new SwitchModePacket();
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            ItemStack staff = player.m_21205_();
            // The main hand wins when both hands hold a staff, so only that one toggles.
            if (!(staff.m_41720_() instanceof TongGanGongKuStaffItem)) staff = player.m_21206_();
            if (!(staff.m_41720_() instanceof TongGanGongKuStaffItem)) return;
            TongGanGongKuStaffItem.Mode mode = TongGanGongKuStaffItem.toggleMode(staff);
            // Prints the enum constant's name, for example "Mode: GONG_KU".
            player.m_5661_(Component.m_237113_("Mode: " + mode), true);
        });
        ctx.get().setPacketHandled(true);
    }
}
