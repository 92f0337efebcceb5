// Stand-in of the game's com.mojang.brigadier.CommandDispatcher for running the mod here.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.LinkedHashMap;
import java.util.Map;

/** Keeps the command tree and runs space-separated input against it. */
public class CommandDispatcher<S> {
    private final CommandNode<S> root = new LiteralCommandNode<>("", null, source -> true);

    /** Adds the command; a literal registered twice is merged into the first. */
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return (LiteralCommandNode<S>) root.getChild(node.getName());
    }

    /** Walks the words through the visible nodes (literals first) and runs the deepest node's command. */
    public int execute(String input, S source) throws CommandSyntaxException {
        String trimmed = input.trim();
        // Input is split on whitespace, so every argument is exactly one word, unlike Brigadier,
        // which reads arguments from a StringReader and allows quoted and greedy strings.
        String[] words = trimmed.isEmpty() ? new String[0] : trimmed.split("\\s+");
        Map<String, Object> arguments = new LinkedHashMap<>();
        CommandNode<S> node = root;
        for (String word : words) {
            CommandNode<S> next = null;
            for (CommandNode<S> child : node.getChildren()) {
                if (child instanceof LiteralCommandNode<S> && child.getName().equals(word) && child.canUse(source)) {
                    next = child;
                    break;
                }
            }
            CommandSyntaxException badArgument = null;
            if (next == null) {
                for (CommandNode<S> child : node.getChildren()) {
                    if (child instanceof ArgumentCommandNode<S, ?> argument && child.canUse(source)) {
                        try {
                            arguments.put(argument.getName(), argument.getType().parse(word));
                            next = child;
                            break;
                        } catch (CommandSyntaxException e) {
                            if (badArgument == null) {
                                badArgument = e;
                            }
                        }
                    }
                }
            }
            if (next == null) {
                throw badArgument != null ? badArgument : unknown(input);
            }
            node = next;
        }
        if (node == root || node.getCommand() == null) {
            throw unknown(input);
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    private static CommandSyntaxException unknown(String input) {
        return new CommandSyntaxException("Unknown or incomplete command: " + input);
    }
}
