/*
 * Pairs a frame entity UUID with the UUID of the image it shows. CODEC writes frameEntityId then
 * imageId, each through UUID::toString, and reads them back with UUID::fromString. On receipt, the
 * client scans its current level for an ImageFrameEntity whose method_5667 equals frameEntityId
 * and calls setImageUUID, skipping the update when field_1687 is null.
 */
package com.galdavio.etherimagen.net.payloads;

import com.galdavio.etherimagen.net.NetworkHandler;

import java.util.UUID;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * S2C: Server tells clients which image UUID is displayed on a frame.
 */
public record SyncFrameImagePayload(UUID frameEntityId, UUID imageId)
        implements class_8710 {

    public static final class_8710.class_9154<SyncFrameImagePayload> TYPE =
            new class_8710.class_9154<>(NetworkHandler.SYNC_FRAME_IMAGE_S2C_ID);

    public static final class_9139<class_9129, SyncFrameImagePayload> CODEC =
            class_9139.method_56435(
                    class_9135.field_48554.method_56432(UUID::fromString, UUID::toString), SyncFrameImagePayload::frameEntityId,
                    class_9135.field_48554.method_56432(UUID::fromString, UUID::toString), SyncFrameImagePayload::imageId,
                    SyncFrameImagePayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
