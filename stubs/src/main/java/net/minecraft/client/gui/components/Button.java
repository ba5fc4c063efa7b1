// Stand-in for Minecraft (not the game's code): a push button.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {

    private final OnPress onPress;

    private Button(int x, int y, int width, int height, Component message, OnPress onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public static Builder m_253074_(Component message, OnPress onPress) { return new Builder(message, onPress); }

    /**
     * Only mouse clicks press the button here: Enter or Space on a focused button does nothing,
     * unlike Minecraft, where they press it.
     */
    @Override
    public boolean m_6375_(double mx, double my, int button) {
        if (!super.m_6375_(mx, my, button)) return false;
        onPress.onPress(this);
        return true;
    }

    @Override
    protected void m_87963_(GuiGraphics g, int mx, int my, float partial) {
        int x = m_252754_(), y = m_252907_();
        g.m_280509_(x, y, x + m_5711_(), y + m_93694_(), m_274382_() ? 0xFF7A7AAA : 0xFF5A5A6A);
        g.m_280509_(x + 1, y + 1, x + m_5711_() - 1, y + m_93694_() - 1, 0xFF3A3A4A);
        g.m_280653_(Minecraft.m_91087_().f_91062_, getMessage(), x + m_5711_() / 2, y + (m_93694_() - 9) / 2, 0xFFFFFFFF);
    }

    @Override
    protected void m_168797_(NarrationElementOutput out) { out.m_169146_(NarratedElementType.TITLE, getMessage()); }

    @FunctionalInterface
    public interface OnPress {
        void onPress(Button button);
    }

    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        /**
         * Size defaults to 0 by 0 here, where Minecraft's builder defaults to 150 by 20.
         */
        private int x, y, width, height;

        private Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder m_252987_(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public Button m_253136_() { return new Button(x, y, width, height, message, onPress); }
    }
}
