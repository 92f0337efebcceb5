// Stand-in of the game's net.minecraft.network.syncher.SynchedEntityData for running the mod here.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

/** An entity's data slots, numbered per class (a subclass continues after its superclass' slots). */
public class SynchedEntityData {
    private static final Map<Class<?>, Integer> LAST_ID = new HashMap<>();

    private final Map<Integer, Object> values;

    private SynchedEntityData(Map<Integer, Object> values) {
        this.values = values;
    }

    public static <T> EntityDataAccessor<T> defineId(Class<? extends SyncedDataHolder> clazz,
                                                     EntityDataSerializer<T> serializer) {
        synchronized (LAST_ID) {
            int id;
            if (LAST_ID.containsKey(clazz)) {
                id = LAST_ID.get(clazz) + 1;
            } else {
                int parent = -1;
                for (Class<?> c = clazz.getSuperclass(); c != null; c = c.getSuperclass()) {
                    if (LAST_ID.containsKey(c)) {
                        parent = LAST_ID.get(c);
                        break;
                    }
                }
                id = parent + 1;
            }
            // No upper bound here; the game rejects ids above 254.
            LAST_ID.put(clazz, id);
            return new EntityDataAccessor<>(id);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> key) {
        if (!values.containsKey(key.id())) {
            throw new IllegalArgumentException("Undefined entity data id " + key.id());
        }
        return (T) values.get(key.id());
    }

    public <T> void set(EntityDataAccessor<T> key, T value) {
        if (!values.containsKey(key.id())) {
            throw new IllegalArgumentException("Undefined entity data id " + key.id());
        }
        // Only stores the value; the game's set also marks the slot dirty and calls the holder's
        // onSyncedDataUpdated when the value changes.
        values.put(key.id(), value);
    }

    public static class Builder {
        private final SyncedDataHolder entity;
        private final Map<Integer, Object> values = new HashMap<>();

        public Builder(SyncedDataHolder entity) {
            this.entity = entity;
        }

        public <T> SynchedEntityData.Builder define(EntityDataAccessor<T> key, T value) {
            if (values.containsKey(key.id())) {
                throw new IllegalArgumentException("data id " + key.id() + " defined twice in " + entity.getClass());
            }
            values.put(key.id(), value);
            return this;
        }

        public SynchedEntityData build() {
            return new SynchedEntityData(values);
        }
    }
}
