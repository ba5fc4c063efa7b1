/*
 * Builds two small textures pixel by pixel and registers them with the client's texture manager
 * under EMPTY and BORDER: register gives a colour for each pixel through a lambda, and draw turns
 * each 0xRRGGBB colour into an opaque NativeImage pixel. A static flag makes register do its work
 * only on the first call.
 */
package com.galdavio.etherimagen.client;

import com.galdavio.etherimagen.EtherImagen;
import com.mojang.blaze3d.platform.NativeImage;

import java.util.function.IntBinaryOperator;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Textures drawn in code: the placeholder on a frame without a picture, and the frame's border.
 */
@OnlyIn(Dist.CLIENT)
public class ProceduralTextures {

    public static final ResourceLocation EMPTY  = new ResourceLocation(EtherImagen.MODID, "procedural/empty");
    public static final ResourceLocation BORDER = new ResourceLocation(EtherImagen.MODID, "procedural/border");

    private static boolean registered = false;

    public static void register() {
        if (registered) return;
        registered = true;
        TextureManager tm = Minecraft.m_91087_().m_91097_();
        // Grey checkerboard with a dark rim
        tm.m_118495_(EMPTY, new DynamicTexture(draw(64, (x, y) ->
                x < 2 || y < 2 || x > 61 || y > 61 ? 0x3A3A3A
                        : ((x / 8 + y / 8) % 2 == 0 ? 0x9A9A9A : 0x6E6E6E))));
        // Dark wood with a lighter edge
        tm.m_118495_(BORDER, new DynamicTexture(draw(16, (x, y) ->
                x == 0 || y == 0 || x == 15 || y == 15 ? 0x8A6440 : 0x5A3A22)));
    }

    private static NativeImage draw(int size, IntBinaryOperator rgbAt) {
        NativeImage ni = new NativeImage(NativeImage.Format.RGBA, size, size, false);
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                int rgb = rgbAt.applyAsInt(x, y);
                // NativeImage takes pixels packed as ABGR
                ni.m_84988_(x, y, 0xFF000000 | (rgb & 0xFF) << 16 | (rgb & 0xFF00) | (rgb >>> 16) & 0xFF);
            }
        }
        return ni;
    }
}
