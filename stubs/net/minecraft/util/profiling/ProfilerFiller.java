// Stand-in of the game's net.minecraft.util.profiling.ProfilerFiller for running the mod here.
package net.minecraft.util.profiling;

/**
 * No methods here; the game's profiler has push and pop.
 */
public interface ProfilerFiller {
}
