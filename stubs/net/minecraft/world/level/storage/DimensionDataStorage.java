// Stand-in of the game's net.minecraft.world.level.storage.DimensionDataStorage for running the mod here.
package net.minecraft.world.level.storage;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Path dataFolder;
    private final Map<String, SavedData> cache = new HashMap<>();

    public DimensionDataStorage(Path dataFolder) {
        this.dataFolder = dataFolder;
    }

    // The cached instance by name; else loaded from <dataFolder>/<name>.dat, else a new one.
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        SavedData cached = this.cache.get(name);
        if (cached != null) {
            return (T) cached;
        }
        if (Files.exists(this.dataFolder.resolve(name + ".dat"))) {
            throw new UnsupportedOperationException("stand-in: saved data files");
        }
        T created = factory.constructor().get();
        this.cache.put(name, created);
        return created;
    }

    public void save() {
        throw new UnsupportedOperationException("stand-in: saved data files");
    }
}
