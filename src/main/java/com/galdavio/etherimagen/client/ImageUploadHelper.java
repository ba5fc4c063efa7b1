/*
 * Reads a picture file whole and sends it to the server as PartialImageC2SPacket messages, each
 * with the frame's entity id, its slice's byte offset, the file's total length and at most
 * CHUNK_SIZE bytes.
 */
package com.galdavio.etherimagen.client;

import com.galdavio.etherimagen.EtherImagen;
import com.galdavio.etherimagen.net.NetworkHandler;
import com.galdavio.etherimagen.net.packets.PartialImageC2SPacket;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.UUID;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Sends a picture file to the server for a frame, in ordered chunks.
 */
@OnlyIn(Dist.CLIENT)
public class ImageUploadHelper {

    // A client-to-server custom payload must stay under 32 KiB, packet fields included
    private static final int CHUNK_SIZE = 30_000;

    public static void uploadImage(UUID frameEntityId, File file) {
        try {
            byte[] data = Files.readAllBytes(file.toPath());
            // A 65,000-byte file goes as chunks at offsets 0, 30,000 and 60,000, the last 5,000
            // bytes long; an empty file sends nothing.
            for (int offset = 0; offset < data.length; offset += CHUNK_SIZE) {
                byte[] chunk = Arrays.copyOfRange(data, offset, Math.min(data.length, offset + CHUNK_SIZE));
                NetworkHandler.CHANNEL.sendToServer(
                        new PartialImageC2SPacket(frameEntityId, offset, data.length, chunk));
            }
        } catch (IOException e) {
            // The whole file is read before any send, so a read failure sends nothing and is only
            // logged.
            EtherImagen.LOGGER.error("Failed to upload image {}: {}", file, e.getMessage());
        }
    }
}
