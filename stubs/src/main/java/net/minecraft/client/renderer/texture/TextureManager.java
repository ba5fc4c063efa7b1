// Stand-in for Minecraft (not the game's code): the client's textures by id.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class TextureManager {

    private final Map<ResourceLocation, DynamicTexture> textures = new HashMap<>();

    public void m_118495_(ResourceLocation id, DynamicTexture texture) { textures.put(id, texture); }

    public DynamicTexture getTexture(ResourceLocation id) { return textures.get(id); }
}
