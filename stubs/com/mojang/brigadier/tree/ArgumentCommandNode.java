// Stand-in of the game's com.mojang.brigadier.tree.ArgumentCommandNode for running the mod here.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;

import java.util.function.Predicate;

/** Parses a word with its argument type and keeps the value under its name. */
public class ArgumentCommandNode<S, T> extends CommandNode<S> {
    /**
     * Lacks Brigadier's parse and suggestion methods.
     */
    private final ArgumentType<T> type;

    public ArgumentCommandNode(String name, ArgumentType<T> type, Command<S> command, Predicate<S> requirement) {
        super(name, command, requirement);
        this.type = type;
    }

    public ArgumentType<T> getType() {
        return type;
    }
}
