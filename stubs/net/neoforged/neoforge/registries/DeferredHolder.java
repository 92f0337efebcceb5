// Stand-in of the game's net.neoforged.neoforge.registries.DeferredHolder for running the mod here.
package net.neoforged.neoforge.registries;

import java.util.Optional;
import java.util.function.Supplier;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** A registry entry named ahead of time; its value is looked up once the registry holds it. */
public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    private final ResourceKey<R> key;
    private T value;

    protected DeferredHolder(ResourceKey<R> key) {
        this.key = key;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        // Unlike NeoForge, which throws NullPointerException for an entry that is not bound, this
        // stub throws IllegalStateException when the registry or the entry is missing.
        if (value == null) {
            Registry<?> registry = BuiltInRegistries.REGISTRIES.stream()
                    .filter(r -> r.key().location().equals(key.registry()))
                    .findFirst()
                    .orElseThrow(() -> new IllegalStateException("No registry for " + key));
            Object found = registry.get(key.location());
            if (found == null) {
                throw new IllegalStateException("Registry entry not present: " + key.location());
            }
            value = (T) found;
        }
        return value;
    }

    @Override
    public T value() {
        return get();
    }

    @Override
    public Optional<ResourceKey<R>> unwrapKey() {
        return Optional.of(key);
    }

    public ResourceLocation getId() {
        return key.location();
    }
}
