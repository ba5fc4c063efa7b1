/*
 * Server-to-client notice that a frame entity now shows a given image, carrying the frame's entity
 * UUID and the image UUID. On a client, the handler searches the client level for an
 * ImageFrameEntity with that UUID and sets its image UUID to the one received. Encode and decode
 * keep the order frame UUID, then image UUID.
 */
package com.galdavio.etherimagen.net.packets;

import com.galdavio.etherimagen.entities.ImageFrameEntity;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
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
        ctx.enqueueWork(() -> {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                // Find the entity client-side and update its imageId field
                Minecraft mc = Minecraft.m_91087_();
                // With no client level loaded, the update is dropped and not retried.
                if (mc.f_91073_ == null) return;
                // Every entity in the client level is scanned, and the loop stops at the first
                // match. If the frame is not loaded on this client, nothing changes.
                for (Entity e : mc.f_91073_.m_104735_()) {
                    // Entities are matched by UUID, the same key the server sends, not by network
                    // entity id.
                    if (e instanceof ImageFrameEntity frame && frame.m_20148_().equals(pkt.frameEntityId)) {
                        frame.setImageUUID(pkt.imageId);
                        break;
                    }
                }
            });
        });
        ctx.setPacketHandled(true);
    }
}
