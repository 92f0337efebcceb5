// Stand-in of the game's net.minecraft.world.level.GameRules for running the mod here.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import org.jetbrains.annotations.Nullable;

// The registered rule keys (static, by name) and, per instance, one value for each key.
public class GameRules {
    private static final Map<String, Key<?>> KEYS = new LinkedHashMap<>();

    private final Map<Key<?>, Value<?>> rules = new HashMap<>();

    public GameRules() {
        for (Key<?> key : KEYS.values()) {
            rules.put(key, key.type.createRule());
        }
    }

    /**
     * The category is ignored here; the game keeps it with the rule.
     */
    public static <T extends Value<T>> Key<T> register(String name, Category category, Type<T> type) {
        Key<T> key = new Key<>(type);
        if (KEYS.putIfAbsent(name, key) != null) {
            throw new IllegalStateException("game rule " + name + " is already registered");
        }
        return key;
    }

    @Nullable
    public static Key<?> findKey(String name) {
        return KEYS.get(name);
    }

    // A key registered after this instance was made gets its default value on first use.
    @SuppressWarnings("unchecked")
    public <T extends Value<T>> T getRule(Key<T> key) {
        return (T) rules.computeIfAbsent(key, k -> k.type.createRule());
    }

    public boolean getBoolean(Key<BooleanValue> key) {
        return getRule(key).get();
    }

    public static final class Key<T extends Value<T>> {
        private final Type<T> type;

        Key(Type<T> type) {
            this.type = type;
        }
    }

    public enum Category {
        MISC
    }

    // How a rule's value is made (with its default).
    public static class Type<T extends Value<T>> {
        private final Supplier<T> constructor;

        Type(Supplier<T> constructor) {
            this.constructor = constructor;
        }

        public T createRule() {
            return constructor.get();
        }
    }

    public abstract static class Value<T extends Value<T>> {
        // Sets the value from its text form; rejects text that is not a value of this rule.
        public abstract void deserialize(String value);
    }

    public static class BooleanValue extends Value<BooleanValue> {
        private boolean value;

        private BooleanValue(boolean value) {
            this.value = value;
        }

        public static Type<BooleanValue> create(boolean defaultValue) {
            return new Type<>(() -> new BooleanValue(defaultValue));
        }

        public boolean get() {
            return value;
        }

        @Override
        public void deserialize(String text) {
            // Stricter than the game, which reads any text but "true" (case ignored) as false.
            if (text.equals("true")) {
                value = true;
            } else if (text.equals("false")) {
                value = false;
            } else {
                throw new IllegalArgumentException("Invalid boolean '" + text + "', expected 'true' or 'false'");
            }
        }
    }
}
