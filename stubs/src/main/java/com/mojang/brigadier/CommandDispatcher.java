// Stand-in for Brigadier (not Mojang's code): holds the command tree and runs a line of input through it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;

import java.util.Map;

public class CommandDispatcher<S> {

    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    /** Runs one command line as the given source; fails as unknown when no branch the source may use takes it. */
    public int execute(String input, S source) {
        int result = root.run(input.trim().split(" +"), 0, source, Map.of());
        if (result < 0) throw new IllegalArgumentException("Unknown or incomplete command: " + input);
        return result;
    }
}
