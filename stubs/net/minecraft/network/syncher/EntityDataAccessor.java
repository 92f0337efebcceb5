// Stand-in of the game's net.minecraft.network.syncher.EntityDataAccessor for running the mod here.
package net.minecraft.network.syncher;

/**
 * Holds only the id; the game's accessor also holds its serializer.
 */
public record EntityDataAccessor<T>(int id) {
}
