// Stand-in for Minecraft (not the game's code): some of one item.
package net.minecraft.world.item;

public class ItemStack {

    private final Item item;
    private int count;

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public void m_41774_(int amount) { count -= amount; }

    public Item getItem() { return item; }

    public int getCount() { return count; }
}
