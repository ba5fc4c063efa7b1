package com.galdavio.etherimagen.net.packets;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class SyncFrameImageS2CPacket {
    private final UUID frameEntityId;
    private final UUID imageId;

    public SyncFrameImageS2CPacket(UUID frameEntityId, UUID imageId) {
        this.frameEntityId = frameEntityId;
        this.imageId = imageId;
    }

    public static void encode(SyncFrameImageS2CPacket pkt, FriendlyByteBuf buf) {
        buf.m_130077_(pkt.frameEntityId);
        buf.m_130077_(pkt.imageId);
    }

    public static SyncFrameImageS2CPacket decode(FriendlyByteBuf buf) {
        return new SyncFrameImageS2CPacket(
                buf.m_130259_(),
                buf.m_130259_()
        );
    }

    public static void handle(SyncFrameImageS2CPacket pkt, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.setPacketHandled(true);
    }
}
