// Stand-in of the game's net.minecraft.world.level.storage.loot.LootContext for running the mod here.
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

// The random source of a loot roll and the id of the table being rolled.
public class LootContext {
    private final RandomSource random;
    private final ResourceLocation queriedLootTableId;

    public LootContext(RandomSource random, ResourceLocation queriedLootTableId) {
        this.random = random;
        this.queriedLootTableId = queriedLootTableId;
    }

    public RandomSource getRandom() {
        return this.random;
    }

    public ResourceLocation getQueriedLootTableId() {
        return this.queriedLootTableId;
    }
}
