/*
 * Carries one client-chosen int to the server. On the main thread, the handler finds the staff in
 * the sender's m_21205_ or m_21206_ stack, stores the clamped level and echoes the stored value
 * back through m_5661_.
 */
package com.example.buffmod.network;

import com.example.buffmod.item.TongGanGongKuStaffItem;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

// Client -> server: set the level (effect amplifier) of the Tong Gan Gong Ku staff the sender holds
public class SetStaffLevelPacket {
    private final int level;

    public SetStaffLevelPacket(int level) {
        this.level = level;
    }

    public void encode(FriendlyByteBuf buf) {
        // Written as a plain 4-byte int. decode must read it back the same way.
        buf.writeInt(level);
    }

    public static SetStaffLevelPacket decode(FriendlyByteBuf buf) {
        return new SetStaffLevelPacket(buf.readInt());
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // The stack edit runs inside enqueueWork rather than directly on the network callback.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            ItemStack staff = player.m_21205_();
            // Falls back to m_21206_ only when m_21205_ is not a staff. If neither is a staff, the
            // packet changes nothing.
            if (!(staff.m_41720_() instanceof TongGanGongKuStaffItem)) staff = player.m_21206_();
            if (!(staff.m_41720_() instanceof TongGanGongKuStaffItem)) return;
            // The echoed value is the clamped one. A request of 500 reports "Level: 127".
            int stored = TongGanGongKuStaffItem.setLevel(staff, level);
            player.m_5661_(Component.m_237113_("Level: " + stored), true);
        });
        // Marked handled at once, even though the work runs later.
        ctx.get().setPacketHandled(true);
    }
}
