// Stand-in of the game's com.mojang.brigadier.exceptions.CommandSyntaxException for running the mod here.
package com.mojang.brigadier.exceptions;

/** A command that could not be parsed or run; the message is shown to the player. */
public class CommandSyntaxException extends Exception {
    /**
     * Brigadier has no String constructor.
     */
    public CommandSyntaxException(String message) {
        super(message);
    }
}
