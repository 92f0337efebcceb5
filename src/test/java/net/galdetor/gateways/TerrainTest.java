/*
 * Checks the terrain generated in rolled dimensions against their recipes: earthlike columns of
 * ground over bedrock with fluid only below sea level and palette blocks at the top, caves that
 * only remove ground, an astral world with no bedrock and open air at the bottom, and a star with
 * plasma at its floor. The travel helper runs one console line and feeds every column of the 3 x 3
 * chunks around the landing to a per-column check, while palette looks up the block the recipe
 * gives a position's biome for a role. A final test samples pattern and banded density functions
 * to check their declared bounds and their bands.
 */
package net.galdetor.gateways;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BiConsumer;
import net.galdetor.gateways.dimension.DimensionArchetype;
import net.galdetor.gateways.dimension.DimensionRecipe;
import net.galdetor.gateways.dimension.DimensionRoller;
import net.galdetor.gateways.dimension.DynamicDimensionManager;
import net.galdetor.gateways.dimension.gen.BandedDensityFunction;
import net.galdetor.gateways.dimension.gen.PaletteResolver;
import net.galdetor.gateways.dimension.gen.PatternDensityFunction;
import net.galdetor.gateways.registry.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.DensityFunction;
import net.minecraft.world.level.levelgen.DensityFunctions;
import net.minecraft.world.level.levelgen.Heightmap;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TerrainTest {
    @TempDir Path world;

    /** Travels to the rolled dimension and hands each column of the 3 x 3 chunks around the landing to the check. */
    private void travel(String line, BiConsumer<ServerLevel, BlockPos> column) {
        try (Console console = new Console(world)) {
            String seen = console.run(line);
            // The landing report must not say the player stands on obsidian; the full output is
            // the failure message.
            assertFalse(seen.contains("standing on minecraft:obsidian"), seen);
            ServerLevel level = (ServerLevel) console.session.player.level();
            BlockPos at = console.session.player.blockPosition();
            for (int x = -16; x < 32; x++) {
                for (int z = -16; z < 32; z++) {
                    // Masking with ~15 rounds down to the chunk corner (x 37 gives 32, x -5 gives
                    // -16), and -16 to 31 covers the chunk on each side: 48 by 48 = 2304 columns,
                    // each starting at the minimum build height.
                    column.accept(level, new BlockPos((at.getX() & ~15) + x, level.getMinBuildHeight(), (at.getZ() & ~15) + z));
                }
            }
        }
    }

    private static BlockState palette(ServerLevel level, BlockPos pos, PaletteResolver.Role role) {
        DimensionRecipe recipe = DynamicDimensionManager.recipeFor(level.dimension());
        // indexOf gives -1 for a biome missing from the recipe's list; Math.max then falls back to
        // the first palette.
        int biome = recipe.biomes().indexOf(level.getBiome(pos).unwrapKey().orElseThrow());
        return PaletteResolver.perBiome(recipe).get(Math.max(0, biome)).get(role);
    }

    @Test
    void anEarthlikeChunkIsPaintedGroundOverBedrockWithFluidUpToSeaLevel() {
        // A one-element array lets the lambda count across all columns.
        int[] fluid = {0};
        travel("prismatic travel earthlike false 1", (level, floor) -> {
            DimensionRecipe.TerrainParams terrain = DynamicDimensionManager.recipeFor(level.dimension()).terrain();
            int sea = terrain.seaLevel();
            assertTrue(level.getBlockState(floor).is(Blocks.BEDROCK), floor.toString());
            for (BlockPos pos = floor; pos.getY() < level.getMaxBuildHeight(); pos = pos.above()) {
                BlockState state = level.getBlockState(pos);
                if (!state.getFluidState().isEmpty()) {
                    // Any fluid must sit below sea level and be water when the recipe says water,
                    // lava otherwise.
                    assertTrue(pos.getY() < sea && state.is(terrain.fluid().equals("water") ? Blocks.WATER : Blocks.LAVA), pos + " " + state);
                    fluid[0]++;
                } else if (pos.getY() < sea) {
                    // Below sea level every non-fluid block must be filled, so no air pocket may
                    // lie under the sea line.
                    assertFalse(state.isAir(), pos.toString());
                }
            }
            // The worldgen heightmap gives the first free Y above the column, so subtracting one
            // reaches its top block.
            BlockPos top = new BlockPos(floor.getX(), level.getHeight(Heightmap.Types.WORLD_SURFACE_WG, floor.getX(), floor.getZ()) - 1, floor.getZ());
            // Only columns topping out at or above sea level get palette checks; lower tops lie
            // under fluid.
            if (top.getY() >= sea) {
                assertEquals(palette(level, top, PaletteResolver.Role.SURFACE), level.getBlockState(top), top.toString());
                // Six blocks into unbroken ground the crust gives way to the palette's stone.
                boolean unbroken = true;
                // The stone check runs only when all six blocks under the top are solid, so caves
                // or overhangs near the surface are skipped.
                for (int d = 1; d <= 6; d++) unbroken &= level.getBlockState(top.below(d)).isSolid();
                if (unbroken) assertEquals(palette(level, top.below(6), PaletteResolver.Role.STONE), level.getBlockState(top.below(6)));
            }
        });
        // At least one fluid block must appear somewhere across the 2304 columns.
        assertTrue(fluid[0] > 0);
    }

    @Test
    void cavesOnlyTakeGroundAway() {
        try (Console console = new Console(world)) {
            var server = console.session.server;
            DimensionRecipe caved = DimensionRoller.rollForced(server, 7L, DimensionArchetype.EARTHLIKE, false);
            // The recipe rolled with 7 must have caves and a single band, so removing caves is the
            // only change needed.
            assertTrue(caved.terrain().caveDensity() > 0 && caved.terrain().bandCount() == 1);
            // The same recipe without caves, under another seed (so another level).
            JsonObject json = DimensionRecipe.CODEC.encodeStart(JsonOps.INSTANCE, caved).result().orElseThrow().getAsJsonObject();
            json.addProperty("seed", 8L);
            // The JSON round trip copies every recipe field, then changes only the seed and the
            // cave density before decoding.
            json.getAsJsonObject("terrain").addProperty("cave_density", 0.0F);
            ServerLevel carved = DynamicDimensionManager.getOrCreate(server, caved);
            ServerLevel whole = DynamicDimensionManager.getOrCreate(server, DimensionRecipe.CODEC.parse(JsonOps.INSTANCE, json).result().orElseThrow());
            int taken = 0;
            for (int x = 0; x < 16; x++) {
                for (int z = 0; z < 16; z++) {
                    for (int y = carved.getMinBuildHeight(); y < carved.getMaxBuildHeight(); y++) {
                        BlockPos pos = new BlockPos(x, y, z);
                        boolean ground = solid(carved.getBlockState(pos));
                        // Ground in the caved level must also be ground in the cave-free one:
                        // caves may never add blocks.
                        assertTrue(!ground || solid(whole.getBlockState(pos)), pos.toString());
                        if (!ground && solid(whole.getBlockState(pos))) taken++;
                    }
                }
            }
            // At least one block solid in the cave-free level must be open in the caved one.
            assertTrue(taken > 0);
        }
    }

    /**
     * Neither air nor holding fluid, so waterlogged blocks count as open for the cave comparison.
     */
    private static boolean solid(BlockState state) {
        return !state.isAir() && state.getFluidState().isEmpty();
    }

    @Test
    void anAstralWorldFloatsOverOpenAirWithoutBedrock() {
        int[] solid = {0};
        travel("prismatic travel astral false 101", (level, floor) -> {
            // The lowest block of every column must be air: no floor at the bottom.
            assertTrue(level.getBlockState(floor).isAir(), floor.toString());
            for (BlockPos pos = floor; pos.getY() < level.getMaxBuildHeight(); pos = pos.above()) {
                assertFalse(level.getBlockState(pos).is(Blocks.BEDROCK), pos.toString());
                if (level.getBlockState(pos).isSolid()) solid[0]++;
            }
        });
        // Some solid block must appear, so the world is not empty air.
        assertTrue(solid[0] > 0);
    }

    @Test
    void aStarHasItsPlasmaCoreAtTheBottom() {
        int[] plasma = {0};
        travel("prismatic travel celestial false 203", (level, floor) -> {
            BlockState state = level.getBlockState(floor);
            // The floor block of a column is either air or plasma, and at least one column must
            // have plasma there.
            assertTrue(state.isAir() || state.is(ModBlocks.PLASMA.get()), floor + " " + state);
            if (!state.isAir()) plasma[0]++;
        });
        assertTrue(plasma[0] > 0);
    }

    @Test
    void densityFunctionsKeepTheirRules() {
        // Every named pattern, plus an unknown name, is sampled at three scales with one fixed
        // seed.
        for (String pattern : List.of("mandelbrot", "julia", "sierpinski", "menger", "gyroid", "schwarz_p",
                "moire_interference", "hopf_fibration", "cantor_stack", "penrose_quasicrystal", "lorenz_attractor",
                "reaction_diffusion", "voronoi_recursion", "wave_lattice", "radial_shell", "cloud_veil", "mandelbulb",
                "terraced_gyroid", "twisted_gyroid", "neural_folds", "metaball_field", "apollonian", "unknown")) {
            for (double scale : new double[] {0.05, 0.5, 3.0}) {
                DensityFunction f = PatternDensityFunction.of(pattern, scale, -4321L);
                // The steps of 7, 11 and 13 sample 26 x 35 x 14 = 12740 points for each pattern
                // and scale, and each value must lie in the function's declared bounds.
                for (int x = -90; x <= 90; x += 7) {
                    for (int y = -64; y <= 320; y += 11) {
                        for (int z = -90; z <= 90; z += 13) {
                            double v = f.compute(new DensityFunction.SinglePointContext(x, y, z));
                            assertTrue(v >= f.minValue() && v <= f.maxValue(), pattern + " " + scale + " " + x + " " + y + " " + z + ": " + v);
                        }
                    }
                }
            }
        }
        // Four 96-block bands over [-64, 320); away from the 24-block blends a band gives one value.
        DensityFunction banded = BandedDensityFunction.stack(DensityFunctions.constant(0.3), 4, -64, 384, 77L);
        Set<Double> bands = new HashSet<>();
        for (int band = 0; band < 4; band++) {
            Set<Double> values = new HashSet<>();
            // Each band is sampled 24 blocks inside both edges: band 0 covers Y -40 to 7 and band
            // 1 covers 56 to 103.
            for (int y = -64 + band * 96 + 24; y < -64 + band * 96 + 72; y++) {
                values.add(banded.compute(new DensityFunction.SinglePointContext(5, y, 5)));
            }
            // Away from the blends, the 48 samples of a band must all give the same value.
            assertEquals(1, values.size(), "band " + band + ": " + values);
            bands.addAll(values);
        }
        // Taken together, the bands must not all give the same value.
        assertTrue(bands.size() > 1, bands.toString());
    }
}
