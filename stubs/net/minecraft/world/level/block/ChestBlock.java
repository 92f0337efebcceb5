// Stand-in of the game's net.minecraft.world.level.block.ChestBlock for running the mod here.
package net.minecraft.world.level.block;

import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

// A single chest (no facing, no double chests); its block entity holds the items and the loot table.
public class ChestBlock extends Block implements EntityBlock {
    public ChestBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ChestBlockEntity(pos, state);
    }

    // Opening: the loot table, if any, is rolled into it, and the player sees what it holds.
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
            BlockHitResult hitResult) {
        if (!(level.getBlockEntity(pos) instanceof ChestBlockEntity chest) || !(player instanceof ServerPlayer viewer)) {
            return InteractionResult.PASS;
        }
        chest.unpackLootTable();
        String items = chest.getItems().stream().filter(stack -> !stack.isEmpty()).map(ItemStack::toString)
                .collect(Collectors.joining(", "));
        // The contents are printed as text in place of the game's chest screen.
        viewer.connection.show("[chest] " + (items.isEmpty() ? "empty" : items));
        return InteractionResult.CONSUME;
    }
}
