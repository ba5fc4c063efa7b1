// Stand-in for Minecraft (not the game's code): tells clients about a new entity.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

public class ClientboundAddEntityPacket implements Packet<ClientGamePacketListener> {

    public ClientboundAddEntityPacket(Entity entity) { }
}
