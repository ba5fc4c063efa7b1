/*
 * Defines the /etherimage requireop command for sources that pass the level-2 check. With a
 * boolean argument it writes the require-op flag to the server config, saves it and reports the
 * new value. Without one it reports the current value. Both branches return 1.
 */
package com.galdavio.etherimagen.command;

import com.galdavio.etherimagen.config.EtherConfig;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

public class EtherCommands {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
                Commands.m_82127_("etherimage")
                        .requires(src -> src.m_6761_(2))
                        .then(Commands.m_82127_("requireop")
                                .then(Commands.m_82129_("value", BoolArgumentType.bool())
                                        .executes(ctx -> {
                                            // BoolArgumentType accepts only true or false, so any
                                            // other token is rejected by the parser before this
                                            // body runs.
                                            boolean val = BoolArgumentType.getBool(ctx, "value");
                                            EtherConfig.REQUIRE_OP_TO_INTERACT.set(val);
                                            // Saving after set writes the change to the config
                                            // file; canInteract reads the flag on each call, so
                                            // the new value applies to the next interaction.
                                            EtherConfig.REQUIRE_OP_TO_INTERACT.save();
                                            ctx.getSource().m_288197_(
                                                    () -> Component.m_237113_("[EtherImagen] require_op_to_interact = " + val),
                                                    true);
                                            return 1;
                                        }))
                                .executes(ctx -> {
                                    // Runs when requireop is given with no value; it only reads
                                    // the flag and changes nothing.
                                    boolean cur = EtherConfig.REQUIRE_OP_TO_INTERACT.get();
                                    ctx.getSource().m_288197_(
                                            () -> Component.m_237113_("[EtherImagen] require_op_to_interact = " + cur),
                                            false);
                                    return 1;
                                }))
        );
    }
}
