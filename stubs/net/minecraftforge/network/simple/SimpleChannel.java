// Stand-in for net.minecraftforge.network.simple.SimpleChannel (Forge 47): an in-process channel between the session's server and its one client.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.*;
import java.util.function.*;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.*;

public class SimpleChannel {
    private record Codec<MSG>(BiConsumer<MSG, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, MSG> decoder,
                              BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
    }

    private final Map<Class<?>, Codec<?>> byType = new HashMap<>();
    public int sent;

    public <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, FriendlyByteBuf> encoder,
                                      Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
        // The index is ignored; Forge writes it as the packet's discriminator.
        byType.put(messageType, new Codec<>(encoder, decoder, handler));
    }

    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
        if (target.reaches().test(host.Game.player)) deliver(message, new NetworkEvent.Context(NetworkDirection.PLAY_TO_CLIENT, null));
    }

    public <MSG> void sendToServer(MSG message) {
        deliver(message, new NetworkEvent.Context(NetworkDirection.PLAY_TO_SERVER, host.Game.player));
    }

    /**
     * Encodes, decodes and handles at once in the sending call; Forge sends bytes over the
     * connection.
     */
    private <MSG> void deliver(MSG message, NetworkEvent.Context context) {
        Codec<MSG> codec = (Codec<MSG>) byType.get(message.getClass());
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        codec.encoder().accept(message, buf);
        MSG decoded = codec.decoder().apply(buf);
        sent++;
        codec.handler().accept(decoded, () -> context);
    }
}
