package com.galdavio.etherimagen.server;

import com.galdavio.etherimagen.EtherImagen;
import com.galdavio.etherimagen.entities.ImageFrameEntity;
import com.galdavio.etherimagen.net.NetworkHandler;
import com.galdavio.etherimagen.net.packets.ImageDataS2CPacket;
import com.galdavio.etherimagen.net.packets.SyncFrameImageS2CPacket;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import javax.imageio.ImageIO;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.PacketDistributor;

/**
 * Server-side image manager.
 * Accumulates chunked uploads, decodes + resizes/re-compresses in Java,
 * saves PNG to {world}/etherimage/, and broadcasts the result to all clients.
 */
public class ImageStorage {

    public static final ImageStorage INSTANCE = new ImageStorage();

    // Limits for stored images: longest side in pixels and encoded PNG size in bytes
    private static final int MAX_DIM = 1024;
    private static final int MAX_BYTES = 800_000;

    // Accumulation buffers, one upload per player: playerUUID -> byte array
    private final Map<UUID, byte[]> buffers = new HashMap<>();

    // Saved image registry: imageUUID -> saved PNG path
    private final Map<UUID, Path> savedImages = new HashMap<>();

    private Path worldImagesDir;

    private ImageStorage() {}

    public void setWorldDir(Path levelFolder) {
        this.worldImagesDir = levelFolder.resolve("etherimage");
        // Cleared so ids from a previously loaded world no longer resolve.
        savedImages.clear();
        worldImagesDir.toFile().mkdirs();
        loadExistingImages();
    }

    /** Called when a client upload chunk arrives. */
    public void receiveChunk(ServerPlayer sender, UUID frameId, int offset, int totalLength, byte[] chunk) {
        byte[] buffer = buffers.computeIfAbsent(sender.m_20148_(), k -> new byte[totalLength]);
        // A different totalLength starts a fresh buffer, dropping bytes gathered for the earlier
        // upload.
        if (buffer.length != totalLength) {
            buffer = new byte[totalLength];
            buffers.put(sender.m_20148_(), buffer);
        }
        System.arraycopy(chunk, 0, buffer, offset, chunk.length);

        // Check if complete
        if (offset + chunk.length >= totalLength) {
            // Removed before processing, so the sender's next upload starts clean even if decoding
            // fails.
            buffers.remove(sender.m_20148_());
            processComplete(sender, frameId, buffer);
        }
    }

    private void processComplete(ServerPlayer sender, UUID frameId, byte[] rawData) {
        try {
            // Decode
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(rawData));
            if (img == null) throw new IOException("Could not decode image");

            // Resize if larger than MAX_DIM
            img = resizeIfNeeded(img, MAX_DIM);

            // Write as PNG
            byte[] pngBytes = toPng(img);

            // If still too large, shrink the dimensions and re-encode
            int tries = 0;
            // At most six extra passes, each shrinking the longer side to 80%; after that the PNG
            // is kept even if it is still over MAX_BYTES. Example: 1024x768 becomes 819x614, then
            // 655x491.
            while (pngBytes.length > MAX_BYTES && tries++ < 6) {
                // Reduce size and re-encode
                int nw = (int)(img.getWidth() * 0.8);
                int nh = (int)(img.getHeight() * 0.8);
                // Only the longer side is passed, so the aspect ratio is kept; the logged nw/nh
                // can differ by a pixel from the real size.
                img = resizeIfNeeded(img, Math.max(nw, nh));
                pngBytes = toPng(img);
                EtherImagen.LOGGER.debug("Re-compressed to {}x{} = {} bytes", nw, nh, pngBytes.length);
            }

            // Each upload gets a new file, even for identical bytes.
            UUID imageId = UUID.randomUUID();

            // Save to world folder
            if (worldImagesDir != null) {
                Path file = worldImagesDir.resolve(imageId + ".png");
                Files.write(file, pngBytes);
                savedImages.put(imageId, file);
            }

            // Assign to frame entity
            if (sender.m_9236_() instanceof ServerLevel sl) {
                Entity entity = sl.m_8791_(frameId);
                if (entity instanceof ImageFrameEntity frame) {
                    frame.setImageUUID(imageId);
                }
            }

            // Broadcast to all clients
            NetworkHandler.CHANNEL.send(
                PacketDistributor.ALL.noArg(),
                new SyncFrameImageS2CPacket(frameId, imageId)
            );

            // Also send the PNG bytes so clients can cache immediately
            NetworkHandler.CHANNEL.send(
                PacketDistributor.ALL.noArg(),
                new ImageDataS2CPacket(frameId, imageId, pngBytes)
            );

            EtherImagen.LOGGER.info("Image {} saved as PNG ({} bytes) for frame {}", imageId, pngBytes.length, frameId);

        } catch (IOException e) {
            // On failure the frame keeps its old image and no packet is sent.
            EtherImagen.LOGGER.error("Failed to process upload for frame {}: {}", frameId, e.getMessage());
        }
    }

    /** Load previously saved images from disk when the world directory is set. */
    private void loadExistingImages() {
        if (worldImagesDir == null) return;
        // Files ending in .jpg are registered too, and their bytes are served unchanged.
        File[] files = worldImagesDir.toFile().listFiles(f -> f.getName().endsWith(".png") || f.getName().endsWith(".jpg"));
        if (files == null) return;
        for (File f : files) {
            try {
                // filename is uuid.ext
                String name = f.getName().replaceAll("\\.(png|jpg)$", "");
                UUID id = UUID.fromString(name);
                savedImages.put(id, f.toPath());
            } catch (IllegalArgumentException ignored) {}
        }
        EtherImagen.LOGGER.info("Loaded {} cached images from disk.", savedImages.size());
    }

    /** Returns the raw PNG bytes for an image UUID, or empty if not found. */
    public Optional<byte[]> getImageBytes(UUID imageId) {
        Path p = savedImages.get(imageId);
        if (p == null || !p.toFile().exists()) return Optional.empty();
        try {
            return Optional.of(Files.readAllBytes(p));
        } catch (IOException e) {
            return Optional.empty();
        }
    }

    // --- Utility ---

    private static BufferedImage resizeIfNeeded(BufferedImage src, int maxDim) {
        int w = src.getWidth(), h = src.getHeight();
        int nw, nh;
        // Images within the limit are still redrawn, so the result is always a new ARGB or RGB
        // image.
        if (w <= maxDim && h <= maxDim) {
            nw = w; nh = h;
        } else {
            // Example: 2000x1000 with maxDim 1024 gives 1024x512; a 5000x1 strip would round its
            // height to 0, so it is kept at 1.
            float ratio = (float) w / h;
            if (w >= h) { nw = maxDim; nh = Math.max(1, (int)(maxDim / ratio)); }
            else        { nh = maxDim; nw = Math.max(1, (int)(maxDim * ratio)); }
        }
        BufferedImage out = new BufferedImage(nw, nh, src.getColorModel().hasAlpha() ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        // Transparent background so Alpha is preserved (avoid black fill)
        g.setComposite(AlphaComposite.Clear);
        g.fillRect(0, 0, nw, nh);
        g.setComposite(AlphaComposite.SrcOver);

        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.drawImage(src, 0, 0, nw, nh, null);
        g.dispose();
        return out;
    }

    private static byte[] toPng(BufferedImage img) throws IOException {
        var baos = new ByteArrayOutputStream();
        ImageIO.write(img, "png", baos);
        return baos.toByteArray();
    }
}
