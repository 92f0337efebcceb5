// Stand-in of the game's net.minecraft.world.level.block.FallingBlock for running the mod here.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

// Marks blocks that gravity pulls down (sand, gravel, concrete powder); the stand-in does not make them fall.
public abstract class FallingBlock extends Block {
    protected FallingBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
