// Stand-in for Minecraft (not the game's code): the overlay a vertex gets when none is wanted.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    public static final int f_118083_ = 10 << 16;
}
