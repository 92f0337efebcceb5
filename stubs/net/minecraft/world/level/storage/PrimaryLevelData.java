// Stand-in of the game's net.minecraft.world.level.storage.PrimaryLevelData for running the mod here.
package net.minecraft.world.level.storage;

// The world's own data; it is also the overworld's level data.
public class PrimaryLevelData implements ServerLevelData, WorldData {
    public PrimaryLevelData() {
    }

    public ServerLevelData overworldData() {
        return this;
    }
}
