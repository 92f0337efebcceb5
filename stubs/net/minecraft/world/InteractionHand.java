// Stand-in of the game's net.minecraft.world.InteractionHand for running the mod here.
package net.minecraft.world;

public enum InteractionHand {
    /**
     * No OFF_HAND here, unlike the game's enum.
     */
    MAIN_HAND
}
