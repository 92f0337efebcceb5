// Stand-in of the game's net.minecraft.world.level.storage.DimensionDataStorage for running the mod here.
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.level.saveddata.SavedData;

// A level's saved data by name, kept in <dataFolder>/<name>.dat.
public class DimensionDataStorage {
    private final Path dataFolder;
    private final HolderLookup.Provider registries;
    private final Map<String, SavedData> cache = new HashMap<>();

    public DimensionDataStorage(Path dataFolder, HolderLookup.Provider registries) {
        this.dataFolder = dataFolder;
        this.registries = registries;
    }

    // The cached instance by name; else loaded from <dataFolder>/<name>.dat by the factory's loader, else a new one.
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        SavedData cached = this.cache.get(name);
        if (cached != null) {
            return (T) cached;
        }
        Path file = this.dataFolder.resolve(name + ".dat");
        T data;
        try {
            data = Files.exists(file) ? factory.deserializer().apply(NbtIo.read(file), this.registries)
                    : factory.constructor().get();
        } catch (IOException e) {
            throw new UncheckedIOException("Could not read saved data " + file, e);
        }
        this.cache.put(name, data);
        return data;
    }

    // Writes each dirty saved data to its file and marks it clean.
    public void save() {
        this.cache.forEach((name, data) -> {
            if (!data.isDirty()) return;
            Path file = this.dataFolder.resolve(name + ".dat");
            try {
                NbtIo.write(data.save(new CompoundTag(), this.registries), file);
            } catch (IOException e) {
                // A failed write throws and skips the remaining files; the game logs the error
                // instead.
                throw new UncheckedIOException("Could not write saved data " + file, e);
            }
            data.setDirty(false);
        });
    }
}
