// Stand-in of the game's net.minecraft.world.InteractionResultHolder for running the mod here.
package net.minecraft.world;

public class InteractionResultHolder<T> {
    private final InteractionResult result;
    private final T object;

    public InteractionResultHolder(InteractionResult result, T object) {
        this.result = result;
        this.object = object;
    }

    public static <T> InteractionResultHolder<T> success(T result) {
        return new InteractionResultHolder<>(InteractionResult.SUCCESS, result);
    }

    public static <T> InteractionResultHolder<T> pass(T result) {
        return new InteractionResultHolder<>(InteractionResult.PASS, result);
    }

    public InteractionResult getResult() {
        return result;
    }

    public T getObject() {
        return object;
    }
}
