// Stand-in of the game's net.minecraft.world.level.levelgen.Noises for running the mod here.
package net.minecraft.world.level.levelgen;

import java.util.List;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

/**
 * Holds only part of the game's noise keys, for example no surface noise.
 */
public final class Noises {
    public static final ResourceKey<NormalNoise.NoiseParameters> AQUIFER_BARRIER = key("aquifer_barrier");
    public static final ResourceKey<NormalNoise.NoiseParameters> AQUIFER_FLUID_LEVEL_FLOODEDNESS = key("aquifer_fluid_level_floodedness");
    public static final ResourceKey<NormalNoise.NoiseParameters> AQUIFER_FLUID_LEVEL_SPREAD = key("aquifer_fluid_level_spread");
    public static final ResourceKey<NormalNoise.NoiseParameters> AQUIFER_LAVA = key("aquifer_lava");
    public static final ResourceKey<NormalNoise.NoiseParameters> CAVE_CHEESE = key("cave_cheese");
    public static final ResourceKey<NormalNoise.NoiseParameters> CAVE_LAYER = key("cave_layer");
    public static final ResourceKey<NormalNoise.NoiseParameters> CONTINENTALNESS = key("continentalness");
    public static final ResourceKey<NormalNoise.NoiseParameters> EROSION = key("erosion");
    public static final ResourceKey<NormalNoise.NoiseParameters> RIDGE = key("ridge");
    public static final ResourceKey<NormalNoise.NoiseParameters> SHIFT = key("shift");
    public static final ResourceKey<NormalNoise.NoiseParameters> SPAGHETTI_2D = key("spaghetti_2d");
    public static final ResourceKey<NormalNoise.NoiseParameters> SPAGHETTI_3D_1 = key("spaghetti_3d_1");
    public static final ResourceKey<NormalNoise.NoiseParameters> TEMPERATURE = key("temperature");
    public static final ResourceKey<NormalNoise.NoiseParameters> VEGETATION = key("vegetation");

    // Every key above (the launcher builds their parameters).
    public static final List<ResourceKey<NormalNoise.NoiseParameters>> ALL = List.of(
            AQUIFER_BARRIER, AQUIFER_FLUID_LEVEL_FLOODEDNESS, AQUIFER_FLUID_LEVEL_SPREAD, AQUIFER_LAVA, CAVE_CHEESE, CAVE_LAYER, CONTINENTALNESS, EROSION, RIDGE, SHIFT, SPAGHETTI_2D, SPAGHETTI_3D_1, TEMPERATURE, VEGETATION);

    private static ResourceKey<NormalNoise.NoiseParameters> key(String name) {
        return ResourceKey.create(Registries.NOISE, ResourceLocation.fromNamespaceAndPath("minecraft", name));
    }
}
