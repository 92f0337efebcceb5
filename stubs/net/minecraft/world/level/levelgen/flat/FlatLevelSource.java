// Stand-in of the game's net.minecraft.world.level.levelgen.flat.FlatLevelSource for running the mod here.
package net.minecraft.world.level.levelgen.flat;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.LevelChunk;

// A flat world: the given layers, bottom up from the level's floor.
public class FlatLevelSource extends ChunkGenerator {
    private final List<BlockState> layers;

    /**
     * Takes the layers directly, where the game's constructor takes flat-world settings.
     */
    public FlatLevelSource(BiomeSource biomeSource, List<BlockState> layers) {
        super(biomeSource);
        this.layers = List.copyOf(layers);
    }

    @Override
    public void fillChunk(ServerLevel level, LevelChunk chunk) {
        int minX = chunk.getPos().getMinBlockX();
        int minZ = chunk.getPos().getMinBlockZ();
        for (int i = 0; i < layers.size(); i++) {
            for (int x = 0; x < 16; x++) {
                for (int z = 0; z < 16; z++) {
                    chunk.setBlockState(new BlockPos(minX + x, level.getMinBuildHeight() + i, minZ + z), layers.get(i));
                }
            }
        }
    }
}
