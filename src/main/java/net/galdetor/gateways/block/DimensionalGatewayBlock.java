/*
 * Keeps a charge from 0 to MAX_CHARGE in the block state and raises it by one for each prisma bit
 * used on the block. When the bit is not taken, the game falls through to useWithoutItem. There,
 * any charge of at least 1 hands the player and mode() to the block entity to begin an activation.
 * Ticking is left to GatewayBlockEntity's static clientTick or serverTick, picked per side by
 * getTicker. A subclass changes only the mode.
 */
package net.galdetor.gateways.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.galdetor.gateways.registry.GatewaySounds;
import net.galdetor.gateways.registry.ModBlockEntities;
import net.galdetor.gateways.registry.ModItems;
import net.minecraft.sounds.SoundSource;

import org.jetbrains.annotations.Nullable;

/**
 * A gateway fed with prisma bits. At full charge any use starts the shared block entity's
 * activation, which sends the user to a newly rolled dimension.
 */
public class DimensionalGatewayBlock extends Block implements EntityBlock {
    /**
     * Caps the feeding check and fixes the top of CHARGE's range, so changing it changes how many
     * states the block has.
     */
    public static final int MAX_CHARGE = 4;
    /**
     * Holds the charge; with MAX_CHARGE at 4 it has five values, 0 to 4.
     */
    public static final IntegerProperty CHARGE = IntegerProperty.create("charge", 0, MAX_CHARGE);

    public DimensionalGatewayBlock(Properties properties) {
        super(properties);
        // A newly placed gateway starts empty, which the gateway tests rely on when a first use
        // with no item returns PASS.
        registerDefaultState(getStateDefinition().any().setValue(CHARGE, 0));
    }

    /** What the block entity does once this gateway's activation completes. */
    protected GatewayBlockEntity.Mode mode() {
        // Only the mode differs between gateway kinds; the return gateway overrides this with
        // RETURN.
        return GatewayBlockEntity.Mode.DEPART;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // CHARGE must be added here before any state can carry it; without it, the setValue calls
        // in the constructor and in useItemOn would fail.
        builder.add(CHARGE);
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
                                              Player player, InteractionHand hand, BlockHitResult hit) {
        int charge = state.getValue(CHARGE);
        // A prisma bit below full charge feeds the gateway; anything else falls through to a plain use.
        if (!stack.is(ModItems.PRISMA_BIT.get()) || charge >= MAX_CHARGE) {
            // The fall-through lets the game go on to useWithoutItem, so a bit used on a full
            // gateway, or any other item, can still start an activation.
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }
        // Only the server changes the block, the stack and the sound; the client just reports
        // success so the hand swings.
        if (!level.isClientSide()) {
            // Flag 3 updates neighbours and sends the new state to clients, so clients see the
            // charge. For example, charge 3 becomes 4, after which further bits fall through.
            level.setBlock(pos, state.setValue(CHARGE, charge + 1), 3);
            // Creative players keep their bit.
            if (!player.getAbilities().instabuild) stack.shrink(1);
            // With a null player the sound is sent to everyone nearby, the user included.
            level.playSound(null, pos, GatewaySounds.feed(), SoundSource.BLOCKS, 1.0F, 1.0F);
        }
        // Gives SUCCESS on the client and CONSUME on the server.
        return ItemInteractionResult.sidedSuccess(level.isClientSide());
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                               BlockHitResult hit) {
        // With no charge the gateway does nothing.
        if (state.getValue(CHARGE) < 1) return InteractionResult.PASS;
        // The pattern match also copes with a missing block entity. The isActivating check keeps a
        // second use from restarting an activation that is already running.
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof GatewayBlockEntity be
            && !be.isActivating()) {
            // The charge is not touched here; what the activation does with it depends on the mode
            // passed in.
            be.beginActivation(player, mode());
        }
        return InteractionResult.sidedSuccess(level.isClientSide());
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Each gateway gets its own entity, which holds the activation state between ticks.
        return new GatewayBlockEntity(pos, state);
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Other block entity types get no ticker.
        if (type != ModBlockEntities.GATEWAY.get()) return null;
        // The client tick draws effects and the server tick runs the activation, so each side gets
        // its own method.
        BlockEntityTicker<GatewayBlockEntity> ticker = level.isClientSide()
            ? GatewayBlockEntity::clientTick : GatewayBlockEntity::serverTick;
        // The cast holds because type was just checked to be the gateway type, so T is
        // GatewayBlockEntity.
        return (BlockEntityTicker<T>) ticker;
    }
}
