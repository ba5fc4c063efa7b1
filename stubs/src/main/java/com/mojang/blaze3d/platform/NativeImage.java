// Stand-in for Minecraft (not the game's code): an image in memory, pixels packed as ABGR.
package com.mojang.blaze3d.platform;

public class NativeImage {

    private final int width, height;
    private final int[] pixels;

    public NativeImage(Format format, int width, int height, boolean zeroed) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    public void m_84988_(int x, int y, int abgr) { pixels[y * width + x] = abgr; }

    public int getPixelRGBA(int x, int y) { return pixels[y * width + x]; }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    public enum Format { RGBA }
}
