// Stand-in for Minecraft (not the game's code): the players on the server and the op list.
package net.minecraft.server.players;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {

    private final MinecraftServer server;
    private final Set<UUID> ops = new HashSet<>();

    public PlayerList(MinecraftServer server) { this.server = server; }

    public boolean m_11303_(UUID profile) { return ops.contains(profile); }

    /** A player joins the overworld; this process's client plays as the player who logged in last. */
    public ServerPlayer login(String name, boolean op) {
        ServerPlayer player = new ServerPlayer(server, server.overworld(), name);
        if (op) ops.add(player.m_36316_());
        server.overworld().m_7967_(player);
        Minecraft client = Minecraft.m_91087_();
        client.player = player;
        client.f_91073_ = new ClientLevel(server.overworld());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }
}
