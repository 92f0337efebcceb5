// Stand-in of the game's net.minecraft.util.StringRepresentable for running the mod here.
package net.minecraft.util;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public interface StringRepresentable {
    String getSerializedName();

    /** A codec of the enum's constants by their serialized names. */
    static <E extends Enum<E> & StringRepresentable> Codec<E> fromEnum(Supplier<E[]> values) {
        Map<String, E> byName = new HashMap<>();
        for (E value : values.get()) {
            byName.put(value.getSerializedName(), value);
        }
        return Codec.STRING.comapFlatMap(name -> byName.containsKey(name) ? DataResult.success(byName.get(name))
                : DataResult.error(() -> "no value named " + name), StringRepresentable::getSerializedName);
    }
}
