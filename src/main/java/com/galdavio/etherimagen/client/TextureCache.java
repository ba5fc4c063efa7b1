/*
 * Client-side store that decodes image bytes into dynamic textures and registers them with the
 * texture manager. Per image UUID it remembers the resulting location and whether the image has
 * alpha. registerImage must run for an id before getTexture, isTranslucent or has report anything
 * for it. An IOException while decoding is logged and adds nothing for that id.
 */
package com.galdavio.etherimagen.client;

import com.galdavio.etherimagen.EtherImagen;
import com.mojang.blaze3d.platform.NativeImage;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;
import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class TextureCache {

    public static final TextureCache INSTANCE = new TextureCache();
    /**
     * Both maps are keyed by image UUID; registering the same id again overwrites its entries.
     */
    private final Map<UUID, ResourceLocation> rlCache = new HashMap<>();
    private final Map<UUID, Boolean>          hasAlpha  = new HashMap<>();

    private TextureCache() {}

    public void registerImage(UUID imageId, byte[] pngBytes) {
        try {
            BufferedImage buf = ImageIO.read(new ByteArrayInputStream(pngBytes));
            // ImageIO.read returns null when no reader recognises the bytes, so that case is
            // turned into an IOException to reach the logging path below.
            if (buf == null) throw new IOException("Could not decode image for " + imageId);

            boolean alpha = buf.getColorModel().hasAlpha();
            hasAlpha.put(imageId, alpha);

            NativeImage ni = toNative(buf, alpha);
            // The location is frame/<uuid> under the mod namespace, so each image id maps to one
            // texture slot.
            ResourceLocation rl = new ResourceLocation(EtherImagen.MODID, "frame/" + imageId);
            Minecraft.m_91087_().m_91097_().m_118495_(rl, new DynamicTexture(ni));
            rlCache.put(imageId, rl);
            EtherImagen.LOGGER.debug("Registered texture {} ({}×{}, alpha={})",
                    imageId, buf.getWidth(), buf.getHeight(), alpha);
        } catch (IOException e) {
            EtherImagen.LOGGER.error("Failed to register texture {}: {}", imageId, e.getMessage());
        }
    }

    @Nullable public ResourceLocation getTexture(UUID id) { return rlCache.get(id); }
    /**
     * An id never registered, or whose decode failed, counts as opaque because the lookup returns
     * null.
     */
    public boolean isTranslucent(UUID id) { return Boolean.TRUE.equals(hasAlpha.get(id)); }
    public boolean has(UUID id) { return rlCache.containsKey(id); }

    private static NativeImage toNative(BufferedImage src, boolean keepAlpha) {
        int w = src.getWidth(), h = src.getHeight();
        NativeImage ni = new NativeImage(NativeImage.Format.RGBA, w, h, false);
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                int argb = src.getRGB(x, y);
                // Example: argb 0x80FF4020 gives a=0x80, r=0xFF, g=0x40, b=0x20, repacked below as
                // 0x802040FF.
                int a = (argb >>> 24) & 0xFF;
                int r = (argb >>> 16) & 0xFF;
                int g = (argb >>> 8)  & 0xFF;
                int b =  argb         & 0xFF;
                // When the colour model has no alpha, every pixel is written with alpha 0xFF
                // whatever getRGB returned.
                if (!keepAlpha) a = 0xFF;
                // NativeImage takes pixels packed as ABGR
                ni.m_84988_(x, y, (a << 24) | (b << 16) | (g << 8) | r);
            }
        }
        return ni;
    }
}
