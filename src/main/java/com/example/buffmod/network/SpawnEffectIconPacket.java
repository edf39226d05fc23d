/*
 * Sends an entity id and an effect registry id to the client. There it draws eight particles in a
 * 0.5-radius circle half a unit above the entity's m_20206_ height. The effect id is only checked
 * against the MOB_EFFECTS registry and never changes which particle is drawn.
 */
package com.example.buffmod.network;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

// Server -> client: show an effect icon (a ring of particles) above an entity
public class SpawnEffectIconPacket {
    private final int entityId;
    private final ResourceLocation effectId;

    public SpawnEffectIconPacket(int entityId, ResourceLocation effectId) {
        this.entityId = entityId;
        this.effectId = effectId;
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(entityId);
        // Field order here must match decode: the int first, then the resource location.
        buf.m_130085_(effectId);
    }

    public static SpawnEffectIconPacket decode(FriendlyByteBuf buf) {
        return new SpawnEffectIconPacket(buf.readInt(), buf.m_130281_());
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // Client-only types are reached through the nested ClientHandler, not named directly in
        // handle.
        ctx.get().enqueueWork(() -> ClientHandler.showIcon(entityId, effectId));
        ctx.get().setPacketHandled(true);
    }

    // Loaded only when a packet arrives on the client
    private static class ClientHandler {
        /**
         * Exits quietly when the client level is null, the effect id is not registered, or no
         * entity has that id.
         */
        static void showIcon(int entityId, ResourceLocation effectId) {
            Level level = Minecraft.m_91087_().f_91073_;
            if (level == null || !ForgeRegistries.MOB_EFFECTS.containsKey(effectId)) return;
            Entity entity = level.m_6815_(entityId);
            if (entity == null) return;
            // Height: m_20186_ plus m_20206_ plus 0.5.
            double y = entity.m_20186_() + entity.m_20206_() + 0.5;
            for (int i = 0; i < 8; i++) {
                // Eight points 2π/8 (45°) apart. i = 2 gives π/2, so that particle sits at cos 0,
                // sin 0.5 from the centre.
                double angle = i * Math.PI * 2 / 8;
                // Each particle moves 0.05 on the middle velocity axis and 0 on the other two.
                level.m_7106_(ParticleTypes.f_123771_, entity.m_20185_() + Math.cos(angle) * 0.5, y,
                        entity.m_20189_() + Math.sin(angle) * 0.5, 0.0, 0.05, 0.0);
            }
        }
    }
}
