/*
 * Holds one slice of an upload: the target frame UUID, where the slice starts, the full upload
 * length and the slice bytes. CODEC encodes the four fields in declaration order with method_56905
 * and rebuilds the record, and method_56479 returns TYPE. ServerPacketHandler.handlePartialImage
 * rejects a null chunk, negative values, or a slice that runs past totalLength.
 */
package com.galdavio.etherimagen.net.payloads;

import com.galdavio.etherimagen.net.NetworkHandler;

import java.util.UUID;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * C2S: Client uploads a chunk of an image file to the server.
 */
public record PartialImagePayload(
        UUID frameEntityId,
        int offset,
        int totalLength,
        byte[] chunk
) implements class_8710 {

    public static final class_8710.class_9154<PartialImagePayload> TYPE =
            new class_8710.class_9154<>(NetworkHandler.PARTIAL_IMAGE_C2S_ID);

    public static final class_9139<class_9129, PartialImagePayload> CODEC =
            class_9139.method_56905(
                    class_9135.field_48554.method_56432(UUID::fromString, UUID::toString), PartialImagePayload::frameEntityId,
                    class_9135.field_48550, PartialImagePayload::offset,
                    class_9135.field_48550, PartialImagePayload::totalLength,
                    class_9135.field_48987, PartialImagePayload::chunk,
                    PartialImagePayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
