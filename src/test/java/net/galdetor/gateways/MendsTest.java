package net.galdetor.gateways;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.galdetor.gateways.data.ProfileRegistry;
import net.galdetor.gateways.dimension.DimensionArchetype;
import net.galdetor.gateways.dimension.DimensionRecipe;
import net.galdetor.gateways.dimension.DimensionRoller;
import net.galdetor.gateways.dimension.gen.BandedDensityFunction;
import net.galdetor.gateways.dimension.gen.BlendedPatternDensityFunction;
import net.galdetor.gateways.dimension.gen.PaletteResolver;
import net.galdetor.gateways.registry.PaletteBlocks;
import net.galdetor.gateways.structure.StructurePlacer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.DensityFunction;
import net.minecraft.world.level.levelgen.DensityFunctions;
import net.minecraft.world.level.levelgen.Heightmap;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MendsTest {
    @TempDir Path world;

    /**
     * Samples at z = 0.
     */
    private static double at(DensityFunction f, int x, int y) {
        return f.compute(new DensityFunction.SinglePointContext(x, y, 0));
    }

    @Test
    void terrainBlendsMeetAtBordersAndPalettesHoldTheArchetypesBlocks() {
        Main.load();
        // Bands of 96 blocks with a constant input: across each border the 48-block blend is one
        // straight ramp, so the step over the border equals the step just below it.
        DensityFunction banded = new BandedDensityFunction(DensityFunctions.constant(0.5), 4, -64, 384, 11L);
        // Bands start at -64 and are 96 high, so the borders are -64 + 96 = 32, then 128 and 224.
        for (int border = 32; border < 320; border += 96) {
            double below = at(banded, 0, border - 1) - at(banded, 0, border - 2);
            assertEquals(below, at(banded, 0, border) - at(banded, 0, border - 1), 1e-9, "band border " + border);
        }
        // Two near-flat patterns (about 0 and 1) blended over regions: no jump between neighbours.
        DensityFunction blended = new BlendedPatternDensityFunction(List.of("gyroid", "schwarz_p"), 1000, 0L);
        // min and max start past the far ends, so the first sample sets both.
        double min = 1, max = -1, step = 0;
        for (int x = -1500; x < 1500; x++) {
            double v = at(blended, x, 0);
            min = Math.min(min, v);
            max = Math.max(max, v);
            step = Math.max(step, Math.abs(at(blended, x + 1, 0) - v));
        }
        // Over 3000 columns the values must reach near both patterns (below 0.2 and above 0.8). No
        // single step may reach 0.05.
        assertTrue(min < 0.2 && max > 0.8, "both regions crossed: " + min + ".." + max);
        assertTrue(step < 0.05, "largest step " + step);
        // The resolved roles of astral worlds draw on the astral palette blocks, never another family's.
        Set<Block> astral = new HashSet<>(), helllike = new HashSet<>(), picked = new HashSet<>();
        PaletteBlocks.BY_ARCHETYPE.get("astral").forEach(b -> astral.add(b.get()));
        PaletteBlocks.BY_ARCHETYPE.get("helllike").forEach(b -> helllike.add(b.get()));
        // Palettes come from the recipe alone; this roll takes no server and passes false.
        for (PaletteResolver p : PaletteResolver.perBiome(DimensionRoller.rollForced(null, 7L, DimensionArchetype.ASTRAL, false))) {
            for (PaletteResolver.Role role : PaletteResolver.Role.values()) picked.add(p.get(role).getBlock());
        }
        assertTrue(picked.stream().anyMatch(astral::contains), "picked " + picked);
        assertTrue(picked.stream().noneMatch(helllike::contains), "picked " + picked);
    }

    /** A floor at y with the two blocks above it clear and walls beside them across z. */
    private static boolean walkway(ServerLevel level, int x, int y, int z, BlockState air) {
        return !level.getBlockState(new BlockPos(x, y, z)).equals(air) && level.getBlockState(new BlockPos(x, y + 1, z)).equals(air)
            && level.getBlockState(new BlockPos(x, y + 2, z)).equals(air) && !level.getBlockState(new BlockPos(x, y + 1, z - 1)).equals(air)
            && !level.getBlockState(new BlockPos(x, y + 1, z + 1)).equals(air);
    }

    @Test
    void crashHullIsRoundCathedralRoofPeaksOverTheNaveAndWalkwaysAreClear() {
        try (Console console = new Console(world)) {
            ServerLevel level = console.session.server.overworld();
            DimensionRecipe recipe = DimensionRoller.rollForced(console.session.server, 7L, DimensionArchetype.ASTRAL, true);
            // The crash hull: some cross-section column holds hull blocks at three heights or more.
            int ground = level.getHeight(Heightmap.Types.WORLD_SURFACE_WG, 0, 0);
            // Each structure uses seed 3, so the layout is the same every run.
            StructurePlacer.place(level, RandomSource.create(3), new BlockPos(0, 0, 0), ProfileRegistry.structure("crash"), recipe);
            // The empty state is read from the level 40 above ground, so whatever fills empty
            // space there counts as air.
            BlockState air = level.getBlockState(new BlockPos(0, ground + 40, 0));
            int tallest = 0;
            for (int x = -20; x <= 20; x++) {
                int n = 0;
                for (int y = ground + 1; y < ground + 12; y++) {
                    BlockState s = level.getBlockState(new BlockPos(x, y, 0));
                    // Chests lie in the hull but do not count as hull blocks.
                    if (!s.equals(air) && !s.is(Blocks.CHEST)) n++;
                }
                tallest = Math.max(tallest, n);
            }
            assertTrue(tallest >= 3, "hull column heights " + tallest);
            // The cathedral: the roof's top is highest over the centre line and falls to the walls.
            StructurePlacer.place(level, RandomSource.create(3), new BlockPos(200, 0, 0), ProfileRegistry.structure("cathedral"), recipe);
            // Holds 15 columns for x -7..7 at index x + 7, so the centre line is top[7].
            int[] top = new int[15];
            for (int x = -7; x <= 7; x++) {
                int y = ground + 40;
                while (y > ground && level.getBlockState(new BlockPos(200 + x, y, 1)).equals(air)) y--;
                top[x + 7] = y;
            }
            for (int x = 1; x <= 7; x++) {
                // Going outward from the centre on both sides, the roof never rises.
                assertTrue(top[7 + x] <= top[7 + x - 1] && top[7 - x] <= top[7 - x + 1], "roof " + java.util.Arrays.toString(top));
            }
            // The centre must stand at least 5 above the edge column at x = -7.
            assertTrue(top[7] > top[0] + 4, "roof " + java.util.Arrays.toString(top));
            // The roof rests on the walls (14 high): no gap between them.
            assertFalse(level.getBlockState(new BlockPos(193, ground + 15, 1)).equals(air));
            // A fortress's first wing heads out along +x; its walkway, a floor between walls with
            // the head height clear, runs along x.
            StructurePlacer.place(level, RandomSource.create(3), new BlockPos(400, 0, 0), ProfileRegistry.structure("fortress"), recipe);
            int walkway = 0;
            for (int z = -60; z < 60; z++) {
                for (int y = ground - 4; y < ground + 10; y++) {
                    int run = 0;
                    // Searches x 340..459 around the fortress origin at 400; a run resets at the
                    // first column that is not a walkway.
                    for (int x = 340; x < 460; x++) {
                        run = walkway(level, x, y, z, air) ? run + 1 : 0;
                        walkway = Math.max(walkway, run);
                    }
                }
            }
            // Needs a clear walkway at least 5 blocks long.
            assertTrue(walkway >= 5, "longest walkway along x " + walkway);
        }
    }
}
