/*
 * Wraps a single frame UUID, which CODEC converts to and from string form with UUID::toString and
 * UUID::fromString. The client receiver passes it to ClientGuiHandler.openFrameGui on the client
 * thread. TYPE, keyed by NetworkHandler.OPEN_FRAME_GUI_S2C_ID, is what method_56479 returns.
 */
package com.galdavio.etherimagen.net.payloads;

import com.galdavio.etherimagen.net.NetworkHandler;

import java.util.UUID;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * S2C: Server tells the client to open the frame configuration GUI.
 */
public record OpenFrameGuiPayload(UUID frameEntityId) implements class_8710 {

    public static final class_8710.class_9154<OpenFrameGuiPayload> TYPE =
            new class_8710.class_9154<>(NetworkHandler.OPEN_FRAME_GUI_S2C_ID);

    public static final class_9139<class_9129, OpenFrameGuiPayload> CODEC =
            class_9139.method_56434(
                    class_9135.field_48554.method_56432(UUID::fromString, UUID::toString), OpenFrameGuiPayload::frameEntityId,
                    OpenFrameGuiPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
