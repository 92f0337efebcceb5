// Stand-in of the game's net.minecraft.world.level.CustomSpawner for running the mod here.
package net.minecraft.world.level;

/**
 * Unlike the game's interface, declares no tick method.
 */
public interface CustomSpawner {
}
