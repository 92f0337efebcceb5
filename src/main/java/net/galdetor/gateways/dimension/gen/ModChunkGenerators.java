/*
 * Offers a register hook shaped like the other registries' that adds nothing to the bus.
 */
package net.galdetor.gateways.dimension.gen;

import net.neoforged.bus.api.IEventBus;

public final class ModChunkGenerators {

    private ModChunkGenerators() {}

    public static void register(IEventBus bus) {
        // Reuses the vanilla NoiseBasedChunkGenerator codec.
    }
}
