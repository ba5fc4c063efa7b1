// Stand-in for Minecraft (not the game's code): the type of a synched entity value.
package net.minecraft.network.syncher;

public final class EntityDataSerializer<T> { }
