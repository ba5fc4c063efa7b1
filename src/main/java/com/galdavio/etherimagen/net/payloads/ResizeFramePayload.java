/*
 * Asks for a one-step resize of a frame. ServerPacketHandler.handleResizeFrame turns operation
 * into a delta of plus or minus one and calls resizeWidth or resizeHeight by axis, so values other
 * than 0 are never rejected. For example, axis 7 with operation 3 shrinks the height by one. CODEC
 * writes the UUID, then axis, then operation.
 */
package com.galdavio.etherimagen.net.payloads;

import com.galdavio.etherimagen.net.NetworkHandler;

import java.util.UUID;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * C2S: Client asks the server to resize a frame.
 * axis: 0 = width, otherwise height
 * operation: 0 = increase, otherwise decrease
 */
public record ResizeFramePayload(UUID frameEntityId, int axis, int operation)
        implements class_8710 {

    public static final class_8710.class_9154<ResizeFramePayload> TYPE =
            new class_8710.class_9154<>(NetworkHandler.RESIZE_FRAME_C2S_ID);

    public static final class_9139<class_9129, ResizeFramePayload> CODEC =
            class_9139.method_56436(
                    class_9135.field_48554.method_56432(UUID::fromString, UUID::toString), ResizeFramePayload::frameEntityId,
                    class_9135.field_48550, ResizeFramePayload::axis,
                    class_9135.field_48550, ResizeFramePayload::operation,
                    ResizeFramePayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
