// Stand-in of the game's net.minecraft.world.level.levelgen.Heightmap for running the mod here.
package net.minecraft.world.level.levelgen;

/**
 * Only two of the game's heightmap types.
 */
public class Heightmap {
    public enum Types {
        WORLD_SURFACE_WG,
        MOTION_BLOCKING_NO_LEAVES
    }
}
