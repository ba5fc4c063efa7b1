// Stand-in for Forge (not Forge's code): what a message handler is given.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {

    public static class Context {
        private final ServerPlayer sender;

        public Context(ServerPlayer sender) { this.sender = sender; }

        /** The stand-in runs everything on the caller's thread, which stands for the game thread. */
        public void enqueueWork(Runnable work) { work.run(); }

        /** The player who sent it, on the server; null on the client. */
        public ServerPlayer getSender() { return sender; }

        public void setPacketHandled(boolean handled) { }
    }
}
