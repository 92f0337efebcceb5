// Stand-in of the game's net.minecraft.world.InteractionResult for running the mod here.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS,
    CONSUME,
    /**
     * No FAIL here, unlike the game's enum.
     */
    PASS;

    public static InteractionResult sidedSuccess(boolean isClientSide) {
        return isClientSide ? SUCCESS : CONSUME;
    }
}
