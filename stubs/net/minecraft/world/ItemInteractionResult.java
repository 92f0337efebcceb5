// Stand-in of the game's net.minecraft.world.ItemInteractionResult for running the mod here.
package net.minecraft.world;

public enum ItemInteractionResult {
    SUCCESS,
    CONSUME,
    /**
     * No FAIL here, unlike the game's enum.
     */
    PASS_TO_DEFAULT_BLOCK_INTERACTION;

    public static ItemInteractionResult sidedSuccess(boolean isClientSide) {
        return isClientSide ? SUCCESS : CONSUME;
    }
}
