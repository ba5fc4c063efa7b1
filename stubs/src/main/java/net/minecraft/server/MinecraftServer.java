// Stand-in for Minecraft (not the game's code): the integrated server with one level, the overworld, kept in a
// world folder. Starting it builds its commands and loads the overworld (Forge's LevelEvent.Load).
package net.minecraft.server;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.LevelEvent;

public class MinecraftServer {

    private final Path worldDir;
    private final PlayerList playerList = new PlayerList(this);
    private final ServerLevel overworld = new ServerLevel(this, Level.f_46428_);
    public final Commands commands = new Commands();

    public MinecraftServer(Path worldDir) {
        this.worldDir = worldDir;
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(overworld));
    }

    public Path m_129843_(LevelResource resource) { return worldDir.resolve(resource.id()).normalize(); }

    public PlayerList m_6846_() { return playerList; }

    public Iterable<ServerLevel> m_129785_() { return List.of(overworld); }

    public ServerLevel overworld() { return overworld; }
}
