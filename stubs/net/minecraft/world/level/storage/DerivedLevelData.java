// Stand-in of the game's net.minecraft.world.level.storage.DerivedLevelData for running the mod here.
package net.minecraft.world.level.storage;

// Level data of a further dimension: wraps the world's data and the overworld's level data.
public class DerivedLevelData implements ServerLevelData {
    private final WorldData worldData;
    private final ServerLevelData wrapped;

    public DerivedLevelData(WorldData worldData, ServerLevelData wrapped) {
        this.worldData = worldData;
        this.wrapped = wrapped;
    }
}
