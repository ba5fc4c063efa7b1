// Stand-in for Minecraft (not the game's code): draws a screen into an image, so it can be saved and looked at.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import net.minecraft.network.chat.Component;

public class GuiGraphics {

    private final Graphics2D g;

    public GuiGraphics(BufferedImage target) {
        g = target.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        g.setColor(new Color(argb, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void m_280656_(int x1, int x2, int y, int argb) { m_280509_(Math.min(x1, x2), y, Math.max(x1, x2) + 1, y + 1, argb); }

    public void m_280315_(int x, int y1, int y2, int argb) { m_280509_(x, Math.min(y1, y2) + 1, x + 1, Math.max(y1, y2), argb); }

    public void m_280137_(Font font, String text, int centerX, int y, int argb) {
        g.setFont(font.awt);
        g.setColor(new Color(argb, true));
        // No drop shadow is drawn here, unlike Minecraft, whose centred string is drawn with one.
        g.drawString(text, centerX - g.getFontMetrics().stringWidth(text) / 2, y + g.getFontMetrics().getAscent());
    }

    public void m_280653_(Font font, Component text, int centerX, int y, int argb) { m_280137_(font, text.getString(), centerX, y, argb); }
}
