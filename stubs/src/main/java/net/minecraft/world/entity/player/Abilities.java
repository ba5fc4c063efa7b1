// Stand-in for Minecraft (not the game's code): what a player's game mode allows; f_35937_ is creative building.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35937_;
}
