// Stand-in of the game's net.minecraft.world.level.block.Block for running the mod here.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

public class Block extends BlockBehaviour implements ItemLike {
    // Every state of every block ever built, numbered in creation order.
    private static final List<BlockState> STATES = new ArrayList<>();
    private static final Map<BlockState, Integer> STATE_IDS = new HashMap<>();

    private final StateDefinition<Block, BlockState> stateDefinition;
    private BlockState defaultState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        createBlockStateDefinition(builder);
        this.stateDefinition = builder.create(BlockState::new);
        registerDefaultState(stateDefinition.any());
        // States are numbered as each block is built, registered or not; the game numbers them
        // only once the block registry is filled.
        synchronized (STATES) {
            for (BlockState state : stateDefinition.getPossibleStates()) {
                STATE_IDS.put(state, STATES.size());
                STATES.add(state);
            }
        }
    }

    /** The state's number; 0 for null. */
    public static int getId(@Nullable BlockState state) {
        if (state == null) {
            return 0;
        }
        synchronized (STATES) {
            Integer id = STATE_IDS.get(state);
            // An unnumbered state throws here, while the game's getId gives 0 for it as it does
            // for null.
            if (id == null) {
                throw new IllegalArgumentException("Unknown block state " + state);
            }
            return id;
        }
    }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
    }

    protected final void registerDefaultState(BlockState state) {
        this.defaultState = state;
    }

    public final BlockState defaultBlockState() {
        return defaultState;
    }

    public StateDefinition<Block, BlockState> getStateDefinition() {
        return stateDefinition;
    }

    /** The block item registered under the same id as this block, or Items.AIR when there is none. */
    @Override
    public Item asItem() {
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(this);
        Item item = id == null ? null : BuiltInRegistries.ITEM.get(id);
        return item instanceof BlockItem ? item : Items.AIR;
    }

    @Override
    public String toString() {
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(this);
        return "Block{" + (id == null ? "unregistered" : id) + "}";
    }
}
