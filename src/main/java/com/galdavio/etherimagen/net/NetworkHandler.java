/*
 * Builds the mod's single SimpleChannel and registers six packet types on it, each with its
 * encode, decode and handle methods. Message ids come from a static counter in call order. Both
 * sides must run register() with the same order. Reordering the calls or inserting one in the
 * middle shifts every later id.
 */
package com.galdavio.etherimagen.net;

import com.galdavio.etherimagen.EtherImagen;
import com.galdavio.etherimagen.net.packets.ImageDataS2CPacket;
import com.galdavio.etherimagen.net.packets.OpenFrameGuiPacket;
import com.galdavio.etherimagen.net.packets.OpenFrameGuiS2CPacket;
import com.galdavio.etherimagen.net.packets.PartialImageC2SPacket;
import com.galdavio.etherimagen.net.packets.ResizeFrameC2SPacket;
import com.galdavio.etherimagen.net.packets.SyncFrameImageS2CPacket;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler {

    /**
     * The channel reports this version, and both accept predicates use equals. A remote side is
     * accepted only when its version string matches exactly, so changing it makes the two sides
     * refuse each other until both use the new value.
     */
    private static final String PROTOCOL = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(EtherImagen.MODID, "main"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals
    );

    /**
     * This counter starts at 0 and advances once per registration, so the six packets below get
     * ids 0 through 5 in the order they appear.
     */
    private static int id = 0;

    public static void register() {
        CHANNEL.registerMessage(id++, PartialImageC2SPacket.class,
                PartialImageC2SPacket::encode, PartialImageC2SPacket::decode, PartialImageC2SPacket::handle);

        CHANNEL.registerMessage(id++, ImageDataS2CPacket.class,
                ImageDataS2CPacket::encode, ImageDataS2CPacket::decode, ImageDataS2CPacket::handle);

        CHANNEL.registerMessage(id++, ResizeFrameC2SPacket.class,
                ResizeFrameC2SPacket::encode, ResizeFrameC2SPacket::decode, ResizeFrameC2SPacket::handle);

        CHANNEL.registerMessage(id++, OpenFrameGuiPacket.class,
                OpenFrameGuiPacket::encode, OpenFrameGuiPacket::decode, OpenFrameGuiPacket::handle);

        CHANNEL.registerMessage(id++, OpenFrameGuiS2CPacket.class,
                OpenFrameGuiS2CPacket::encode, OpenFrameGuiS2CPacket::decode, OpenFrameGuiS2CPacket::handle);
                
        CHANNEL.registerMessage(id++, SyncFrameImageS2CPacket.class,
                SyncFrameImageS2CPacket::encode, SyncFrameImageS2CPacket::decode, SyncFrameImageS2CPacket::handle);
    }
}
