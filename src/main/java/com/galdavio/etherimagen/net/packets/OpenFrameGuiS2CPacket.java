/*
 * Server-to-client reply that tells a client to open the frame GUI for an entity UUID. The server
 * sends it after the sender of OpenFrameGuiPacket passes the operator check. The handler queues
 * the call onto the main thread, and it runs only on a client dist.
 */
package com.galdavio.etherimagen.net.packets;

import com.galdavio.etherimagen.client.ClientGuiHandler;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class OpenFrameGuiS2CPacket {
    private final UUID frameEntityId;

    public OpenFrameGuiS2CPacket(UUID frameEntityId) {
        this.frameEntityId = frameEntityId;
    }

    public static void encode(OpenFrameGuiS2CPacket pkt, FriendlyByteBuf buf) {
        buf.m_130077_(pkt.frameEntityId);
    }

    public static OpenFrameGuiS2CPacket decode(FriendlyByteBuf buf) {
        return new OpenFrameGuiS2CPacket(buf.m_130259_());
    }

    public static void handle(OpenFrameGuiS2CPacket pkt, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            // The supplier-of-runnable form means ClientGuiHandler is only loaded when the dist is
            // the client.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientGuiHandler.openFrameGui(pkt.frameEntityId));
        });
        ctx.setPacketHandled(true);
    }
}
