// Stand-in of the game's net.minecraft.core.RegistryAccess for running the mod here.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceKey;

/** A map from registry key to registry. */
public interface RegistryAccess extends HolderLookup.Provider {
    <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key);

    default <T> HolderLookup.RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
        Registry<T> registry = registryOrThrow(key);
        return registry::getHolderOrThrow;
    }

    interface Frozen extends RegistryAccess {
    }

    /** Holds the given registries by their keys. */
    class ImmutableRegistryAccess implements Frozen {
        private final Map<ResourceKey<?>, Registry<?>> registries = new LinkedHashMap<>();

        public ImmutableRegistryAccess(List<? extends Registry<?>> registries) {
            for (Registry<?> registry : registries) {
                // A second registry with the same key silently replaces the first here, while the
                // game's version collects into an unmodifiable map, which throws on a duplicate
                // key.
                this.registries.put(registry.key(), registry);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
            Registry<?> registry = registries.get(key);
            if (registry == null) {
                throw new IllegalStateException("no registry " + key);
            }
            return (Registry<E>) registry;
        }
    }
}
