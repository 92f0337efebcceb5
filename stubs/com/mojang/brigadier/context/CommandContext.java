// Stand-in of the game's com.mojang.brigadier.context.CommandContext for running the mod here.
package com.mojang.brigadier.context;

import java.util.Map;

/** The source running a command and its parsed arguments by name. */
public class CommandContext<S> {
    private final S source;
    /**
     * Bare values; Brigadier keeps ParsedArgument wrappers.
     */
    private final Map<String, Object> arguments;

    public CommandContext(S source, Map<String, Object> arguments) {
        this.source = source;
        this.arguments = Map.copyOf(arguments);
    }

    public S getSource() {
        return source;
    }

    public <V> V getArgument(String name, Class<V> type) {
        Object value = arguments.get(name);
        if (value == null) {
            throw new IllegalArgumentException("no argument " + name);
        }
        if (!type.isInstance(value)) {
            throw new IllegalArgumentException("Argument '" + name + "' is " + value.getClass().getSimpleName()
                    + ", not " + type.getSimpleName());
        }
        return type.cast(value);
    }
}
