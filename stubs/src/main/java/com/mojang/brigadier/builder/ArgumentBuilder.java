// Stand-in for Brigadier (not Mojang's code): one node of a command tree, a literal word or (with a type) an argument.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class ArgumentBuilder<S> {

    private final String name;
    private final ArgumentType<?> type;
    private final List<ArgumentBuilder<S>> children = new ArrayList<>();
    private Predicate<S> requirement = s -> true;
    private Command<S> command;

    public ArgumentBuilder(String name, ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }

    public ArgumentBuilder<S> requires(Predicate<S> requirement) { this.requirement = requirement; return this; }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) { children.add(child); return this; }

    public ArgumentBuilder<S> executes(Command<S> command) { this.command = command; return this; }

    /** Runs words[i..] below this node; -1 when no child the source may use takes them. */
    public int run(String[] words, int i, S source, Map<String, Object> args) {
        if (i == words.length) return command == null ? -1 : command.run(new CommandContext<>(source, args));
        for (ArgumentBuilder<S> child : children) {
            if (!child.requirement.test(source)) continue;
            Map<String, Object> childArgs = new HashMap<>(args);
            if (child.type == null) {
                if (!child.name.equals(words[i])) continue;
            } else {
                try {
                    // Each node here takes exactly one space-separated word, unlike Brigadier,
                    // where string arguments can take quoted or greedy text of several words.
                    childArgs.put(child.name, child.type.parse(words[i]));
                } catch (IllegalArgumentException notThisOne) {
                    continue;
                }
            }
            int result = child.run(words, i + 1, source, childArgs);
            if (result >= 0) return result;
        }
        return -1;
    }
}
