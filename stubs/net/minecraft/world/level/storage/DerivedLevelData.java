// Stand-in of the game's net.minecraft.world.level.storage.DerivedLevelData for running the mod here.
package net.minecraft.world.level.storage;

// Level data of a further dimension: holds nothing here (the world data and the overworld data it is made from are not kept).
public class DerivedLevelData implements ServerLevelData {
    public DerivedLevelData(WorldData worldData, ServerLevelData wrapped) {
    }
}
