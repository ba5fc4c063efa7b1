// Stand-in for Minecraft (not the game's code): this process's one client. It plays as a player of the integrated
// server (the same object: single-player), shows a screen and keeps textures.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {

    /** The size of the scaled game window that screens are laid out in. */
    public static final int GUI_WIDTH = 320, GUI_HEIGHT = 240;
    private static final Minecraft INSTANCE = new Minecraft();

    public ClientLevel f_91073_;
    public ServerPlayer player;
    public Screen screen;
    public final Font f_91062_ = new Font();
    private final TextureManager textureManager = new TextureManager();

    public static Minecraft m_91087_() { return INSTANCE; }

    public void m_91152_(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(GUI_WIDTH, GUI_HEIGHT);
    }

    public TextureManager m_91097_() { return textureManager; }

    /** The caller's thread stands for the render thread. */
    public void m_18707_(Runnable task) { task.run(); }
}
