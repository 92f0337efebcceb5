// Stand-in of the game's net.minecraft.world.level.levelgen.NoiseGeneratorSettings for running the mod here.
package net.minecraft.world.level.levelgen;

import java.util.List;

import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.block.state.BlockState;

// Keeps what the terrain reads; the spawn target and the switches it has no use for are not kept.
public record NoiseGeneratorSettings(NoiseSettings noiseSettings, BlockState defaultBlock, BlockState defaultFluid,
                                     NoiseRouter noiseRouter, SurfaceRules.RuleSource surfaceRule, int seaLevel) {
    /**
     * The game honors these switches; here aquifers and ore veins never form.
     */
    public NoiseGeneratorSettings(NoiseSettings noiseSettings, BlockState defaultBlock, BlockState defaultFluid,
                                  NoiseRouter noiseRouter, SurfaceRules.RuleSource surfaceRule,
                                  List<Climate.ParameterPoint> spawnTarget, int seaLevel,
                                  boolean disableMobGeneration, boolean aquifersEnabled, boolean oreVeinsEnabled,
                                  boolean useLegacyRandomSource) {
        this(noiseSettings, defaultBlock, defaultFluid, noiseRouter, surfaceRule, seaLevel);
    }
}
