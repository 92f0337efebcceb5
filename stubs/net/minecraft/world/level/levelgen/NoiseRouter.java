// Stand-in of the game's net.minecraft.world.level.levelgen.NoiseRouter for running the mod here.
package net.minecraft.world.level.levelgen;

// Keeps the climate and the final density, which the terrain reads; the aquifer and vein functions are not kept.
public record NoiseRouter(DensityFunction temperature, DensityFunction vegetation, DensityFunction continents,
                          DensityFunction erosion, DensityFunction depth, DensityFunction ridges,
                          DensityFunction finalDensity) {
    /**
     * initialDensityWithoutJaggedness is dropped as well, though the game uses it.
     */
    public NoiseRouter(DensityFunction barrierNoise, DensityFunction fluidLevelFloodednessNoise,
                       DensityFunction fluidLevelSpreadNoise, DensityFunction lavaNoise,
                       DensityFunction temperature, DensityFunction vegetation, DensityFunction continents,
                       DensityFunction erosion, DensityFunction depth, DensityFunction ridges,
                       DensityFunction initialDensityWithoutJaggedness, DensityFunction finalDensity,
                       DensityFunction veinToggle, DensityFunction veinRidged, DensityFunction veinGap) {
        this(temperature, vegetation, continents, erosion, depth, ridges, finalDensity);
    }
}
