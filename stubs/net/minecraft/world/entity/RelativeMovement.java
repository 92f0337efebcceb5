// Stand-in of the game's net.minecraft.world.entity.RelativeMovement for running the mod here.
package net.minecraft.world.entity;

/** Which parts of a teleport are relative to the current position. */
public enum RelativeMovement {
    X,
    Y,
    Z,
    Y_ROT,
    X_ROT
}
