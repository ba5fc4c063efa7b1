/*
 * Client-to-server request to grow or shrink a frame by one step along its width or its height.
 * After the sender passes the operator check, the handler looks up the entity by UUID in the
 * sender's current level. If that entity is an ImageFrameEntity, it calls resizeWidth or
 * resizeHeight with +1 or -1. Any bounds on the size are left to those methods.
 */
package com.galdavio.etherimagen.net.packets;

import com.galdavio.etherimagen.entities.ImageFrameEntity;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkEvent;

public class ResizeFrameC2SPacket {
    /**
     * Both enums are part of the packet body, written in encode and read back by class in decode,
     * so client and server must share the same constants.
     */
    public enum Axis { WIDTH, HEIGHT }
    public enum Op { GROW, SHRINK }

    private final UUID frameEntityId;
    private final Axis axis;
    private final Op op;

    public ResizeFrameC2SPacket(UUID frameEntityId, Axis axis, Op op) {
        this.frameEntityId = frameEntityId;
        this.axis = axis;
        this.op = op;
    }

    public static void encode(ResizeFrameC2SPacket pkt, FriendlyByteBuf buf) {
        buf.m_130077_(pkt.frameEntityId);
        buf.m_130068_(pkt.axis);
        buf.m_130068_(pkt.op);
    }

    public static ResizeFrameC2SPacket decode(FriendlyByteBuf buf) {
        return new ResizeFrameC2SPacket(
                buf.m_130259_(),
                buf.m_130066_(Axis.class),
                buf.m_130066_(Op.class)
        );
    }

    public static void handle(ResizeFrameC2SPacket pkt, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            // A packet that did not come from a server-side player cannot be checked for
            // permission, so it is dropped.
            if (player == null) return;

            boolean isOp = player.m_20194_() != null && player.m_20194_().m_6846_().m_11303_(player.m_36316_());
            if (!isOp) return;

            Level playerLevel = player.m_9236_();
            if (playerLevel instanceof ServerLevel serverLevel) {
                // Only the sender's current level is searched. A frame in another level is not
                // found, and the request then does nothing.
                Entity entity = serverLevel.m_8791_(pkt.frameEntityId);
                if (entity instanceof ImageFrameEntity frame) {
                    // GROW maps to +1 and SHRINK to -1. For example, GROW on HEIGHT calls
                    // resizeHeight(1).
                    int delta = (pkt.op == Op.GROW) ? 1 : -1;
                    if (pkt.axis == Axis.WIDTH) frame.resizeWidth(delta);
                    else frame.resizeHeight(delta);
                }
            }
        });
        ctx.setPacketHandled(true);
    }
}
