// Stand-in for Minecraft (not the game's code): a player using an item on a block face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class UseOnContext {

    private final Player player;
    private final ItemStack stack;
    private final BlockPos pos;
    private final Direction face;

    public UseOnContext(Player player, ItemStack stack, BlockPos pos, Direction face) {
        this.player = player;
        this.stack = stack;
        this.pos = pos;
        this.face = face;
    }

    public Direction m_43719_() { return face; }

    public Player m_43723_() { return player; }

    /**
     * Taken from the player here, so a null player fails; Minecraft keeps the level separately.
     */
    public Level m_43725_() { return player.m_9236_(); }

    public BlockPos m_8083_() { return pos; }

    public ItemStack m_43722_() { return stack; }
}
