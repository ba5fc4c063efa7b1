package com.galdavio.etherimagen.client;

import com.galdavio.etherimagen.EtherImagen;
import com.galdavio.etherimagen.entities.ImageFrameRenderer;
import com.galdavio.etherimagen.net.ClientPacketHandler;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;

@Environment(EnvType.CLIENT)
public class EtherImagenClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Register Entity Renderer
        EntityRendererRegistry.register(EtherImagen.IMAGE_FRAME_ENTITY, ImageFrameRenderer::new);

        // Register client-side packet handlers
        ClientPacketHandler.register();
    }
}
