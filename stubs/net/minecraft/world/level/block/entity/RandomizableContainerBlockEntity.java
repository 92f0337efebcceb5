// Stand-in of the game's net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity for running the mod here.
package net.minecraft.world.level.block.entity;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootTable;

/** A container of 27 slots that may carry a loot table to roll when first opened. */
public abstract class RandomizableContainerBlockEntity extends BlockEntity {
    private final List<ItemStack> items = new ArrayList<>();
    @Nullable
    private ResourceKey<LootTable> lootTable;
    private long lootTableSeed;

    protected RandomizableContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState blockState) {
        super(type, pos, blockState);
        for (int i = 0; i < 27; i++) {
            items.add(new ItemStack(Items.AIR));
        }
    }

    /** Sets (or, with null, clears) the loot table still to be rolled into this container. */
    public void setLootTable(@Nullable ResourceKey<LootTable> lootTable, long seed) {
        this.lootTable = lootTable;
        this.lootTableSeed = seed;
    }

    @Nullable
    public ResourceKey<LootTable> getLootTable() {
        return lootTable;
    }

    /** Rolls the loot table still to be rolled (once) into the empty slots, in order; what does not fit is left out. */
    public void unpackLootTable() {
        if (lootTable == null) {
            return;
        }
        // Seed 0 gives the same loot every time here, while the game rolls seed 0 from the level's
        // random instead.
        List<ItemStack> loot = LootTable.get(lootTable).getRandomItems(RandomSource.create(lootTableSeed));
        lootTable = null;
        int next = 0;
        for (int i = 0; i < items.size() && next < loot.size(); i++) {
            if (items.get(i).isEmpty()) {
                items.set(i, loot.get(next++));
            }
        }
    }

    /** The slots, in order; an empty slot holds an air stack. */
    public List<ItemStack> getItems() {
        return items;
    }
}
