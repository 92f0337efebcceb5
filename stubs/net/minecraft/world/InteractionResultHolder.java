// Stand-in of the game's net.minecraft.world.InteractionResultHolder for running the mod here.
package net.minecraft.world;

public class InteractionResultHolder<T> {
    private final InteractionResult result;

    public InteractionResultHolder(InteractionResult result) {
        this.result = result;
    }

    /**
     * This stub ignores the object, unlike the game's holder, which keeps it for getObject.
     */
    public static <T> InteractionResultHolder<T> success(T result) {
        return new InteractionResultHolder<>(InteractionResult.SUCCESS);
    }

    public static <T> InteractionResultHolder<T> pass(T result) {
        return new InteractionResultHolder<>(InteractionResult.PASS);
    }

    public InteractionResult getResult() {
        return result;
    }
}
