// Stand-in for Minecraft (not the game's code): a rectangle on a screen that draws itself and takes input.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {

    private final int x, y, width, height;
    private final Component message;
    public boolean f_93623_ = true, f_93624_ = true;
    private boolean hovered, focused;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void m_88315_(GuiGraphics g, int mx, int my, float partial) {
        if (!f_93624_) return;
        // Hover here also needs the widget active, unlike Minecraft, which sets it from the mouse
        // position alone when rendering.
        hovered = m_5953_(mx, my);
        m_87963_(g, mx, my, partial);
    }

    protected abstract void m_87963_(GuiGraphics g, int mx, int my, float partial);

    protected abstract void m_168797_(NarrationElementOutput out);

    public Component getMessage() { return message; }

    public int m_252754_() { return x; }

    public int m_252907_() { return y; }

    public int m_5711_() { return width; }

    public int m_93694_() { return height; }

    public boolean m_274382_() { return hovered; }

    public boolean m_93696_() { return focused; }

    public void setFocused(boolean focused) { this.focused = focused; }

    public boolean m_5953_(double mx, double my) {
        return f_93623_ && f_93624_ && mx >= x && my >= y && mx < x + width && my < y + height;
    }

    /** True when the left button is pressed on it. */
    public boolean m_6375_(double mx, double my, int button) { return button == 0 && m_5953_(mx, my); }

    public boolean m_7979_(double mx, double my, int button, double dx, double dy) { return false; }

    public boolean m_6348_(double mx, double my, int button) { return false; }

    public boolean m_7933_(int key, int scancode, int modifiers) { return false; }
}
