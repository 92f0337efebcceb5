// Stand-in of the game's net.minecraft.world.level.biome.Biome for running the mod here.
package net.minecraft.world.level.biome;

// A biome; the mod only names biomes by key, so it holds nothing.
public class Biome {
}
