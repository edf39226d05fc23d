// Stand-in for net.minecraftforge.network.NetworkEvent (Forge 47): the packet context handed to message handlers.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

public class NetworkEvent extends Event {
    public record Context(NetworkDirection direction, ServerPlayer getSender) {
        public CompletableFuture<Void> enqueueWork(Runnable work) {
            // Runs at once; Forge schedules it on the main thread.
            work.run();
            return CompletableFuture.completedFuture(null);
        }

        public void setPacketHandled(boolean packetHandled) {
        }
    }
}
