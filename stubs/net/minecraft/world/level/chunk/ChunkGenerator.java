// Stand-in of the game's net.minecraft.world.level.chunk.ChunkGenerator for running the mod here.
package net.minecraft.world.level.chunk;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.biome.BiomeSource;

public abstract class ChunkGenerator {
    protected final BiomeSource biomeSource;

    public ChunkGenerator(BiomeSource biomeSource) {
        this.biomeSource = biomeSource;
    }

    // The biome at a block.
    public Holder<Biome> getBiome(int x, int y, int z) {
        return biomeSource.getNoiseBiome(x >> 2, y >> 2, z >> 2, climateSampler());
    }

    // The climate the biome source reads; a generator without climate values has none to give.
    protected Climate.Sampler climateSampler() {
        return (x, y, z) -> {
            throw new UnsupportedOperationException("stand-in: climate of " + getClass().getSimpleName());
        };
    }

    // Fills a new, empty chunk of the level with its terrain.
    public void fillChunk(ServerLevel level, LevelChunk chunk) {
        throw new UnsupportedOperationException("stand-in: terrain");
    }
}
