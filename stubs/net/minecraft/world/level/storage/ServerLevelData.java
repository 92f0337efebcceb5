// Stand-in of the game's net.minecraft.world.level.storage.ServerLevelData for running the mod here.
package net.minecraft.world.level.storage;

public interface ServerLevelData {
}
