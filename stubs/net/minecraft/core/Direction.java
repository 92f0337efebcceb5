// Stand-in of the game's net.minecraft.core.Direction for running the mod here.
package net.minecraft.core;

/**
 * Only UP here; the game has all six directions.
 */
public enum Direction {
    UP
}
