// Stand-in for Minecraft (not the game's code): the client's side of the game protocol.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener { }
