// Stand-in for Minecraft (not the game's code): the sounds the mod plays.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_12014_ = new SoundEvent();
    public static final SoundEvent f_12015_ = new SoundEvent();
}
