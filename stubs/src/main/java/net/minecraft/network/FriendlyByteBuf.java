// Stand-in for Minecraft (not the game's code): the buffer a message is written to and read from.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.UUID;

public class FriendlyByteBuf {

    private final ByteBuf buf = Unpooled.buffer();

    public int readableBytes() { return buf.readableBytes(); }

    public void writeInt(int value) { buf.writeInt(value); }

    public int readInt() { return buf.readInt(); }

    public FriendlyByteBuf m_130077_(UUID id) {
        buf.writeLong(id.getMostSignificantBits());
        buf.writeLong(id.getLeastSignificantBits());
        return this;
    }

    public UUID m_130259_() { return new UUID(buf.readLong(), buf.readLong()); }

    public FriendlyByteBuf m_130087_(byte[] bytes) {
        // Lengths and enum ordinals go as fixed 4-byte ints here, where Minecraft writes them as
        // VarInts.
        buf.writeInt(bytes.length);
        buf.writeBytes(bytes);
        return this;
    }

    public byte[] m_130052_() {
        byte[] bytes = new byte[buf.readInt()];
        buf.readBytes(bytes);
        return bytes;
    }

    public FriendlyByteBuf m_130068_(Enum<?> value) {
        buf.writeInt(value.ordinal());
        return this;
    }

    public <T extends Enum<T>> T m_130066_(Class<T> type) { return type.getEnumConstants()[buf.readInt()]; }
}
