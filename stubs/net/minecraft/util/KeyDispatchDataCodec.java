// Stand-in of the game's net.minecraft.util.KeyDispatchDataCodec for running the mod here.
package net.minecraft.util;

import com.mojang.serialization.MapCodec;

public final class KeyDispatchDataCodec<A> {
    public static <A> KeyDispatchDataCodec<A> of(MapCodec<A> codec) {
        // The codec is dropped here; the game's wrapper keeps it.
        return new KeyDispatchDataCodec<>();
    }
}
