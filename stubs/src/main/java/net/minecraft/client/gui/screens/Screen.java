// Stand-in for Minecraft (not the game's code): a screen of widgets. A click focuses the widget that takes it;
// drags, releases and keys go to the focused widget.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {

    protected final Component f_96539_;
    protected int f_96543_, f_96544_;
    protected Font f_96547_;
    public final List<AbstractWidget> widgets = new ArrayList<>();
    private AbstractWidget focused;

    protected Screen(Component title) { this.f_96539_ = title; }

    public Component getTitle() { return f_96539_; }

    public void init(int width, int height) {
        f_96543_ = width;
        f_96544_ = height;
        f_96547_ = Minecraft.m_91087_().f_91062_;
        widgets.clear();
        m_7856_();
    }

    protected void m_7856_() { }

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    public void m_88315_(GuiGraphics g, int mx, int my, float partial) {
        for (AbstractWidget widget : widgets) widget.m_88315_(g, mx, my, partial);
    }

    public void m_280273_(GuiGraphics g) { g.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010); }

    public void m_7379_() { Minecraft.m_91087_().m_91152_(null); }

    public boolean m_7043_() { return true; }

    public boolean m_6375_(double mx, double my, int button) {
        for (AbstractWidget widget : List.copyOf(widgets)) {
            if (!widget.m_6375_(mx, my, button)) continue;
            if (focused != null) focused.setFocused(false);
            focused = widget;
            widget.setFocused(true);
            return true;
        }
        return false;
    }

    public boolean m_7979_(double mx, double my, int button, double dx, double dy) {
        // Any button drags here; Minecraft forwards only left-button drags after a click.
        return focused != null && focused.m_7979_(mx, my, button, dx, dy);
    }

    public boolean m_6348_(double mx, double my, int button) { return focused != null && focused.m_6348_(mx, my, button); }

    /**
     * Escape and Tab do nothing here, unlike Minecraft, where Escape runs m_7379_ when m_7043_ is
     * true and Tab moves focus.
     */
    public boolean m_7933_(int key, int scancode, int modifiers) { return focused != null && focused.m_7933_(key, scancode, modifiers); }
}
