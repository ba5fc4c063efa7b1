// Stand-in for Minecraft (not the game's code): a game packet.
package net.minecraft.network.protocol;

public interface Packet<T> { }
