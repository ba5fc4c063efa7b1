/*
 * Carries a frame UUID, an image UUID and raw image bytes as one record. Its CODEC writes the
 * fields in declaration order and rebuilds the record through the canonical constructor, and
 * method_56479 returns TYPE, keyed by NetworkHandler.IMAGE_DATA_S2C_ID. The client receiver reads
 * imageId and data but not frameEntityId.
 */
package com.galdavio.etherimagen.net.payloads;

import com.galdavio.etherimagen.net.NetworkHandler;

import java.util.UUID;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * S2C: Server sends image bytes to a client that needs the texture.
 */
public record ImageDataPayload(UUID frameEntityId, UUID imageId, byte[] data)
        implements class_8710 {

    public static final class_8710.class_9154<ImageDataPayload> TYPE =
            new class_8710.class_9154<>(NetworkHandler.IMAGE_DATA_S2C_ID);

    // UUIDs are sent as strings
    public static final class_9139<class_9129, ImageDataPayload> CODEC =
            class_9139.method_56436(
                    class_9135.field_48554.method_56432(UUID::fromString, UUID::toString), ImageDataPayload::frameEntityId,
                    class_9135.field_48554.method_56432(UUID::fromString, UUID::toString), ImageDataPayload::imageId,
                    class_9135.field_48987, ImageDataPayload::data,
                    ImageDataPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
