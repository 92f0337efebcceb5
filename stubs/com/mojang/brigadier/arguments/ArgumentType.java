// Stand-in of the game's com.mojang.brigadier.arguments.ArgumentType for running the mod here.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Parses one space-separated word of the input. */
public interface ArgumentType<T> {
    T parse(String word) throws CommandSyntaxException;
}
