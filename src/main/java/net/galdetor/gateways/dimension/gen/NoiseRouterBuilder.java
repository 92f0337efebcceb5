package net.galdetor.gateways.dimension.gen;

import java.util.List;

import net.minecraft.core.HolderGetter;
import net.minecraft.util.Mth;
import net.minecraft.world.level.levelgen.DensityFunction;
import net.minecraft.world.level.levelgen.DensityFunctions;
import net.minecraft.world.level.levelgen.NoiseRouter;
import net.minecraft.world.level.levelgen.Noises;
import net.minecraft.world.level.levelgen.synth.NormalNoise;
import net.galdetor.gateways.dimension.DimensionArchetype;
import net.galdetor.gateways.dimension.DimensionRecipe;

/**
 * Assembles the {@link NoiseRouter} that drives terrain, climate and carving
 * for a generated dimension. Terrain is built from composable pieces: a
 * horizontal continental field, ridge/erosion modulation, a vertical profile
 * chosen by archetype and layout, and a noise "detail" layer whose character
 * comes from the recipe's archetype. Everything is shaped by the recipe's
 * terrain parameters.
 */
public final class NoiseRouterBuilder {

    private NoiseRouterBuilder() {}

    /**
     * Builds the full router for one recipe over the vertical band [minY, minY + height). The
     * terrain params' horizontalScale multiplies most noise frequencies, so a larger value gives
     * smaller, busier features.
     */
    public static NoiseRouter build(DimensionRecipe recipe, HolderGetter<NormalNoise.NoiseParameters> noise,
                                    int minY, int height) {
        DimensionRecipe.TerrainParams t = recipe.terrain();
        int maxY = minY + height;
        double s = t.horizontalScale();

        // shiftA and shiftB read the same shift noise, yielding two offset fields that warp X and
        // Z independently for every shifted 2-D field below.
        DensityFunction shiftX = DensityFunctions.shiftA(noise.getOrThrow(Noises.SHIFT));
        DensityFunction shiftZ = DensityFunctions.shiftB(noise.getOrThrow(Noises.SHIFT));

        // Broad horizontal fields shape the climate and continents.
        double climateScale = recipe.isDebug() ? 6.0 * s : 0.25 * s;
        DensityFunction temperature = DensityFunctions.shiftedNoise2d(
                shiftX, shiftZ, climateScale, noise.getOrThrow(Noises.TEMPERATURE));
        DensityFunction vegetation = DensityFunctions.shiftedNoise2d(
                shiftX, shiftZ, climateScale, noise.getOrThrow(Noises.VEGETATION));
        // Continentalness, erosion and ridges are wrapped in flatCache because each is read at
        // every height of a column and by both the router and the terrain shape; they depend only
        // on X and Z.
        DensityFunction continentalness = DensityFunctions.flatCache(DensityFunctions.shiftedNoise2d(
                shiftX, shiftZ, 0.20 * s, noise.getOrThrow(Noises.CONTINENTALNESS)));
        DensityFunction erosionField = DensityFunctions.add(
                DensityFunctions.flatCache(DensityFunctions.shiftedNoise2d(
                        shiftX, shiftZ, 0.22 * s, noise.getOrThrow(Noises.EROSION))),
                DensityFunctions.constant(t.erosionBias()));
        DensityFunction ridges = DensityFunctions.flatCache(DensityFunctions.shiftedNoise2d(
                shiftX, shiftZ, 0.24 * s, noise.getOrThrow(Noises.RIDGE)));

        // The style-specific 3-D detail that fills the terrain shell.
        DensityFunction detail = switch (recipe.archetype()) {
            // patternId may list several comma-separated pattern names, which are blended
            // together; a single name yields a one-element list.
            case FRACTAL -> BlendedPatternDensityFunction.of(List.of(t.patternId().split(",")), t.patternScale(), recipe.seed());
            // Celestial worlds use the radial shell pattern when selected, otherwise broad cheese noise.
            case CELESTIAL -> "radial_shell".equals(t.patternId())
                    ? PatternDensityFunction.of("radial_shell", t.patternScale(), recipe.seed())
                    : DensityFunctions.mul(DensityFunctions.noise(noise.getOrThrow(Noises.CAVE_CHEESE), 0.4, 1.0), DensityFunctions.constant(0.85));
            // Ground and void archetypes share this mix of cheese and spaghetti noise, weighted
            // 0.55 and 0.25 so cheese dominates the detail.
            default -> DensityFunctions.add(
                    DensityFunctions.mul(DensityFunctions.noise(noise.getOrThrow(Noises.CAVE_CHEESE), 0.9 * s, 0.8), DensityFunctions.constant(0.55)),
                    DensityFunctions.mul(DensityFunctions.noise(noise.getOrThrow(Noises.SPAGHETTI_3D_1), 1.6 * s, 0.5), DensityFunctions.constant(0.25)));
        };
        // The vertical profile differs by archetype and layout. Fractal worlds
        // fill the whole band with a fractal arrangement; void worlds float on a
        // mid-band slab; everything else is a ground world with relief above a
        // base sea level.
        DensityFunction terrain;
        // The archetype check comes before the void-floored check, so a fractal recipe that is
        // also void-floored still gets fractal terrain.
        if (recipe.archetype() == DimensionArchetype.FRACTAL) {
            terrain = fractalTerrain(t, detail, minY, maxY, recipe.seed());
        } else if (recipe.isVoidFloored()) {
            terrain = voidTerrain(t, detail, continentalness, ridges, minY, height);
        } else {
            terrain = groundTerrain(t, detail, continentalness, erosionField, ridges, minY, maxY);
        }

        // Band stacking replicates the terrain vertically for a layered look.
        if (t.bandCount() > 1) {
            // Stacking runs before the squash multiply, so squashFactor scales every stacked band
            // by the same amount.
            terrain = BandedDensityFunction.stack(terrain, t.bandCount(), minY, height, recipe.seed());
        }

        // Scale the terrain by the recipe's squash factor.
        terrain = DensityFunctions.mul(terrain, DensityFunctions.constant(t.squashFactor()));

        // Cave carving is added on top of the terrain when the recipe asks for caves.
        DensityFunction initialDensity = DensityFunctions.cacheOnce(terrain);
        // initialDensity keeps the terrain without carving; only finalDensity loses density to
        // caves. A cave density of zero or less leaves the two identical.
        DensityFunction finalDensity = initialDensity;
        if (t.caveDensity() > 0.0f) {
            finalDensity = DensityFunctions.add(initialDensity, carve(noise, t.caveDensity(), minY, maxY));
        }
        // Blending and interpolation are applied once, after carving, so the caves are smoothed
        // along with the terrain instead of being added unsmoothed afterwards.
        finalDensity = DensityFunctions.interpolated(DensityFunctions.blendDensity(finalDensity));
        finalDensity = DensityFunctions.mul(finalDensity, DensityFunctions.constant(0.64));
        finalDensity = finalDensity.squeeze();

        // A fluid of "none" disables the aquifer noises entirely (a dry world).
        boolean hasFluid = !"none".equals(t.fluid());
        DensityFunction zero = DensityFunctions.zero();
        // With no fluid, all four aquifer inputs become the constant zero rather than being left
        // out, because the router constructor takes every slot.
        DensityFunction barrierNoise = hasFluid ? DensityFunctions.noise(noise.getOrThrow(Noises.AQUIFER_BARRIER), 1.0) : zero;
        DensityFunction aquiferFluidLevelFloodedness = hasFluid ? DensityFunctions.noise(noise.getOrThrow(Noises.AQUIFER_FLUID_LEVEL_FLOODEDNESS), 0.67) : zero;
        DensityFunction fluidLevelSpread = hasFluid ? DensityFunctions.noise(noise.getOrThrow(Noises.AQUIFER_FLUID_LEVEL_SPREAD), 1.0 / 1.4) : zero;
        DensityFunction lavaNoise = hasFluid ? DensityFunctions.noise(noise.getOrThrow(Noises.AQUIFER_LAVA), 1.0) : zero;
        // The depth slot is a plain vertical gradient from +1.5 at minY to -1.5 at the top,
        // independent of the terrain shape. The three trailing zeros leave the vein slots empty.
        return new NoiseRouter(barrierNoise, aquiferFluidLevelFloodedness, fluidLevelSpread,
                lavaNoise, temperature, vegetation, continentalness, erosionField,
                DensityFunctions.yClampedGradient(minY, maxY, 1.5, -1.5),
                ridges, initialDensity, finalDensity, zero, zero, zero);
    }

    /**
     * Ground-world terrain: a vertical gradient from the bottom of the world
     * up to a relief top above the recipe's sea level, overlaid by horizontal
     * continental, ridge and erosion fields and the detail layer so the ground
     * rises into hills and falls into valleys. The verticalStretch parameter
     * scales the overall relief.
     */
    private static DensityFunction groundTerrain(DimensionRecipe.TerrainParams t, DensityFunction detail,
                                                 DensityFunction continentalness, DensityFunction erosionField,
                                                 DensityFunction ridges, int minY, int maxY) {
        // Integer.MIN_VALUE marks an unset sea level, which then defaults to 80 blocks above the
        // world bottom.
        int seaLevel = t.seaLevel() == Integer.MIN_VALUE ? minY + 80 : t.seaLevel();
        // The relief band height is set by the recipe's vertical stretch and
        // kept at least 16 blocks below the top of the world.
        int baseReliefHeight = Mth.clamp((int) (170.0f * t.verticalStretch()), 90, 420);
        // Example: stretch 1.0 gives 170 blocks of relief; if sea level is 63 and maxY is 320, top
        // = min(304, 233) = 233.
        int top = Math.min(maxY - 16, seaLevel + baseReliefHeight);
        DensityFunction shape = DensityFunctions.yClampedGradient(minY, top, 1.2, -1.2);
        shape = DensityFunctions.add(shape, DensityFunctions.mul(continentalness, DensityFunctions.constant(0.45)));
        shape = DensityFunctions.add(shape, DensityFunctions.mul(ridges, DensityFunctions.constant(0.40)));
        // The erosion weight is negative, so eroded areas are pulled down into lowlands while
        // continents and ridges push ground up.
        shape = DensityFunctions.add(shape, DensityFunctions.mul(erosionField, DensityFunctions.constant(-0.22)));
        // The detail layer modulates the surface into hills.
        shape = DensityFunctions.add(shape, detail);
        // A thin solid layer at the very bottom of the world.
        return DensityFunctions.add(shape, DensityFunctions.yClampedGradient(minY, minY + 8, 2.5, 0.0));
    }

    /**
     * Void-world terrain: a floating island slab centred in the middle of the
     * band. A rising/falling gradient pair forms the slab in open air; the
     * detail layer and the horizontal fields break it into islands.
     */
    private static DensityFunction voidTerrain(DimensionRecipe.TerrainParams t, DensityFunction detail,
                                               DensityFunction continentalness, DensityFunction ridges, int minY, int height) {
        int baseY = minY + height / 2;
        // A half-slab never shrinks below 48 blocks. Example: height 384 and island density 0.5
        // give 384 * 0.22 * 0.9 = 76 blocks.
        int halfSlab = Math.max(48, (int) (height * 0.22 * (0.4 + t.islandDensity())));
        int slabTop = baseY + halfSlab;
        int slabBottom = baseY - halfSlab;
        DensityFunction rise = DensityFunctions.yClampedGradient(slabBottom, baseY, -1.0, 1.0);
        DensityFunction fall = DensityFunctions.yClampedGradient(baseY, slabTop, 1.0, -1.0);
        DensityFunction slab = DensityFunctions.min(rise, fall);
        // The divisor never drops below 0.2, so a tiny vertical stretch multiplies the slab by at
        // most 5 and cannot divide by zero.
        slab = DensityFunctions.mul(slab, DensityFunctions.constant(1.0 / Math.max(0.2f, t.verticalStretch() * 0.6f)));
        // A strong detail layer breaks the slab into distinct islands; the
        // island-density parameter controls how much of the band survives as
        // solid ground versus open void.
        DensityFunction shaped = DensityFunctions.add(slab, DensityFunctions.mul(detail, DensityFunctions.constant(1.85)));
        shaped = DensityFunctions.add(shaped, DensityFunctions.mul(continentalness, DensityFunctions.constant(0.95)));
        shaped = DensityFunctions.add(shaped, DensityFunctions.mul(ridges, DensityFunctions.constant(0.55)));
        // This term only adds wherever both the slab and continentalness are large, thickening
        // islands near their core.
        shaped = DensityFunctions.add(shaped, DensityFunctions.mul(slab, DensityFunctions.mul(continentalness, DensityFunctions.constant(0.45))));
        // Lower island density raises the threshold, leaving more open air.
        double density = Math.min(0.95f, t.islandDensity());
        double threshold = (1.0 - density) * 0.85;
        return DensityFunctions.add(shaped, DensityFunctions.constant(-threshold));
    }

    /**
     * Fractal-world terrain: the pattern density scaled up and lifted by the
     * island-density fill, with a second low-frequency fractal arrangement
     * layered on top. Solid ground is kept at the bottom and open air at the
     * top so the world has a surface.
     */
    private static DensityFunction fractalTerrain(DimensionRecipe.TerrainParams t, DensityFunction detail,
                                                  int minY, int maxY, long seed) {
        // Scale the raw pattern so its zero-crossings become air and the rest is solid.
        DensityFunction small = DensityFunctions.mul(detail, DensityFunctions.constant(1.9));
        // Lift by the island-density fill (high = solid, low = airy).
        double infill = (t.islandDensity() - 0.55) * 0.9;
        small = DensityFunctions.add(small, DensityFunctions.constant(infill));
        // A second, lower-frequency fractal arrangement, seeded like the detail, adds large-scale
        // structure.
        DensityFunction large = BlendedPatternDensityFunction.of(List.of(t.patternId().split(",")),
                t.patternScale() * 3.4, seed);
        large = DensityFunctions.mul(large, DensityFunctions.constant(0.55));
        small = DensityFunctions.add(small, large);
        // The bottom 24 blocks get up to +0.7 of extra density and the top 40 blocks lose up to
        // 1.4, which keeps a floor and opens the sky.
        small = DensityFunctions.add(small, DensityFunctions.yClampedGradient(minY, minY + 24, 0.7, 0.0));
        small = DensityFunctions.add(small, DensityFunctions.yClampedGradient(maxY - 40, maxY, 0.0, -1.4));
        return small;
    }

    /**
     * Blends three carver structures, each weighted across world depth so the
     * caves show a layered structure: spaghetti tubes in the upper part of the
     * band, cheese and cave-layer noise mid-world, and cavernous pockets deep
     * down. The result is negative so it removes density from the terrain.
     */
    private static DensityFunction carve(HolderGetter<NormalNoise.NoiseParameters> noise, float density, int minY, int maxY) {
        int span = maxY - minY;
        // With span 384, the deep cutoff sits 211 blocks above minY and the mid depth 107 above.
        int deepCutoff = minY + (int) (span * 0.55);
        int midDepth = minY + (int) (span * 0.28);

        // Tight spaghetti tubes, strongest toward the top of the band.
        DensityFunction spaghetti = DensityFunctions.mul(
                DensityFunctions.noise(noise.getOrThrow(Noises.SPAGHETTI_2D), 1.6, 1.0),
                DensityFunctions.constant(0.45));
        // Cheese chambers joined by the cave layer, weighted toward mid depth.
        DensityFunction cheese = DensityFunctions.add(
                DensityFunctions.mul(DensityFunctions.noise(noise.getOrThrow(Noises.CAVE_CHEESE), 1.0, 0.6), DensityFunctions.constant(0.70)),
                DensityFunctions.mul(DensityFunctions.noise(noise.getOrThrow(Noises.CAVE_LAYER), 1.0, 1.0), DensityFunctions.constant(0.30)));
        // Broad cavernous pockets, strongest at the bottom of the band.
        DensityFunction cavern = DensityFunctions.mul(
                DensityFunctions.noise(noise.getOrThrow(Noises.CAVE_CHEESE), 0.35, 1.0),
                DensityFunctions.constant(1.15));

        // Depth weights across the band.
        DensityFunction overDepth = DensityFunctions.yClampedGradient(deepCutoff, maxY, 0.0, 1.0);
        // Mid-depth cheese never fades fully; it weighs 1.0 at the mid depth and 0.3 at the deep
        // cutoff and above.
        DensityFunction underDepth = DensityFunctions.yClampedGradient(midDepth, deepCutoff, 1.0, 0.3);
        DensityFunction layered = DensityFunctions.yClampedGradient(minY, midDepth, 1.0, 0.0);

        DensityFunction carved = DensityFunctions.add(
                DensityFunctions.mul(spaghetti, overDepth),
                DensityFunctions.add(DensityFunctions.mul(cheese, underDepth), DensityFunctions.mul(cavern, layered)));
        // The cave density scales how strongly the carvers remove terrain. The noise is signed, so
        // the result is capped at zero: where it is negative nothing is carved, and nothing added.
        return DensityFunctions.min(DensityFunctions.mul(carved, DensityFunctions.constant(-0.8 * density)),
                DensityFunctions.zero());
    }
}
