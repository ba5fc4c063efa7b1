/*
 * Hooks into the mod event bus on the client distribution only; when renderer registration fires,
 * it pairs the image frame entity type with ImageFrameRenderer, whose constructor reference serves
 * as the renderer factory.
 */
package com.galdavio.etherimagen.client;

import com.galdavio.etherimagen.EtherImagen;
import com.galdavio.etherimagen.entities.ImageFrameRenderer;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = EtherImagen.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class EtherImagenClient {
    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Register Entity Renderer
        event.registerEntityRenderer(EtherImagen.IMAGE_FRAME_ENTITY.get(), ImageFrameRenderer::new);
    }
}
