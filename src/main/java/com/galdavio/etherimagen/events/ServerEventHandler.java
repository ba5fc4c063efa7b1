/*
 * Listens for two server-side events. When a level loads, only the overworld's load passes its
 * save directory to image storage. When a player logs in, every image frame entity in every server
 * level is visited, and each one with an image id whose bytes are found in storage is sent to that
 * player alone as an image data packet. Frames without an id or without stored bytes are skipped
 * silently by the two ifPresent calls.
 */
package com.galdavio.etherimagen.events;

import com.galdavio.etherimagen.EtherImagen;
import com.galdavio.etherimagen.net.NetworkHandler;
import com.galdavio.etherimagen.net.packets.ImageDataS2CPacket;
import com.galdavio.etherimagen.server.ImageStorage;

import java.nio.file.Path;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

// ---------------------------------------------------------------------------
//  Server-side event handler
// ---------------------------------------------------------------------------

/**
 * Responsibilities:
 * <ul>
 *   <li>Sets up {@link ImageStorage} when the overworld loads.</li>
 *   <li>Pushes all in-world image frames to a player the moment they join.</li>
 * </ul>
 */
@Mod.EventBusSubscriber(modid = EtherImagen.MODID)
public class ServerEventHandler {

    // ----------------------------------------------------------------
    //  Initialise storage path on world load
    // ----------------------------------------------------------------
    @SubscribeEvent
    public static void onWorldLoad(LevelEvent.Load event) {
        // Client-side level loads end here; only a ServerLevel gets through.
        if (!(event.getLevel() instanceof ServerLevel sl)) return;
        // Only set up once per server — use overworld as anchor
        if (!sl.m_46472_().equals(Level.f_46428_)) return;

        // Resolved through the level's server rather than the level, so the directory does not
        // depend on which dimension triggered the load.
        Path saveDir = sl.m_7654_().m_129843_(LevelResource.f_78182_);
        ImageStorage.INSTANCE.setWorldDir(saveDir);
    }

    // ----------------------------------------------------------------
    //  Sync all frames to a joining player
    // ----------------------------------------------------------------
    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Any logged-in entity that is not a ServerPlayer ends here, and nothing is sent.
        if (!(event.getEntity() instanceof ServerPlayer sp)) return;

        // Iterate all levels (there may be multiple dimensions)
        sp.m_20194_().m_129785_().forEach(sl ->
                sl.m_143280_(
                        EtherImagen.IMAGE_FRAME_ENTITY.get(),
                        e -> true
                ).forEach(frame ->
                        frame.getImageUUID().ifPresent(imgId ->
                                ImageStorage.INSTANCE.getImageBytes(imgId).ifPresent(data -> {
                                    // Each send has its own try, so a failure for one frame is
                                    // logged and the loop goes on with the remaining frames.
                                    try {
                                        // The packet carries the frame entity's id from m_20148_,
                                        // the image id and the stored bytes; the PLAYER target
                                        // limits delivery to the joining player.
                                        NetworkHandler.CHANNEL.send(
                                                PacketDistributor.PLAYER.with(() -> sp),
                                                new ImageDataS2CPacket(frame.m_20148_(), imgId, data)
                                        );
                                    } catch (Exception ex) {
                                        // Only the exception message is logged, not the stack
                                        // trace.
                                        EtherImagen.LOGGER.error(
                                                "Failed to send image on login: {}", ex.getMessage());
                                    }
                                })
                        )
                )
        );
    }
}
