// Stand-in for net.minecraft.network.FriendlyByteBuf (Minecraft 1.20.1): a netty ByteBuf over a wrapped buffer plus Minecraft's readers/writers.
package net.minecraft.network;

import io.netty.buffer.*;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;

@SuppressWarnings("deprecation")
public class FriendlyByteBuf extends DuplicatedByteBuf {
    public FriendlyByteBuf(ByteBuf source) {
        super(source);
    }

    public FriendlyByteBuf m_130077_(UUID uuid) {
        writeLong(uuid.getMostSignificantBits());
        writeLong(uuid.getLeastSignificantBits());
        return this;
    }

    public UUID m_130259_() {
        return new UUID(readLong(), readLong());
    }

    /**
     * Writes a short length and ASCII bytes; vanilla writes a VarInt byte length and UTF-8.
     */
    public FriendlyByteBuf m_130085_(ResourceLocation id) {
        writeShort(id.toString().length());
        writeCharSequence(id.toString(), StandardCharsets.US_ASCII);
        return this;
    }

    public ResourceLocation m_130281_() {
        return new ResourceLocation(readCharSequence(readShort(), StandardCharsets.US_ASCII).toString());
    }
}
