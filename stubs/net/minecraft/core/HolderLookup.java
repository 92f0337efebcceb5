// Stand-in of the game's net.minecraft.core.HolderLookup for running the mod here.
package net.minecraft.core;

/**
 * Provider is empty here; the game's Provider looks up registries.
 */
public interface HolderLookup {
    interface Provider {
    }

    interface RegistryLookup<T> extends HolderGetter<T> {
    }
}
