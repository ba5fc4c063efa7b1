/*
 * Checks what loading the mod registers and tests the etherimage requireop command. The first test
 * reads the registries, network channel, creative tab map and renderer providers filled during
 * load. The second runs the command through the server's dispatcher at permission levels 2 and 1,
 * recording each reply through the source's callback.
 */
package com.galdavio.etherimagen;

import com.galdavio.etherimagen.config.EtherConfig;
import com.galdavio.etherimagen.entities.ImageFrameEntity;
import com.galdavio.etherimagen.entities.ImageFrameRenderer;
import com.galdavio.etherimagen.items.ImageFrameItem;
import com.galdavio.etherimagen.net.NetworkHandler;
import com.galdavio.etherimagen.net.packets.ImageDataS2CPacket;
import com.galdavio.etherimagen.net.packets.OpenFrameGuiPacket;
import com.galdavio.etherimagen.net.packets.OpenFrameGuiS2CPacket;
import com.galdavio.etherimagen.net.packets.PartialImageC2SPacket;
import com.galdavio.etherimagen.net.packets.ResizeFrameC2SPacket;
import com.galdavio.etherimagen.net.packets.SyncFrameImageS2CPacket;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class LoadAndCommandTest extends HostFixture {

    private static final ResourceLocation IMAGE_FRAME = new ResourceLocation("etherimage", "image_frame");

    @Test
    void loadingRegistersConfigItemEntityChannelTabCommandAndRenderer() {
        // The mod's first config is a SERVER config whose spec holds the op-only value under
        // permissions.require_op_to_interact. The false read here is the value the fixture sets
        // before each test.
        ModConfig config = ModLoadingContext.get().configs.get(0);
        assertEquals(ModConfig.Type.SERVER, config.type());
        assertSame(EtherConfig.REQUIRE_OP_TO_INTERACT, config.spec().values.get("permissions.require_op_to_interact"));
        assertFalse(EtherConfig.REQUIRE_OP_TO_INTERACT.get());

        assertInstanceOf(ImageFrameItem.class, ForgeRegistries.ITEMS.getValue(IMAGE_FRAME));
        assertSame(EtherImagen.IMAGE_FRAME_ITEM.get(), ForgeRegistries.ITEMS.getValue(IMAGE_FRAME));
        // The item and the entity type share the id etherimage:image_frame, and the entity type
        // creates an ImageFrameEntity in the overworld.
        assertInstanceOf(ImageFrameEntity.class,
                ForgeRegistries.ENTITY_TYPES.getValue(IMAGE_FRAME).m_20615_(server.overworld()));

        assertEquals(new ResourceLocation("etherimage", "main"), NetworkHandler.CHANNEL.name);
        // Set equality requires exactly these six message classes on the channel, no more and no
        // fewer.
        assertEquals(Set.of(PartialImageC2SPacket.class, ImageDataS2CPacket.class, ResizeFrameC2SPacket.class,
                        OpenFrameGuiPacket.class, OpenFrameGuiS2CPacket.class, SyncFrameImageS2CPacket.class),
                NetworkHandler.CHANNEL.messages.keySet());

        assertEquals(List.of(EtherImagen.IMAGE_FRAME_ITEM.get()), ModLoader.CREATIVE_TABS.get(CreativeModeTabs.f_256869_));
        // A level 4 source may run the query form with no value, which returns 1; its callback
        // throws the reply away.
        assertEquals(1, server.commands.dispatcher.execute("etherimage requireop", new CommandSourceStack(4, c -> { })));
        assertInstanceOf(ImageFrameRenderer.class, EntityRenderers.PROVIDERS.get(EtherImagen.IMAGE_FRAME_ENTITY.get())
                .create(new EntityRendererProvider.Context()));
    }

    @Test
    void requireOpReportsAndSetsTheSettingForPermissionLevelTwoOnly() {
        List<String> replies = new ArrayList<>();
        CommandSourceStack admin = new CommandSourceStack(2, c -> replies.add(c.getString()));
        server.commands.dispatcher.execute("etherimage requireop true", admin);
        assertTrue(EtherConfig.REQUIRE_OP_TO_INTERACT.get());
        server.commands.dispatcher.execute("etherimage requireop", admin);
        server.commands.dispatcher.execute("etherimage requireop false", admin);
        assertFalse(EtherConfig.REQUIRE_OP_TO_INTERACT.get());
        // Each form, whether it sets or queries, replies with the current value, so the query
        // after setting true repeats true.
        assertEquals(List.of("[EtherImagen] require_op_to_interact = true", "[EtherImagen] require_op_to_interact = true",
                "[EtherImagen] require_op_to_interact = false"), replies);

        CommandSourceStack player = new CommandSourceStack(1, c -> replies.add(c.getString()));
        // At level 1 the dispatcher throws IllegalArgumentException. Neither the setting nor the
        // replies change, so the reply count stays at 3.
        assertThrows(IllegalArgumentException.class, () -> server.commands.dispatcher.execute("etherimage requireop true", player));
        assertFalse(EtherConfig.REQUIRE_OP_TO_INTERACT.get());
        assertEquals(3, replies.size());
    }
}
