// Stand-in of the game's net.minecraft.world.level.storage.LevelStorageSource for running the mod here.
package net.minecraft.world.level.storage;

import java.nio.file.Path;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class LevelStorageSource {
    public static class LevelStorageAccess {
        private final Path worldFolder;

        public LevelStorageAccess(Path worldFolder) {
            this.worldFolder = worldFolder;
        }

        // The overworld lives in the world folder itself, any other dimension in dimensions/<namespace>/<path>.
        public Path getDimensionPath(ResourceKey<Level> dimension) {
            ResourceLocation id = dimension.location();
            if (id.getNamespace().equals("minecraft") && id.getPath().equals("overworld")) {
                return this.worldFolder;
            }
            // Nether and End go here, not the game's DIM-1/DIM1.
            return this.worldFolder.resolve("dimensions").resolve(id.getNamespace()).resolve(id.getPath());
        }
    }
}
