// Stand-in of the game's net.minecraft.world.level.biome.BiomeManager for running the mod here.
package net.minecraft.world.level.biome;

import com.google.common.hash.Hashing;

public class BiomeManager {
    // The seed the biome zoom works from: a hash of the world seed.
    public static long obfuscateSeed(long seed) {
        return Hashing.sha256().hashLong(seed).asLong();
    }
}
