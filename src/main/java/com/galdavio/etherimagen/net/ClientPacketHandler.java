package com.galdavio.etherimagen.net;

import com.galdavio.etherimagen.client.ClientGuiHandler;
import com.galdavio.etherimagen.client.TextureCache;
import com.galdavio.etherimagen.entities.ImageFrameEntity;
import com.galdavio.etherimagen.net.payloads.ImageDataPayload;
import com.galdavio.etherimagen.net.payloads.OpenFrameGuiPayload;
import com.galdavio.etherimagen.net.payloads.SyncFrameImagePayload;

import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_310;
import net.minecraft.class_8710;

/**
 * Handles incoming S2C packets on the client side.
 */
@Environment(EnvType.CLIENT)
public class ClientPacketHandler {

    public static void register() {
        // --- IMAGE_DATA: server sent image bytes ---
        ClientPlayNetworking.registerGlobalReceiver(ImageDataPayload.TYPE, (payload, context) -> {
            UUID imageId = payload.imageId();
            byte[] data = payload.data();
            // The payload fields are read first; only the cache update is queued through the
            // client's execute call.
            context.client().execute(() -> {
                TextureCache.INSTANCE.registerImage(imageId, data);
            });
        });

        // --- OPEN_FRAME_GUI: server asks client to open GUI for a frame entity ---
        ClientPlayNetworking.registerGlobalReceiver(OpenFrameGuiPayload.TYPE, (payload, context) -> {
            UUID frameEntityId = payload.frameEntityId();
            context.client().execute(() -> {
                ClientGuiHandler.openFrameGui(frameEntityId);
            });
        });

        // --- SYNC_FRAME_IMAGE: server tells us which image is on a frame ---
        ClientPlayNetworking.registerGlobalReceiver(SyncFrameImagePayload.TYPE, (payload, context) -> {
            UUID frameEntityId = payload.frameEntityId();
            UUID imageId = payload.imageId();
            context.client().execute(() -> {
                // Find the entity client-side and update its imageId field
                class_310 mc = class_310.method_1551();
                // If field_1687 is null, the sync is dropped and nothing retries it.
                if (mc.field_1687 == null) return;
                // This is a linear scan that stops at the first matching frame. If no entity
                // matches, the new image id is lost.
                for (class_1297 e : mc.field_1687.method_18112()) {
                    // The instanceof check comes first, so entities of other types with the same
                    // id are skipped.
                    if (e instanceof ImageFrameEntity frame && frame.method_5667().equals(frameEntityId)) {
                        frame.setImageUUID(imageId);
                        break;
                    }
                }
            });
        });
    }

    /**
     * Sends a packet from the client to the server.
     * Call this from client-side GUI code.
     */
    public static void sendToServer(class_8710 payload) {
        ClientPlayNetworking.send(payload);
    }
}
