// Stand-in of the game's net.minecraft.world.level.storage.WorldData for running the mod here.
package net.minecraft.world.level.storage;

public interface WorldData {
}
