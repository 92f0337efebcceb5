// Stand-in of the game's com.mojang.brigadier.arguments.StringArgumentType for running the mod here.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

/** A single word (any run of non-space characters). */
public class StringArgumentType implements ArgumentType<String> {

    private StringArgumentType() {
    }

    public static StringArgumentType word() {
        return new StringArgumentType();
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    @Override
    public String parse(String word) {
        // Brigadier's word() takes only letters, digits, _ - . +
        return word;
    }
}
