// Stand-in for Minecraft (not the game's code): where a widget's narration goes; the stand-in narrates nothing.
package net.minecraft.client.gui.narration;

import net.minecraft.network.chat.Component;

public interface NarrationElementOutput {
    void m_169146_(NarratedElementType type, Component text);
}
