/*
 * Draws a horizontal track with a fill and an 8-pixel thumb. It turns mouse presses, drags and
 * left/right arrow keys into whole numbers clamped to [min, max]. It stores no value of its own:
 * each frame it reads currentValue, and it passes a new value to onChange only when that value
 * differs from what the supplier returns. So the owner must update the supplier's source for the
 * slider to move. The dragging flag set on a press inside the widget and cleared on any release
 * links the mouse handlers.
 */
package com.galdavio.etherimagen.gui;

import java.util.function.Consumer;
import java.util.function.IntSupplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * A horizontal drag-slider for editing one dimension of the frame.
 *
 * <p>The shown value is always read from {@link #currentValue}; whenever the
 * user moves the slider to a different integer, {@link #onChange} receives
 * the new value.
 */
@OnlyIn(Dist.CLIENT)
public class FrameSizeSlider extends AbstractWidget {

    /**
     * Inclusive bounds; the fill computation divides by max - min, so max is expected to be
     * greater than min.
     */
    private final int    min;
    private final int    max;
    private final String label;
    private final Consumer<Integer> onChange;
    private final IntSupplier currentValue;

    /**
     * True from a press inside the widget until the next release anywhere.
     */
    private boolean dragging = false;

    public FrameSizeSlider(int x, int y, int width, int height,
                           String label, int min, int max,
                           IntSupplier currentValue,
                           Consumer<Integer> onChange) {
        super(x, y, width, height, Component.m_237119_());
        this.label        = label;
        this.min          = min;
        this.max          = max;
        this.currentValue = currentValue;
        this.onChange     = onChange;
    }

    @Override
    public void m_87963_(GuiGraphics g, int mx, int my, float partial) {
        int bx = m_252754_(), by = m_252907_(), bw = m_5711_(), bh = m_93694_();
        int val = currentValue.getAsInt();

        // Track background
        g.m_280509_(bx, by + bh / 2 - 2, bx + bw, by + bh / 2 + 2, 0xFF444444);
        g.m_280509_(bx + 1, by + bh / 2 - 1, bx + bw - 1, by + bh / 2 + 1, 0xFF222222);

        // Filled portion
        int filledW = (int) ((float)(val - min) / (max - min) * bw);
        // The fill width scales val linearly across bw; with min 1, max 9, bw 180 and val 5, it is
        // 4/8 * 180 = 90 pixels.
        g.m_280509_(bx, by + bh / 2 - 2, bx + filledW, by + bh / 2 + 2, 0xFF5588FF);

        // Thumb
        int thumbX = bx + filledW - 4;
        // The thumb is centred on the fill's end, then clamped to stay inside the track; at val =
        // min the raw thumbX is bx - 4, clamped to bx.
        thumbX = Math.max(bx, Math.min(bx + bw - 8, thumbX));
        // Stays highlighted while dragging even if the pointer leaves the widget.
        boolean hov = m_274382_() || dragging;
        g.m_280509_(thumbX, by, thumbX + 8, by + bh, hov ? 0xFFCCDDFF : 0xFFAAAACC);
        g.m_280509_(thumbX + 1, by + 1, thumbX + 7, by + bh - 1, hov ? 0xFFEEEEFF : 0xFF8888AA);

        // Label + current value
        String text = label + ": " + val;
        // The label and value are centred horizontally, 11 pixels above the widget's top edge.
        g.m_280137_(Minecraft.m_91087_().f_91062_, text,
                bx + bw / 2, by - 11, 0xFFFFFFFF);
    }

    // -----------------------------------------------------------------------

    @Override
    public boolean m_6375_(double mx, double my, int btn) {
        // Returns false at once when either flag is false, leaving the click unhandled by this
        // widget.
        if (!f_93623_ || !f_93624_) return false;
        // A press inside the bounds starts a drag and immediately moves the value to the pointer
        // position.
        if (m_5953_(mx, my)) {
            dragging = true;
            applyMouse(mx);
            return true;
        }
        return false;
    }

    @Override
    public boolean m_7979_(double mx, double my, int btn, double dx, double dy) {
        // Only drags that began with a press on this widget are handled, whatever the button.
        if (dragging) { applyMouse(mx); return true; }
        return false;
    }

    @Override
    public boolean m_6348_(double mx, double my, int btn) {
        // Cleared on every release, wherever it happens and whatever the button.
        dragging = false;
        return super.m_6348_(mx, my, btn);
    }

    @Override
    public boolean m_7933_(int key, int scancode, int modifiers) {
        // Arrow keys do nothing unless m_93696_ returns true.
        if (!m_93696_()) return false;
        if (key == 263) { nudge(-1); return true; } // left arrow
        if (key == 262) { nudge( 1); return true; } // right arrow
        return false;
    }

    private void applyMouse(double mx) {
        // t is the pointer's fraction across the widget; with min 1, max 9, width 180 and the
        // pointer 100 pixels in, t ≈ 0.556 and 1 + 0.556 * 8 ≈ 5.44 rounds to 5.
        float t = (float)(mx - m_252754_()) / m_5711_();
        int newVal = Math.round(min + t * (max - min));
        // A pointer left or right of the widget gives t below 0 or above 1, and this clamp brings
        // the result back to min or max.
        newVal = Math.max(min, Math.min(max, newVal));
        // A drag that stays within one rounding step fires no callback.
        if (newVal != currentValue.getAsInt()) {
            onChange.accept(newVal);
        }
    }

    private void nudge(int delta) {
        // A nudge at either end clamps back to the current value, so no callback fires.
        int newVal = Math.max(min, Math.min(max, currentValue.getAsInt() + delta));
        if (newVal != currentValue.getAsInt()) {
            onChange.accept(newVal);
        }
    }

    @Override
    protected void m_168797_(NarrationElementOutput out) {
        // Narrates the label followed by the supplier's current value.
        out.m_169146_(NarratedElementType.TITLE,
                Component.m_237113_(label + " " + currentValue.getAsInt()));
    }
}
