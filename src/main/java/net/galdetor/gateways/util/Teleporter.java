package net.galdetor.gateways.util;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundSetTimePacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.galdetor.gateways.PrismaticGateways;

/**
 * Cross-dimension teleporting with arrival safety.
 *
 * <p>This class re-resolves the landing spot in the target dimension, scans a
 * small square of chunks around the origin for an actual standable floor, and
 * if nothing standable is found it builds a small obsidian pad so the player
 * is never left suspended.</p>
 */
public final class Teleporter {
    /** Search radius in chunks; (2*r+1)^2 chunks get scanned. */
    private static final int CHUNK_RADIUS = 1;

    private Teleporter() {}

    /**
     * Move {@code player} to {@code target} dimension, at a checked landing
     * spot near the same horizontal position.
     */
    public static void toDimension(ServerPlayer player, ServerLevel target) {
        // The player's block position is reused as the origin in the target level, so no
        // coordinate scaling between dimensions is applied here.
        BlockPos safe = findLanding(target, BlockPos.containing(player.position()));
        // Adding 0.5 centres the player on the block; Y stays the feet block's bottom face, as
        // returned by findLanding.
        player.teleportTo(target, safe.getX() + 0.5, safe.getY(), safe.getZ() + 0.5,
                Set.of(), player.getYRot(), player.getXRot());
        // Sync the target dimension's time to the client.
        player.connection.send(new ClientboundSetTimePacket(
                target.getGameTime(), target.getDayTime(), false));
        // Fall distance is cleared after moving so the player takes no damage for height gained or
        // lost by the jump.
        player.resetFallDistance();
    }

    /** Send the player back to their respawn point, or the overworld's shared spawn if they have none. */
    public static void toOverworldSpawn(ServerPlayer player, ServerLevel overworld) {
        BlockPos bed = player.getRespawnPosition();
        ServerLevel respawnLevel = player.server.getLevel(player.getRespawnDimension());
        // Both the position and its level must resolve; a missing respawn dimension falls through
        // to the overworld shared spawn.
        if (bed != null && respawnLevel != null) {
            // The player stands on the bed or anchor when there is room above it; otherwise a
            // standable floor is searched for near it, which may move or get a platform.
            BlockPos safe = isStandable(respawnLevel, bed.above()) ? bed.above() : findLanding(respawnLevel, bed);
            player.teleportTo(respawnLevel, safe.getX() + 0.5, safe.getY(), safe.getZ() + 0.5,
                    Set.of(), player.getYRot(), player.getXRot());
            player.resetFallDistance();
            return;
        }
        // Shared (world) spawn for players without a personal respawn point.
        BlockPos spawn = overworld.getSharedSpawnPos();
        BlockPos safe = findLanding(overworld, spawn);
        player.teleportTo(overworld, safe.getX() + 0.5, safe.getY(), safe.getZ() + 0.5,
                Set.of(), player.getYRot(), player.getXRot());
        player.resetFallDistance();
    }

    /**
     * Returns a landing position (feet block) for a player arriving at the
     * nearest reasonable spot to {@code origin} in {@code level}.
     */
    public static BlockPos findLanding(ServerLevel level, BlockPos origin) {
        // Probe a small square of chunks around the origin column and prefer
        // the spot closest to origin.
        int originChunkX = origin.getX() >> 4;
        // Shifting right by 4 floors toward negative infinity, so x = -1 maps to chunk -1, not 0.
        int originChunkZ = origin.getZ() >> 4;

        BlockPos best = null;
        double bestDist = Double.MAX_VALUE;

        // With radius 1 this loads up to 9 chunks, which may generate them if they do not exist
        // yet.
        for (int cx = -CHUNK_RADIUS; cx <= CHUNK_RADIUS; cx++) {
            for (int cz = -CHUNK_RADIUS; cz <= CHUNK_RADIUS; cz++) {
                LevelChunk chunk = level.getChunk(originChunkX + cx, originChunkZ + cz);
                int baseX = (originChunkX + cx) << 4;
                int baseZ = (originChunkZ + cz) << 4;
                // Sample every other block.
                for (int dx = 0; dx < 16; dx += 2) {
                    // Sampling even offsets gives 8 x 8 = 64 columns per chunk, 576 for the whole
                    // 3 x 3 square.
                    for (int dz = 0; dz < 16; dz += 2) {
                        int x = baseX + dx;
                        int z = baseZ + dz;
                        // Top motion-blocking block, ignoring leaves so we
                        // never land on a treetop.
                        int groundY = chunk.getHeight(
                                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                                x & 15, z & 15);
                        // Under a ceiling (such as the nether's bedrock roof) a column topped at the
                        // logical height ends in the roof: its ground is the floor of the first open
                        // space below.
                        if (level.dimensionType().hasCeiling()
                                && groundY >= level.getMinBuildHeight() + level.getLogicalHeight() - 1) {
                            while (groundY > level.getMinBuildHeight()
                                    && !level.getBlockState(new BlockPos(x, groundY, z)).isAir()) {
                                groundY--;
                            }
                            while (groundY > level.getMinBuildHeight()
                                    && level.getBlockState(new BlockPos(x, groundY, z)).isAir()) {
                                groundY--;
                            }
                        }
                        // A height at or below the minimum means the column has no blocks, such as
                        // an empty void column.
                        if (groundY <= level.getMinBuildHeight()) continue;
                        BlockPos feet = new BlockPos(x, groundY + 1, z);
                        if (!isStandable(level, feet)) continue;
                        // Squared distance includes Y, so a nearby column at very different height
                        // can lose to a farther one at origin's height.
                        double dist = feet.distSqr(origin);
                        // Strict less-than keeps the first sample on ties, i.e. the earliest in
                        // loop order.
                        if (dist < bestDist) {
                            bestDist = dist;
                            best = feet;
                        }
                    }
                }
            }
        }

        // Returns null never; either a scanned spot or the pad below.
        if (best != null) return best;

        // Nothing standable nearby. Build a small obsidian pad at mid-height,
        // kept at least 8 blocks inside the build limits, and land there.
        int safeY = Math.max(level.getMinBuildHeight() + 8,
                Math.min((level.getMinBuildHeight() + level.getMaxBuildHeight()) / 2, level.getMaxBuildHeight() - 8));
        // The pad's X and Z are the origin's own, not a scanned column.
        BlockPos pad = new BlockPos(origin.getX(), safeY, origin.getZ());
        PrismaticGateways.LOGGER.info("No ground near {} in {} — building arrival platform at {}",
                origin, level.dimension().location(), pad);
        for (int dx = -3; dx <= 3; dx++) {
            for (int dz = -3; dz <= 3; dz++) {
                // The pad is 7 x 7 at the layer under the feet; only that layer is set, so blocks
                // already at feet and head height stay.
                level.setBlockAndUpdate(pad.offset(dx, -1, dz), Blocks.OBSIDIAN.defaultBlockState());
            }
        }
        return pad;
    }

    /**
     * A position is "standable" if the feet block and the one above are air,
     * and the block below is solid or water. Lava below is not standable.
     */
    private static boolean isStandable(ServerLevel level, BlockPos feet) {
        if (!level.getBlockState(feet).isAir()) return false;       // feet must be air
        if (!level.getBlockState(feet.above()).isAir()) return false; // head height must be air
        BlockState below = level.getBlockState(feet.below());
        FluidState fluidBelow = level.getFluidState(feet.below());
        // Lava is checked before water so a tagged lava fluid can never be treated as standable.
        if (fluidBelow.is(FluidTags.LAVA)) return false;
        if (fluidBelow.is(FluidTags.WATER)) return true;
        // With no fluid below, standability depends only on the block's solidity.
        return below.isSolid();
    }
}
