// Stand-in of the game's net.minecraft.world.level.block.entity.BlockEntityType for running the mod here.
package net.minecraft.world.level.block.entity;

import org.jetbrains.annotations.Nullable;

import com.mojang.datafixers.types.Type;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Only the chest type is registered here; the game registers one per vanilla block entity.
 */
public class BlockEntityType<T extends BlockEntity> {
    public static final BlockEntityType<ChestBlockEntity> CHEST = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE,
            "chest", Builder.of(ChestBlockEntity::new, Blocks.CHEST).build(null));

    private final BlockEntitySupplier<? extends T> factory;

    private BlockEntityType(BlockEntitySupplier<? extends T> factory) {
        this.factory = factory;
    }

    public T create(BlockPos pos, BlockState state) {
        return factory.create(pos, state);
    }

    @FunctionalInterface
    public interface BlockEntitySupplier<T extends BlockEntity> {
        T create(BlockPos pos, BlockState state);
    }

    public static final class Builder<T extends BlockEntity> {
        private final BlockEntitySupplier<? extends T> factory;

        private Builder(BlockEntitySupplier<? extends T> factory) {
            this.factory = factory;
        }

        // The valid blocks are not kept: nothing here checks them.
        public static <T extends BlockEntity> Builder<T> of(BlockEntitySupplier<? extends T> factory,
                Block... validBlocks) {
            return new Builder<>(factory);
        }

        /** The data-fixer type is not used by the stand-in (callers pass null). */
        public BlockEntityType<T> build(@Nullable Type<?> dataType) {
            return new BlockEntityType<>(factory);
        }
    }
}
