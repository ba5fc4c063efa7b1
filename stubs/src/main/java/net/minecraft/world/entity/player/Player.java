// Stand-in for Minecraft (not the game's code): a player. Its game profile is stood for by its id.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class Player extends Entity {

    private final String name;
    private final Abilities abilities = new Abilities();
    private boolean shiftKeyDown;
    /** What the player has been shown. */
    public final List<Component> messages = new ArrayList<>();

    public Player(Level level, String name) {
        super(null, level);
        this.name = name;
    }

    public Abilities m_150110_() { return abilities; }

    public UUID m_36316_() { return m_20148_(); }

    public Component m_7755_() { return Component.m_237113_(name); }

    public boolean m_6144_() { return shiftKeyDown; }

    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }

    public void m_5661_(Component message, boolean actionBar) { messages.add(message); }
}
