// Stand-in of the game's net.minecraft.world.level.block.state.BlockState for running the mod here.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import com.google.common.collect.ImmutableMap;

import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;

/** A block together with one value for each of its properties. */
public class BlockState {
    private final Block block;
    private final ImmutableMap<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = ImmutableMap.copyOf(values);
    }

    public Block getBlock() {
        return block;
    }

    public boolean is(Block other) {
        return block == other;
    }

    public boolean is(TagKey<Block> tag) {
        Set<Block> members = Tags.MEMBERS.get(tag);
        return members != null && members.contains(block);
    }

    public boolean isAir() {
        // Only Blocks.AIR counts as air in this stub, while the game's isAir is also true for cave
        // air and void air.
        return block == Blocks.AIR;
    }

    public boolean isSolid() {
        // This stub goes only by the forceSolidOff flag; the game also derives solidity from the
        // block's collision shape, so thin blocks without the flag count as solid here.
        return !((BlockBehaviour) block).properties.forceSolidOff;
    }

    public FluidState getFluidState() {
        // This stub answers only for the water and lava blocks, always with the default fluid
        // state; the game asks the block, so waterlogged blocks carry water and flowing levels
        // change the state.
        if (block == Blocks.WATER) {
            return Fluids.WATER.defaultFluidState();
        }
        if (block == Blocks.LAVA) {
            return Fluids.LAVA.defaultFluidState();
        }
        return Fluids.EMPTY.defaultFluidState();
    }

    public boolean hasProperty(Property<?> property) {
        return values.containsKey(property);
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T getValue(Property<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + this);
        }
        return (T) value;
    }

    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + this);
        }
        if (!property.getPossibleValues().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + block
                    + ", it is not an allowed value");
        }
        Map<Property<?>, Comparable<?>> changed = new HashMap<>(values);
        changed.put(property, value);
        return block.getStateDefinition().find(changed);
    }

    /** The use key with an item in hand on this block (at hitResult's position). */
    public ItemInteractionResult useItemOn(ItemStack stack, Level level, Player player, InteractionHand hand,
            BlockHitResult hitResult) {
        return block.useItemOn(stack, this, level, hitResult.getBlockPos(), player, hand, hitResult);
    }

    /** The use key with nothing usable in hand on this block (at hitResult's position). */
    public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hitResult) {
        return block.useWithoutItem(this, level, hitResult.getBlockPos(), player, hitResult);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlockState other && other.block == block && other.values.equals(values);
    }

    @Override
    public int hashCode() {
        return 31 * System.identityHashCode(block) + values.hashCode();
    }

    @Override
    public String toString() {
        if (values.isEmpty()) {
            return block.toString();
        }
        return block + values.entrySet().stream()
                .map(e -> e.getKey().getName() + "=" + e.getValue())
                .collect(Collectors.joining(",", "[", "]"));
    }

    /** Members of the block tags the mod names, among the blocks the stand-in has (filled on first use). */
    private static final class Tags {
        /**
         * This stub fixes tag members in code, and several ore tags are empty; in the game, tags
         * come from data packs and hold more blocks, for example the diamond and deepslate diamond
         * ores.
         */
        static final Map<TagKey<Block>, Set<Block>> MEMBERS = Map.of(
                BlockTags.COAL_ORES, Set.of(Blocks.COAL_ORE),
                BlockTags.IRON_ORES, Set.of(Blocks.IRON_ORE),
                BlockTags.GOLD_ORES, Set.of(Blocks.NETHER_GOLD_ORE),
                BlockTags.DIAMOND_ORES, Set.of(),
                BlockTags.EMERALD_ORES, Set.of(),
                BlockTags.LAPIS_ORES, Set.of(),
                BlockTags.REDSTONE_ORES, Set.of(),
                BlockTags.COPPER_ORES, Set.of());
    }
}
