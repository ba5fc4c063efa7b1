/*
 * Client-to-server upload of one chunk of an image for a frame. The packet carries the frame's
 * UUID, the byte offset of the chunk, the total image length and the chunk bytes. On the server, a
 * sender must pass the operator check and then the range check. Only then does the chunk go, with
 * its sender, to ImageStorage.receiveChunk. A rejected chunk is logged and dropped without any
 * reply to the client.
 */
package com.galdavio.etherimagen.net.packets;

import com.galdavio.etherimagen.EtherImagen;
import com.galdavio.etherimagen.server.ImageStorage;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class PartialImageC2SPacket {
    private final UUID frameEntityId;
    private final int offset;
    private final int totalLength;
    private final byte[] chunk;

    public PartialImageC2SPacket(UUID frameEntityId, int offset, int totalLength, byte[] chunk) {
        this.frameEntityId = frameEntityId;
        this.offset = offset;
        this.totalLength = totalLength;
        this.chunk = chunk;
    }

    public static void encode(PartialImageC2SPacket pkt, FriendlyByteBuf buf) {
        buf.m_130077_(pkt.frameEntityId);
        buf.writeInt(pkt.offset);
        buf.writeInt(pkt.totalLength);
        buf.m_130087_(pkt.chunk);
    }

    public static PartialImageC2SPacket decode(FriendlyByteBuf buf) {
        return new PartialImageC2SPacket(
                buf.m_130259_(),
                buf.readInt(),
                buf.readInt(),
                buf.m_130052_()
        );
    }

    public static void handle(PartialImageC2SPacket pkt, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer sender = ctx.getSender();
            // With no sending player there is no one to check permissions for, so the chunk is
            // ignored.
            if (sender == null) return;

            // SECURITY: Only OPs can process uploads
            boolean isOp = sender.m_20194_() != null && sender.m_20194_().m_6846_().m_11303_(sender.m_36316_());
            if (!isOp) {
                EtherImagen.LOGGER.warn("Non-OP player {} tried to upload an image!", sender.m_7755_().getString());
                return;
            }

            // A chunk passes only if it lies within 0..totalLength. The test is written as offset
            // > totalLength - chunk.length, so no sum of two large ints is formed. For example,
            // with totalLength 100 and a 40-byte chunk, offset 60 passes and offset 61 is
            // rejected. An empty chunk at offset equal to totalLength also passes.
            if (pkt.chunk == null || pkt.offset < 0 || pkt.totalLength < 0
                    || pkt.offset > pkt.totalLength - pkt.chunk.length) {
                EtherImagen.LOGGER.warn("Player {} sent an image chunk with an invalid range!", sender.m_7755_().getString());
                return;
            }

            ImageStorage.INSTANCE.receiveChunk(sender, pkt.frameEntityId, pkt.offset, pkt.totalLength, pkt.chunk);
        });
        ctx.setPacketHandled(true);
    }
}
