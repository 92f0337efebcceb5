// Stand-in of the game's net.minecraft.world.level.block.entity.BlockEntityType for running the mod here.
package net.minecraft.world.level.block.entity;

import java.util.Arrays;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

import com.mojang.datafixers.types.Type;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityType<T extends BlockEntity> {
    public static final BlockEntityType<ChestBlockEntity> CHEST = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE,
            "chest", Builder.of(ChestBlockEntity::new, Blocks.CHEST).build(null));

    private final BlockEntitySupplier<? extends T> factory;
    private final Set<Block> validBlocks;

    private BlockEntityType(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks) {
        this.factory = factory;
        this.validBlocks = validBlocks;
    }

    public T create(BlockPos pos, BlockState state) {
        return factory.create(pos, state);
    }

    public boolean isValid(BlockState state) {
        return validBlocks.contains(state.getBlock());
    }

    @Override
    public String toString() {
        return "BlockEntityType" + validBlocks;
    }

    @FunctionalInterface
    public interface BlockEntitySupplier<T extends BlockEntity> {
        T create(BlockPos pos, BlockState state);
    }

    public static final class Builder<T extends BlockEntity> {
        private final BlockEntitySupplier<? extends T> factory;
        private final Set<Block> validBlocks;

        private Builder(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks) {
            this.factory = factory;
            this.validBlocks = validBlocks;
        }

        public static <T extends BlockEntity> Builder<T> of(BlockEntitySupplier<? extends T> factory,
                Block... validBlocks) {
            return new Builder<>(factory, Set.copyOf(Arrays.asList(validBlocks)));
        }

        /** The data-fixer type is not used by the stand-in (callers pass null). */
        public BlockEntityType<T> build(@Nullable Type<?> dataType) {
            return new BlockEntityType<>(factory, validBlocks);
        }
    }
}
