// Stand-in of the game's net.minecraft.world.level.ServerLevelAccessor for running the mod here.
package net.minecraft.world.level;

public interface ServerLevelAccessor extends LevelAccessor {
}
