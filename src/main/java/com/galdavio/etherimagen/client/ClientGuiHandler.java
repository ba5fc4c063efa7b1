/*
 * Client-side lookup that opens the frame editing screen for the entity whose UUID matches the one
 * given, by scanning the entities of the current client level.
 */
package com.galdavio.etherimagen.client;

import com.galdavio.etherimagen.entities.ImageFrameEntity;
import com.galdavio.etherimagen.gui.ImageFrameScreen;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Client-only helper for opening GUI screens.
 */
@OnlyIn(Dist.CLIENT)
public class ClientGuiHandler {

    public static void openFrameGui(UUID frameEntityId) {
        Minecraft mc = Minecraft.m_91087_();
        // With no level loaded there is nothing to search, so the request is dropped silently.
        if (mc.f_91073_ == null) return;
        for (Entity e : mc.f_91073_.m_104735_()) {
            // Stops at the first match; if no frame with that UUID is present on the client, no
            // screen opens.
            if (e instanceof ImageFrameEntity frame && frame.m_20148_().equals(frameEntityId)) {
                mc.m_91152_(new ImageFrameScreen(frame));
                return;
            }
        }
    }
}
