// Stand-in of the game's net.minecraft.world.level.biome.BiomeSource for running the mod here.
package net.minecraft.world.level.biome;

import net.minecraft.core.Holder;

// Picks the biome at a place (quart coordinates: block coordinates / 4).
public abstract class BiomeSource {
    public abstract Holder<Biome> getNoiseBiome(int x, int y, int z, Climate.Sampler sampler);
}
