/*
 * Exercises structure generation in rolled dimensions: which new chunks queue a profile build,
 * when a queued build runs or is dropped, and where StructurePlacer puts blocks and chests. The
 * tests drive a Console with commands ("prismatic travel", "tp", "tick step") and read
 * StructureGenerator's pendingCount between steps, so each assertion compares against a count
 * taken just before. target recomputes a region's start chunk from the recipe seed and the
 * profile's spacing, separation and salt, so the test knows which chunks to load. The second test
 * places every profile through a proxy level that records each block's earlier state and restores
 * it after each profile, so every placement starts on the same terrain.
 */
package net.galdetor.gateways;

import static net.galdetor.gateways.structure.StructureGenerator.pendingCount;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.galdetor.gateways.data.ProfileRegistry;
import net.galdetor.gateways.data.StructureProfile;
import net.galdetor.gateways.dimension.DimensionRecipe;
import net.galdetor.gateways.dimension.DynamicDimensionManager;
import net.galdetor.gateways.structure.StructurePlacer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StructureTest {
    @TempDir Path world;

    /** The one chunk of the spacing-sized region (rx, rz) where the profile may start. */
    static ChunkPos target(DimensionRecipe recipe, String id, int rx, int rz) {
        StructureProfile p = ProfileRegistry.structure(id);
        // Multiplication binds tighter than ^, so the seed is XORed with three products; rx and rz
        // widen to long through their long factors.
        RandomSource random = RandomSource.create(recipe.seed() ^ p.salt() * 25214903917L ^ rx * 341873128712L ^ rz * 132897987541L);
        // Draws are in [0, range), and range is at least 1: spacing 10 with separation 4 gives 6
        // (offsets 0 to 5), while a separation of 10 or more gives 1 and offset 0.
        int range = p.spacing() - Math.min(p.separation(), p.spacing() - 1);
        // With spacing 10, region (-40, -40) yields chunks from -400 to -400 plus range minus 1 on
        // each axis, x drawn before z.
        return new ChunkPos(rx * p.spacing() + random.nextInt(range), rz * p.spacing() + random.nextInt(range));
    }

    static ServerLevel travel(Console console, String archetype, int seed) {
        // The two tick steps come after the travel, and the returned level is read from the player
        // once they have run.
        console.run("prismatic travel " + archetype + " true " + seed, "tick step 2");
        return (ServerLevel) console.session.player.level();
    }

    static int height(ServerLevel level, ChunkPos chunk) {
        // Taken at the chunk's middle column from the worldgen surface heightmap, so changes to
        // blocks placed there show up as a change in height.
        return level.getHeight(Heightmap.Types.WORLD_SURFACE_WG, chunk.getMiddleBlockX(), chunk.getMiddleBlockZ());
    }

    @Test
    void aNewChunkQueuesItsProfileWhoseBuildWaitsForItsAreaOr600Ticks() {
        try (Console console = new Console(world)) {
            console.run("prismatic travel earthlike true 7707");
            ServerLevel level = (ServerLevel) console.session.player.level();
            // Far from the landing; the builds queued by the chunks loaded around the player are done or dropped
            // after 601 ticks, so the count below moves only by the chunks this test generates.
            console.run("tp 4000 " + level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, 4000, 4000) + " 4000", "tick step 602");
            DimensionRecipe recipe = DynamicDimensionManager.recipeFor(level.dimension());
            // Two tower starts in distant regions: one gets its surroundings loaded and is built,
            // the other is left to run out its wait.
            ChunkPos built = target(recipe, "tower", -40, -40);
            ChunkPos dropped = target(recipe, "tower", -40, 40);
            int pending = pendingCount();
            level.getChunk(built.x, built.z);
            level.getChunk(dropped.x, dropped.z);
            level.getChunk(built.x + 1, built.z);
            // Three chunks are loaded but the count rises by two, so the test expects the extra
            // neighbour chunk, which is not a start, to queue nothing.
            assertEquals(pending + 2, pendingCount());
            int surface = height(level, built);
            console.run("tick step 1");
            // The built target's 3 x 3 neighbourhood is not loaded yet, so a tick must leave its
            // build waiting.
            assertEquals(pending + 2, pendingCount());
            for (int dx = -1; dx <= 1; dx++) for (int dz = -1; dz <= 1; dz++) level.getChunk(built.x + dx, built.z + dz);
            console.run("tick step 1");
            assertEquals(pending + 1, pendingCount());
            // Once all nine chunks around it exist, one tick builds it: the queue shrinks by one
            // and the middle column rises more than five blocks.
            assertTrue(height(level, built) > surface + 5);
            // Queued 600 ticks ago: still waiting; one tick later it is dropped unbuilt.
            console.run("tick step 598");
            // Counting the ticks since queueing, 1 + 1 + 598 = 600, so the dropped target still
            // waits; the 601st tick removes it.
            assertEquals(pending + 1, pendingCount());
            console.run("tick step 1");
            assertEquals(pending, pendingCount());
            surface = height(level, dropped);
            for (int dx = -1; dx <= 1; dx++) for (int dz = -1; dz <= 1; dz++) level.getChunk(dropped.x + dx, dropped.z + dz);
            console.run("tick step 1");
            // Loading its area after the drop changes nothing, so a dropped entry is never built
            // later.
            assertEquals(surface, height(level, dropped));

            // A floating profile is queued in a void-floored dimension only.
            for (int seed : new int[] {4, 5}) {
                level = travel(console, "fractal", seed);
                recipe = DynamicDimensionManager.recipeFor(level.dimension());
                // The test expects seed 5 to roll a void-floored fractal and seed 4 not to, and
                // only seed 5 may queue the sphere.
                assertEquals(seed == 5, recipe.isVoidFloored());
                ChunkPos sphere = target(recipe, "sphere", 3, 3);
                pending = pendingCount();
                level.getChunk(sphere.x, sphere.z);
                assertEquals(pending + (seed == 5 ? 1 : 0), pendingCount());
            }
        }
    }

    @Test
    void eachKindPlacesBlocksAroundItsAnchorWithChestsOfItsTier() {
        try (Console console = new Console(world)) {
            ServerLevel level = travel(console, "earthlike", 7);
            DimensionRecipe recipe = DynamicDimensionManager.recipeFor(level.dimension());
            // The level as the placer sees it, noting the blocks it sets (and what stood there, put back after each).
            Map<BlockPos, BlockState> placed = new LinkedHashMap<>();
            WorldGenLevel recorder = (WorldGenLevel) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {WorldGenLevel.class}, (proxy, method, args) -> {
                    // putIfAbsent keeps the state from before the first set, so a position the
                    // placer writes twice is still restored to its original block; every call,
                    // setBlock included, is then forwarded to the real level.
                    if (method.getName().equals("setBlock")) placed.putIfAbsent((BlockPos) args[0], level.getBlockState((BlockPos) args[0]));
                    return method.invoke(level, args);
                });
            List<StructureProfile> profiles = new ArrayList<>();
            // One profile per structure data file, plus two observatory copies below that differ
            // only in loot tier (0 and 5) and the last three arguments.
            Main.dataFiles("structures").keySet().forEach(id -> profiles.add(ProfileRegistry.structure(id.getPath())));
            StructureProfile o = ProfileRegistry.structure("observatory");
            for (int tier : new int[] {0, 5}) {
                profiles.add(new StructureProfile(o.id(), o.displayName(), o.kind(), o.archetypes(), o.habitation(), o.yRule(),
                    o.spacing(), o.separation(), o.salt(), o.sizeMin(), o.sizeMax(), tier, false, o.materials(), 0, 1));
            }
            // Every profile goes to the same column, which is restored after each one, so each
            // starts on the same ground.
            int x = 100, z = 100, min = level.getMinBuildHeight(), max = level.getMaxBuildHeight();
            for (StructureProfile p : profiles) {
                String id = p.id() + " tier " + p.lootTier();
                int surface = level.getHeight(Heightmap.Types.WORLD_SURFACE_WG, x, z);
                // The Y passed is 0 and the random is reseeded with 1 each time; the assertions
                // below expect the placer to pick its own height by yRule.
                StructurePlacer.place(recorder, RandomSource.create(1), new BlockPos(x, 0, z), p, recipe);
                int anchor = switch (p.yRule()) {
                    case "buried" -> surface - 12;
                    case "deep" -> min + 24;
                    case "ceiling" -> max - 16;
                    // With a surface of 70, a buried anchor is 58; with a minimum build height of
                    // -64, deep is -40; with a maximum of 320, ceiling is 304.
                    default -> surface;
                };
                assertTrue(p.yRule().equals("floating") ? placed.keySet().stream().allMatch(pos -> pos.getY() > surface)
                    : placed.keySet().stream().anyMatch(pos -> Math.abs(pos.getY() - anchor) <= 6), id);
                List<BlockPos> chests = placed.keySet().stream().filter(pos -> level.getBlockState(pos).is(Blocks.CHEST)).toList();
                for (BlockPos pos : chests) {
                    RandomizableContainerBlockEntity chest = (RandomizableContainerBlockEntity) level.getBlockEntity(pos);
                    // Tiers above 3 share the tier 3 table, so the tier 5 observatory must point
                    // at tier_3.
                    assertEquals("prismatic_gateways:chests/tier_" + Math.min(3, p.lootTier()), chest.getLootTable().location().toString(), id);
                }
                // Tier 0 places no chest at all; with loot, an observatory needs exactly one
                // chest, while other kinds may have any number.
                assertTrue(p.lootTier() == 0 ? chests.isEmpty() : p.kind() != StructureProfile.Kind.OBSERVATORY || chests.size() == 1, id);
                placed.forEach((pos, state) -> level.setBlock(pos, state, 2));
                placed.clear();
            }
        }
    }
}
