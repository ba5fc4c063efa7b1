// Stand-in for Brigadier (not Mojang's code): a true/false argument.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class BoolArgumentType implements ArgumentType<Boolean> {

    public static BoolArgumentType bool() { return new BoolArgumentType(); }

    public static boolean getBool(CommandContext<?> context, String name) {
        return context.getArgument(name, Boolean.class);
    }

    @Override
    public Boolean parse(String word) {
        if (word.equals("true") || word.equals("false")) return Boolean.valueOf(word);
        // Real Brigadier reports a bad word with CommandSyntaxException, not
        // IllegalArgumentException.
        throw new IllegalArgumentException("Invalid boolean: " + word);
    }
}
