// Stand-in for Minecraft (not the game's code): the game's text font, drawn with an AWT font.
package net.minecraft.client.gui;

public class Font {
    public final java.awt.Font awt = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 9);
}
