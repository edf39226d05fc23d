// Stand-in for net.minecraftforge.network.PacketDistributor (Forge 47): who a server -> client packet reaches.
package net.minecraftforge.network;

import java.util.function.*;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>((target, player) -> target == player);
    /**
     * Counts every other player as tracking the entity; Forge sends only to players actually
     * tracking it.
     */
    public static final PacketDistributor<Entity> TRACKING_ENTITY = new PacketDistributor<>((entity, player) -> entity != player);
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>((entity, player) -> true);

    private final BiPredicate<T, ServerPlayer> reaches;

    private PacketDistributor(BiPredicate<T, ServerPlayer> reaches) {
        this.reaches = reaches;
    }

    public PacketTarget with(Supplier<T> target) {
        return new PacketTarget(player -> reaches.test(target.get(), player));
    }

    public record PacketTarget(Predicate<ServerPlayer> reaches) {
    }
}
