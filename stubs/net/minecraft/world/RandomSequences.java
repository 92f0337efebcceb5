// Stand-in of the game's net.minecraft.world.RandomSequences for running the mod here.
package net.minecraft.world;

/** Named random sequences of a world; the stand-in keeps none (callers pass null). */
public class RandomSequences {
}
