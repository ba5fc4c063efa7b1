// Stand-in for Forge (not Forge's code): collects what one creative tab shows.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.Event;

/**
 * Unlike the Forge event, this stub offers no tab entries to sort.
 */
public class BuildCreativeModeTabContentsEvent extends Event {

    private final ResourceLocation tabKey;
    public final List<Item> items = new ArrayList<>();

    public BuildCreativeModeTabContentsEvent(ResourceLocation tabKey) { this.tabKey = tabKey; }

    public ResourceLocation getTabKey() { return tabKey; }

    public void m_246326_(Item item) { items.add(item); }
}
