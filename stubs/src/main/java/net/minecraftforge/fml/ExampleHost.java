// Stand-in host for Minecraft/Forge (not the game's code): the example start. Loads the mod as Forge would, loads
// the overworld from the folder named on the command line, logs one op player in, then runs each server-console
// line from standard input through the command dispatcher and prints what comes back, until end of input.
package net.minecraftforge.fml;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;

public class ExampleHost {

    public static void main(String[] args) throws Exception {
        ModLoader.load();
        MinecraftServer server = new MinecraftServer(Path.of(args.length > 0 ? args[0] : "world"));
        server.m_6846_().login("Dev", true);
        CommandSourceStack console = new CommandSourceStack(4, message -> System.out.println(message.getString()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            try {
                server.commands.dispatcher.execute(line.trim(), console);
            } catch (IllegalArgumentException e) {
                System.out.println(e.getMessage());
            }
        }
    }
}
