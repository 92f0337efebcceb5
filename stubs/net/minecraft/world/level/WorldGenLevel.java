// Stand-in of the game's net.minecraft.world.level.WorldGenLevel for running the mod here.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import org.jetbrains.annotations.Nullable;

public interface WorldGenLevel extends ServerLevelAccessor {
    int getHeight(Heightmap.Types type, int x, int z);

    int getMinBuildHeight();

    int getMaxBuildHeight();

    RandomSource getRandom();

    boolean setBlock(BlockPos pos, BlockState state, int flags);

    @Nullable
    BlockEntity getBlockEntity(BlockPos pos);
}
