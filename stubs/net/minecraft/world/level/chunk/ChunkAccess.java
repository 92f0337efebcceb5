// Stand-in of the game's net.minecraft.world.level.chunk.ChunkAccess for running the mod here.
package net.minecraft.world.level.chunk;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import org.jetbrains.annotations.Nullable;

// A 16 x height x 16 column of block states (kept in 16-high sections, a missing section is all air)
// and the block entities in it. Positions are world positions.
public abstract class ChunkAccess {
    private final ChunkPos pos;
    private final int minY;
    private final int height;
    private final BlockState[][] sections;
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    protected ChunkAccess(ChunkPos pos, int minY, int height) {
        this.pos = pos;
        this.minY = minY;
        this.height = height;
        this.sections = new BlockState[(height + 15) / 16][];
    }

    public ChunkPos getPos() {
        return pos;
    }

    public int getMinBuildHeight() {
        return minY;
    }

    public int getMaxBuildHeight() {
        return minY + height;
    }

    public BlockState getBlockState(BlockPos pos) {
        return getBlockState(pos.getX() & 15, pos.getY(), pos.getZ() & 15);
    }

    private BlockState getBlockState(int x, int y, int z) {
        if (y < minY || y >= minY + height) {
            return Blocks.AIR.defaultBlockState();
        }
        BlockState[] section = sections[(y - minY) >> 4];
        if (section == null) {
            return Blocks.AIR.defaultBlockState();
        }
        BlockState state = section[index(x, y, z)];
        return state == null ? Blocks.AIR.defaultBlockState() : state;
    }

    // Sets the state and returns the previous one.
    public BlockState setBlockState(BlockPos pos, BlockState state) {
        // This always returns the previous state, even when it is unchanged, where the game's
        // LevelChunk gives null.
        int y = pos.getY();
        if (y < minY || y >= minY + height) {
            throw new IllegalArgumentException("Position outside the build height: " + pos);
        }
        BlockState previous = getBlockState(pos);
        int s = (y - minY) >> 4;
        if (sections[s] == null) {
            if (state.isAir()) {
                return previous;
            }
            sections[s] = new BlockState[16 * 16 * 16];
        }
        sections[s][index(pos.getX() & 15, y, pos.getZ() & 15)] = state;
        return previous;
    }

    private int index(int x, int y, int z) {
        return (((y - minY) & 15) << 8) | (z << 4) | x;
    }

    @Nullable
    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public void setBlockEntity(BlockEntity blockEntity) {
        blockEntities.put(blockEntity.getBlockPos(), blockEntity);
    }

    @Nullable
    public BlockEntity removeBlockEntity(BlockPos pos) {
        return blockEntities.remove(pos);
    }

    // The block entities of this chunk by position (a read-only view).
    public Map<BlockPos, BlockEntity> getBlockEntities() {
        return Collections.unmodifiableMap(blockEntities);
    }

    // The y of the highest block of the column (local x and z, 0..15) that the heightmap counts,
    // or one below the build height when there is none.
    public int getHeight(Heightmap.Types type, int x, int z) {
        // This scans the column on each call instead of reading a kept heightmap as the game does.
        for (int s = sections.length - 1; s >= 0; s--) {
            if (sections[s] == null) {
                continue;
            }
            int top = Math.min(minY + (s << 4) + 15, minY + height - 1);
            for (int y = top; y >= minY + (s << 4); y--) {
                if (counts(type, getBlockState(x, y, z))) {
                    return y;
                }
            }
        }
        return minY - 1;
    }

    private static boolean counts(Heightmap.Types type, BlockState state) {
        return switch (type) {
            case WORLD_SURFACE_WG -> !state.isAir();
            // Solid blocks and fluids (the stand-in has no leaves to leave out).
            case MOTION_BLOCKING_NO_LEAVES -> state.isSolid() || !state.getFluidState().isEmpty();
        };
    }
}
