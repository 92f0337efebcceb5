/*
 * Turns newly generated chunks into queued structure builds and spreads the building work over
 * later server ticks. onChunkGenerated tests each structure id in the dimension's recipe with
 * qualifies and queues one Pending for each hit in a per-dimension deque. tick drains those deques
 * and hands entries to StructurePlacer once the surrounding chunks exist. tick must be called
 * every server tick, because it also advances the static tickCounter used for expiry. forget drops
 * a dimension's whole queue.
 */
package net.galdetor.gateways.structure;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.galdetor.gateways.PrismaticGateways;
import net.galdetor.gateways.data.ProfileRegistry;
import net.galdetor.gateways.data.StructureProfile;
import net.galdetor.gateways.dimension.DimensionRecipe;
import net.galdetor.gateways.dimension.DynamicDimensionManager;

public final class StructureGenerator {
    /**
     * Age limit in ticks: an entry queued at tick 100 is discarded unbuilt when it is polled at
     * tick 701 or later.
     */
    private static final int MAX_PENDING_TICKS = 600;
    /**
     * Build budget shared by all dimensions within one tick; placements that throw do not count
     * against it.
     */
    private static final int MAX_BUILDS_PER_TICK = 2;

    private StructureGenerator() { }

    private record Pending(ResourceKey<Level> level, BlockPos origin, String profileId, int queuedAt) { }

    private static final Map<ResourceKey<Level>, Deque<Pending>> QUEUES = new HashMap<>();
    private static int tickCounter;

    public static void onChunkGenerated(ServerLevel level, ChunkPos chunkPos) {
        DimensionRecipe recipe = DynamicDimensionManager.recipeFor(level.dimension());
        if (recipe == null || recipe.structures().isEmpty()) return;
        for (String id : recipe.structures()) {
            StructureProfile profile = ProfileRegistry.structure(id);
            if (profile == null) continue;
            if (!qualifies(recipe.seed(), profile, chunkPos)) continue;
            if ("floating".equals(profile.yRule()) && !recipe.isVoidFloored()) continue;

            // The origin is the chunk's middle column with y fixed at 0; the stored tickCounter is
            // the queue time used for expiry.
            BlockPos origin = new BlockPos(chunkPos.getMiddleBlockX(), 0, chunkPos.getMiddleBlockZ());
            QUEUES.computeIfAbsent(level.dimension(), k -> new ArrayDeque<>())
                    .add(new Pending(level.dimension(), origin, id, tickCounter));
        }
    }

    // One candidate chunk per spacing-sized region, picked deterministically from the seed and salt.
    private static boolean qualifies(long worldSeed, StructureProfile profile, ChunkPos pos) {
        // Clamping keeps range at least 1. With spacing 8 and separation 3, range is 5: chunk x=-3
        // is in region floorDiv(-3,8) = -1, whose target is -8 plus 0..4. Chunks -3 to -1 are
        // therefore never chosen, which leaves a gap before the next region's targets.
        int spacing = Math.max(1, profile.spacing());
        int separation = Math.min(profile.separation(), spacing - 1);
        int regionX = Math.floorDiv(pos.x, spacing);
        int regionZ = Math.floorDiv(pos.z, spacing);
        // Multiplication binds tighter than XOR, so salt, regionX and regionZ are each scaled
        // before mixing. Every chunk in one region builds the same generator and therefore agrees
        // on the same target.
        RandomSource random = RandomSource.create(
                worldSeed ^ profile.salt() * 25214903917L ^ regionX * 341873128712L ^ regionZ * 132897987541L);
        int range = Math.max(1, spacing - separation);
        int targetX = regionX * spacing + random.nextInt(range);
        int targetZ = regionZ * spacing + random.nextInt(range);
        return pos.x == targetX && pos.z == targetZ;
    }

    public static void tick(MinecraftServer server) {
        tickCounter++;
        if (QUEUES.isEmpty()) return;
        int built = 0;

        for (Map.Entry<ResourceKey<Level>, Deque<Pending>> entry : QUEUES.entrySet()) {
            ServerLevel level = server.getLevel(entry.getKey());
            Deque<Pending> queue = entry.getValue();
            if (level == null) {
                queue.clear();
                continue;
            }
            int examined = 0;
            int size = queue.size();
            // examined limits the loop to one pass over the entries present at the start. Entries
            // re-added because their area is not loaded wait for the next tick instead of cycling
            // forever.
            while (!queue.isEmpty() && built < MAX_BUILDS_PER_TICK && examined++ < size) {
                Pending pending = queue.poll();
                if (pending == null) break;
                if (tickCounter - pending.queuedAt() > MAX_PENDING_TICKS) {
                    continue;
                }
                StructureProfile profile = ProfileRegistry.structure(pending.profileId());
                DimensionRecipe recipe = DynamicDimensionManager.recipeFor(level.dimension());
                if (profile == null || recipe == null) continue;
                // The area check covers every chunk within sizeMax+8 blocks. A deferred entry goes
                // to the back of the deque with its original queue time, so it still expires.
                if (!areaLoaded(level, pending.origin(), profile.sizeMax() + 8)) {
                    queue.add(pending);
                    continue;
                }
                try {
                    // Seeding from the recipe seed and the packed origin makes a given structure
                    // at a given spot build the same way each time.
                    RandomSource random = RandomSource.create(recipe.seed() ^ pending.origin().asLong());
                    StructurePlacer.place(level, random, pending.origin(), profile, recipe);
                    built++;
                } catch (Exception e) {
                    PrismaticGateways.LOGGER.error("Structure {} failed to place at {}",
                            pending.profileId(), pending.origin(), e);
                }
            }
            if (built >= MAX_BUILDS_PER_TICK) return;
        }
    }

    private static boolean areaLoaded(ServerLevel level, BlockPos origin, int radius) {
        // Shifting right by 4 turns block coordinates into chunk coordinates with floor rounding.
        // For example, origin x=8 with radius 40 checks chunk columns -2 through 3.
        int minChunkX = (origin.getX() - radius) >> 4;
        int maxChunkX = (origin.getX() + radius) >> 4;
        int minChunkZ = (origin.getZ() - radius) >> 4;
        int maxChunkZ = (origin.getZ() + radius) >> 4;
        for (int cx = minChunkX; cx <= maxChunkX; cx++) {
            for (int cz = minChunkZ; cz <= maxChunkZ; cz++) {
                if (!level.hasChunk(cx, cz)) return false;
            }
        }
        return true;
    }

    public static void forget(ResourceKey<Level> level) {
        QUEUES.remove(level);
    }

    public static int pendingCount() {
        // The total includes expired entries that have not yet been polled.
        return QUEUES.values().stream().mapToInt(Deque::size).sum();
    }
}
