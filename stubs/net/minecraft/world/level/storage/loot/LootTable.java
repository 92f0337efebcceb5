// Stand-in of the game's net.minecraft.world.level.storage.loot.LootTable for running the mod here.
package net.minecraft.world.level.storage.loot;

// Named by ResourceKey<LootTable>; its contents and rolling come with the loot part.
public class LootTable {
}
