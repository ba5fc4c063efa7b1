// Stand-in for Minecraft (not the game's code): how entity quads are drawn: a texture, translucent or not.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public record RenderType(ResourceLocation texture, boolean translucent) {

    public static RenderType m_110473_(ResourceLocation texture) { return new RenderType(texture, true); }

    public static RenderType m_110452_(ResourceLocation texture) { return new RenderType(texture, false); }
}
