/*
 * Checks and dispatches two client requests on the server: uploading an image piece by piece, and
 * growing or shrinking a frame by one step. Both pass through isAllowed first. Upload pieces are
 * range-checked before ImageStorage.INSTANCE.receiveChunk gets them. Resizes search every level
 * from method_3738 for the frame's UUID.
 */
package com.galdavio.etherimagen.net;

import com.galdavio.etherimagen.EtherImagen;
import com.galdavio.etherimagen.config.EtherConfig;
import com.galdavio.etherimagen.entities.ImageFrameEntity;
import com.galdavio.etherimagen.net.payloads.PartialImagePayload;
import com.galdavio.etherimagen.net.payloads.ResizeFramePayload;
import com.galdavio.etherimagen.server.ImageStorage;

import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Handles incoming C2S packets on the server side.
 */
public class ServerPacketHandler {

    /**
     * When EtherConfig.requireOpToInteract is false, every player passes, and method_14569 is
     * never called because || short-circuits.
     */
    private static boolean isAllowed(MinecraftServer server, class_3222 player) {
        return !EtherConfig.requireOpToInteract() || server.method_3760().method_14569(player.method_7334());
    }

    public static void handlePartialImage(MinecraftServer server, class_3222 sender,
                                          PartialImagePayload payload) {
        UUID frameEntityId = payload.frameEntityId();
        int offset = payload.offset();
        int totalLength = payload.totalLength();
        byte[] chunk = payload.chunk();

        if (!isAllowed(server, sender)) {
            EtherImagen.LOGGER.warn("Non-OP player {} tried to upload an image!",
                    sender.method_5477().getString());
            return;
        }

        // The test subtracts chunk.length from totalLength instead of adding it to offset, so a
        // large offset cannot overflow int. For example, offset 90, chunk 20 and totalLength 100
        // give 90 > 80, and the piece is rejected.
        if (chunk == null || offset < 0 || totalLength < 0
                || offset > totalLength - chunk.length) {
            EtherImagen.LOGGER.warn("Player {} sent an image chunk with an invalid range!",
                    sender.method_5477().getString());
            return;
        }

        ImageStorage.INSTANCE.receiveChunk(
                sender, frameEntityId, offset, totalLength, chunk);
    }

    public static void handleResizeFrame(MinecraftServer server, class_3222 sender,
                                         ResizeFramePayload payload) {
        UUID frameEntityId = payload.frameEntityId();
        int axis = payload.axis();
        int operation = payload.operation();

        if (!isAllowed(server, sender)) return;

        for (class_3218 level : server.method_3738()) {
            class_1297 e = level.method_14190(frameEntityId);
            if (e instanceof ImageFrameEntity frame) {
                int delta = operation == 0 ? 1 : -1;
                if (axis == 0) {
                    frame.resizeWidth(delta);
                } else {
                    frame.resizeHeight(delta);
                }
                // Returns after the first match, so at most one frame is resized even if several
                // levels are searched.
                return;
            }
        }
    }
}
