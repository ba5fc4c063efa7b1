// Stand-in for Minecraft (not the game's code): entity categories.
package net.minecraft.world.entity;

public enum MobCategory { MISC }
