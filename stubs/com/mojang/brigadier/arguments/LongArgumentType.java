// Stand-in of the game's com.mojang.brigadier.arguments.LongArgumentType for running the mod here.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** A whole number in the range of a long. */
public class LongArgumentType implements ArgumentType<Long> {

    private LongArgumentType() {
    }

    public static LongArgumentType longArg() {
        return new LongArgumentType();
    }

    public static long getLong(CommandContext<?> context, String name) {
        return context.getArgument(name, Long.class);
    }

    @Override
    public Long parse(String word) throws CommandSyntaxException {
        try {
            // Unlike Brigadier, this accepts a leading '+' sign.
            return Long.parseLong(word);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Invalid long '" + word + "'");
        }
    }
}
