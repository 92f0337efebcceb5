// Stand-in of the game's net.minecraft.commands.SharedSuggestionProvider for running the mod here.
package net.minecraft.commands;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.concurrent.CompletableFuture;

public interface SharedSuggestionProvider {
    /**
     * Suggests nothing, unlike the game, which offers the strings matching the input.
     */
    static CompletableFuture<Suggestions> suggest(String[] strings, SuggestionsBuilder builder) {
        return builder.buildFuture();
    }
}
