// Stand-in for Minecraft (not the game's code): a player's hands.
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND, OFF_HAND }
