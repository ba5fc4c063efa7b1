// Stand-in for Minecraft (not the game's code): an item.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;

public class Item {

    public Item(Properties properties) { }

    public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; }

    /** The stand-in keeps no stack limits. */
    public static class Properties {
        public Properties m_41487_(int maxStackSize) { return this; }
    }
}
