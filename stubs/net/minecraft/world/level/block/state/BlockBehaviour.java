// Stand-in of the game's net.minecraft.world.level.block.state.BlockBehaviour for running the mod here.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    // Declared here (not in Block) so that BlockState, in this package, can call them for the use key.
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
            Player player, InteractionHand hand, BlockHitResult hitResult) {
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
            BlockHitResult hitResult) {
        return InteractionResult.PASS;
    }

    public static class Properties {
        boolean forceSolidOff;

        private Properties() {
        }

        public static Properties of() {
            return new Properties();
        }

        // The mod's settings below are taken and not kept: nothing here mines, lights, maps or pushes blocks.
        public Properties strength(float destroyTime, float explosionResistance) {
            return this;
        }

        public Properties requiresCorrectToolForDrops() {
            return this;
        }

        public Properties sound(SoundType soundType) {
            return this;
        }

        public Properties lightLevel(ToIntFunction<BlockState> lightEmission) {
            return this;
        }

        public Properties mapColor(MapColor mapColor) {
            return this;
        }

        public Properties noOcclusion() {
            return this;
        }

        public Properties noLootTable() {
            return this;
        }

        public Properties pushReaction(PushReaction reaction) {
            return this;
        }

        /** Marks blocks that are not solid (air, liquids, thin blocks); BlockState.isSolid() reads it. */
        public Properties forceSolidOff() {
            this.forceSolidOff = true;
            return this;
        }
    }
}
