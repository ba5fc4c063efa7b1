// Stand-in for Minecraft (not the game's code): sound categories.
package net.minecraft.sounds;

public enum SoundSource { BLOCKS }
