// Stand-in of the game's net.minecraft.world.level.chunk.ChunkGenerator for running the mod here.
package net.minecraft.world.level.chunk;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.biome.BiomeSource;

public abstract class ChunkGenerator {
    protected final BiomeSource biomeSource;

    public ChunkGenerator(BiomeSource biomeSource) {
        this.biomeSource = biomeSource;
    }

    public BiomeSource getBiomeSource() {
        return biomeSource;
    }

    // Fills a new, empty chunk of the level with its terrain.
    public void fillChunk(ServerLevel level, LevelChunk chunk) {
        throw new UnsupportedOperationException("stand-in: terrain");
    }
}
