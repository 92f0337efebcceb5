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
        float destroyTime;
        float explosionResistance;
        boolean requiresCorrectToolForDrops;
        SoundType soundType = SoundType.STONE;
        ToIntFunction<BlockState> lightEmission = state -> 0;
        MapColor mapColor;
        boolean canOcclude = true;
        boolean noLootTable;
        PushReaction pushReaction = PushReaction.NORMAL;
        boolean forceSolidOff;

        private Properties() {
        }

        public static Properties of() {
            return new Properties();
        }

        public Properties strength(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = Math.max(0.0F, explosionResistance);
            return this;
        }

        public Properties requiresCorrectToolForDrops() {
            this.requiresCorrectToolForDrops = true;
            return this;
        }

        public Properties sound(SoundType soundType) {
            this.soundType = soundType;
            return this;
        }

        public Properties lightLevel(ToIntFunction<BlockState> lightEmission) {
            this.lightEmission = lightEmission;
            return this;
        }

        public Properties mapColor(MapColor mapColor) {
            this.mapColor = mapColor;
            return this;
        }

        public Properties noOcclusion() {
            this.canOcclude = false;
            return this;
        }

        public Properties noLootTable() {
            this.noLootTable = true;
            return this;
        }

        public Properties pushReaction(PushReaction reaction) {
            this.pushReaction = reaction;
            return this;
        }

        /** Marks blocks that are not solid (air, liquids, thin blocks); BlockState.isSolid() reads it. */
        public Properties forceSolidOff() {
            this.forceSolidOff = true;
            return this;
        }
    }
}
