// Stand-in for Minecraft (not the game's code): a sound; the stand-in plays none.
package net.minecraft.sounds;

public class SoundEvent { }
