// Stand-in of the game's com.mojang.brigadier.suggestion.SuggestionsBuilder for running the mod here.
package com.mojang.brigadier.suggestion;

import java.util.concurrent.CompletableFuture;

/** The console offers no completions, so none is ever asked for or collected. */
public class SuggestionsBuilder {
    public CompletableFuture<Suggestions> buildFuture() {
        return CompletableFuture.completedFuture(new Suggestions());
    }
}
