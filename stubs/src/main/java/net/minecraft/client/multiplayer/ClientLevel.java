// Stand-in for Minecraft (not the game's code): the client's level; in single-player it shows the entities of the
// server level the player is in.
package net.minecraft.client.multiplayer;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {

    private final Level shown;

    public ClientLevel(Level shown) {
        super(true, shown.m_46472_());
        this.shown = shown;
    }

    public Iterable<Entity> m_104735_() { return shown.entities(); }
}
