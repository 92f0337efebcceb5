// Stand-in of the game's net.minecraft.world.level.levelgen.placement.CaveSurface for running the mod here.
package net.minecraft.world.level.levelgen.placement;

/**
 * The game also has CEILING.
 */
public enum CaveSurface {
    FLOOR
}
