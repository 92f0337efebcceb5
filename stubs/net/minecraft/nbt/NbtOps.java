// Stand-in of the game's net.minecraft.nbt.NbtOps for running the mod here.
package net.minecraft.nbt;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/** DynamicOps over NBT tags. */
public final class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps();

    private NbtOps() {
    }

    @Override
    public Tag createString(String value) {
        return StringTag.valueOf(value);
    }

    @Override
    public Tag createNumeric(Number value) {
        // Picks the tag by the boxed type, with a Short becoming an int tag, while the game's
        // NbtOps.createNumeric always gives a double tag.
        if (value instanceof Integer || value instanceof Short) {
            return IntTag.valueOf(value.intValue());
        } else if (value instanceof Long) {
            return LongTag.valueOf(value.longValue());
        } else if (value instanceof Float) {
            return FloatTag.valueOf(value.floatValue());
        } else if (value instanceof Byte) {
            return ByteTag.valueOf(value.byteValue());
        }
        return DoubleTag.valueOf(value.doubleValue());
    }

    @Override
    public Tag createBoolean(boolean value) {
        return ByteTag.valueOf((byte) (value ? 1 : 0));
    }

    @Override
    public Tag createList(Stream<Tag> values) {
        // Always builds a ListTag and throws on mixed element types, while the game's version
        // turns all-int elements into an int array tag (likewise bytes and longs) and wraps mixed
        // elements in compounds.
        ListTag list = new ListTag();
        values.forEach(tag -> {
            if (!list.add(tag)) {
                throw new IllegalArgumentException("Cannot add " + tag + " to a list of type " + list.getElementType());
            }
        });
        return list;
    }

    @Override
    public Tag createMap(Map<Tag, Tag> entries) {
        CompoundTag compound = new CompoundTag();
        entries.forEach((key, value) -> {
            if (!(key instanceof StringTag name)) {
                throw new IllegalArgumentException("Map key is not a string: " + key);
            }
            compound.put(name.getAsString(), value);
        });
        return compound;
    }

    @Override
    public DataResult<String> getStringValue(Tag input) {
        return input instanceof StringTag s ? DataResult.success(s.getAsString())
                : DataResult.error(() -> "Not a string: " + input);
    }

    @Override
    public DataResult<Number> getNumberValue(Tag input) {
        return input instanceof NumericTag n ? DataResult.success(n.getAsNumber())
                : DataResult.error(() -> "Not a number: " + input);
    }

    @Override
    public DataResult<Boolean> getBooleanValue(Tag input) {
        return input instanceof NumericTag n ? DataResult.success(n.getAsByte() != 0)
                : DataResult.error(() -> "Not a boolean: " + input);
    }

    @Override
    public DataResult<List<Tag>> getList(Tag input) {
        if (input instanceof ListTag list) {
            List<Tag> out = new ArrayList<>(list.size());
            list.forEach(out::add);
            return DataResult.success(out);
        }
        if (input instanceof IntArrayTag array) {
            List<Tag> out = new ArrayList<>();
            for (int v : array.getAsIntArray()) {
                out.add(IntTag.valueOf(v));
            }
            return DataResult.success(out);
        }
        return DataResult.error(() -> "Not a list: " + input);
    }

    @Override
    public DataResult<Map<String, Tag>> getMap(Tag input) {
        if (input instanceof CompoundTag compound) {
            Map<String, Tag> out = new LinkedHashMap<>();
            for (String key : compound.getAllKeys()) {
                out.put(key, compound.get(key));
            }
            return DataResult.success(out);
        }
        return DataResult.error(() -> "Not a map: " + input);
    }
}
