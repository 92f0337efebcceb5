// Stand-in of the game's net.minecraft.world.entity.SpawnGroupData for running the mod here.
package net.minecraft.world.entity;

/** Data shared by the members of a spawned group. */
public interface SpawnGroupData {
}
