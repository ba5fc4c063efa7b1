/*
 * Client-to-server request to open the GUI for the frame entity with the given UUID. The server
 * replies only to a sender who passes the operator check. The reply is an OpenFrameGuiS2CPacket
 * with the same UUID, sent back to that player alone. Any other sender gets no reply.
 */
package com.galdavio.etherimagen.net.packets;

import com.galdavio.etherimagen.net.NetworkHandler;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class OpenFrameGuiPacket {
    private final UUID frameEntityId;

    public OpenFrameGuiPacket(UUID frameEntityId) {
        this.frameEntityId = frameEntityId;
    }

    public static void encode(OpenFrameGuiPacket pkt, FriendlyByteBuf buf) {
        buf.m_130077_(pkt.frameEntityId);
    }

    public static OpenFrameGuiPacket decode(FriendlyByteBuf buf) {
        return new OpenFrameGuiPacket(buf.m_130259_());
    }

    public static void handle(OpenFrameGuiPacket pkt, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            // getSender is null when the packet did not arrive on a server-side player connection,
            // and then nothing is sent.
            ServerPlayer player = ctx.getSender();
            if (player == null) return;

            // Only operators may open the frame GUI
            boolean isOp = player.m_20194_() != null && player.m_20194_().m_6846_().m_11303_(player.m_36316_());
            if (!isOp) return;

            // Tell the client to open the GUI for this frame
            NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new OpenFrameGuiS2CPacket(pkt.frameEntityId));
        });
        ctx.setPacketHandled(true);
    }
}
