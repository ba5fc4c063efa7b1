// Stand-in for Minecraft (not the game's code): kinds of narrated text.
package net.minecraft.client.gui.narration;

public enum NarratedElementType { TITLE }
