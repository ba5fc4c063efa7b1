// Stand-in for Brigadier (not Mojang's code): parses one word of input; throws IllegalArgumentException when it can't.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
    T parse(String word);
}
