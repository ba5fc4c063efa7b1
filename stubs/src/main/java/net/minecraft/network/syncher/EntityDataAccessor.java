// Stand-in for Minecraft (not the game's code): the key of one synched entity value.
package net.minecraft.network.syncher;

public final class EntityDataAccessor<T> { }
