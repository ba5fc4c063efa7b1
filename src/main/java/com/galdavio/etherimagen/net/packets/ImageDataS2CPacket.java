/*
 * Server-to-client message that carries the full bytes of one image, the image's UUID and the UUID
 * of a frame entity. Encode and decode keep the same order, frame UUID, then image UUID, then the
 * byte array. On a client, the handler gives the image id and bytes to TextureCache. The handler
 * does not use the frame id.
 */
package com.galdavio.etherimagen.net.packets;

import com.galdavio.etherimagen.client.TextureCache;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class ImageDataS2CPacket {
    private final UUID frameEntityId;
    private final UUID imageId;
    private final byte[] data;

    public ImageDataS2CPacket(UUID frameEntityId, UUID imageId, byte[] data) {
        this.frameEntityId = frameEntityId;
        this.imageId = imageId;
        this.data = data;
    }

    public static void encode(ImageDataS2CPacket pkt, FriendlyByteBuf buf) {
        buf.m_130077_(pkt.frameEntityId);
        buf.m_130077_(pkt.imageId);
        buf.m_130087_(pkt.data);
    }

    public static ImageDataS2CPacket decode(FriendlyByteBuf buf) {
        return new ImageDataS2CPacket(
                buf.m_130259_(),
                buf.m_130259_(),
                buf.m_130052_()
        );
    }

    public static void handle(ImageDataS2CPacket pkt, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // The work is first queued onto the main thread. DistExecutor then runs it only on a
        // client dist, so client-only classes are never touched on a dedicated server. On a client
        // the registration is handed on once more through Minecraft's m_18707_.
        ctx.enqueueWork(() -> {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                Minecraft.m_91087_().m_18707_(() -> {
                    TextureCache.INSTANCE.registerImage(pkt.imageId, pkt.data);
                });
            });
        });
        // The packet is marked handled at once, while the queued work runs later.
        ctx.setPacketHandled(true);
    }
}
