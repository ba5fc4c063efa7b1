// Stand-in for Forge (not Forge's code): who a server message goes to.
package net.minecraftforge.network;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor<T> {

    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>();

    public PacketTarget with(Supplier<T> player) { return new PacketTarget((ServerPlayer) player.get()); }

    public PacketTarget noArg() { return new PacketTarget(null); }

    /** One player, or every client when player is null. */
    public record PacketTarget(ServerPlayer player) { }
}
