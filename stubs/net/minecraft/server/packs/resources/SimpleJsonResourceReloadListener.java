// Stand-in of the game's net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener for running the mod here.
package net.minecraft.server.packs.resources;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.profiling.ProfilerFiller;

// Reads the JSON files of one data folder; the launcher reads the files and hands them to applyFrom.
public abstract class SimpleJsonResourceReloadListener implements PreparableReloadListener {
    private final String directory;

    public SimpleJsonResourceReloadListener(Gson gson, String directory) {
        this.directory = directory;
    }

    // The data folder (data/<namespace>/<directory>/...) whose JSON files this listener takes.
    public String getDirectory() {
        return directory;
    }

    // Runs the listener over the files of its folder, keyed by id (namespace:path without ".json").
    public void applyFrom(Map<ResourceLocation, JsonElement> files) {
        // Unlike the game, apply gets a null resource manager and profiler.
        apply(files, null, null);
    }

    protected abstract void apply(Map<ResourceLocation, JsonElement> object, ResourceManager resourceManager,
                                  ProfilerFiller profiler);
}
