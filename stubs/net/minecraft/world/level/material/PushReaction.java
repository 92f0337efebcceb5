// Stand-in of the game's net.minecraft.world.level.material.PushReaction for running the mod here.
package net.minecraft.world.level.material;

/**
 * The game has four more.
 */
public enum PushReaction {
    NORMAL
}
