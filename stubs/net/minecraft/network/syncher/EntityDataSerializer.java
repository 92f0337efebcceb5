// Stand-in of the game's net.minecraft.network.syncher.EntityDataSerializer for running the mod here.
package net.minecraft.network.syncher;

/** The kind of value an entity data slot holds. */
public interface EntityDataSerializer<T> {
}
