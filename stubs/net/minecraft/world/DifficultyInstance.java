// Stand-in of the game's net.minecraft.world.DifficultyInstance for running the mod here.
package net.minecraft.world;

/** The local difficulty at a place: the mod only passes it on, so it holds nothing. */
public class DifficultyInstance {
}
