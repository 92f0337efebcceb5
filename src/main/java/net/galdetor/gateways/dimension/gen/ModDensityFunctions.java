/*
 * Gathers the three custom density function codecs in one deferred register under the mod id,
 * bound to the ids pattern, banded and blended_pattern. Each supplier returns a static MAP_CODEC
 * field, so the codec is only read when registration fires.
 */
package net.galdetor.gateways.dimension.gen;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.DensityFunction;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.galdetor.gateways.PrismaticGateways;

/**
 * Registers the codec types of this package's custom density functions so they can be
 * referenced by id from density function trees.
 */
public final class ModDensityFunctions {

    private ModDensityFunctions() {}

    public static final DeferredRegister<MapCodec<? extends DensityFunction>> TYPES =
            DeferredRegister.create(Registries.DENSITY_FUNCTION_TYPE, PrismaticGateways.MODID);

    public static final DeferredHolder<MapCodec<? extends DensityFunction>, MapCodec<PatternDensityFunction>> PATTERN =
            TYPES.register("pattern", () -> PatternDensityFunction.MAP_CODEC);

    public static final DeferredHolder<MapCodec<? extends DensityFunction>, MapCodec<BandedDensityFunction>> BANDED =
            TYPES.register("banded", () -> BandedDensityFunction.MAP_CODEC);

    public static final DeferredHolder<MapCodec<? extends DensityFunction>, MapCodec<BlendedPatternDensityFunction>> BLENDED =
            TYPES.register("blended_pattern", () -> BlendedPatternDensityFunction.MAP_CODEC);

    /**
     * Without this call the holders above never bind, and none of the three ids exist when density
     * function trees are decoded.
     */
    public static void register(IEventBus bus) {
        TYPES.register(bus);
    }
}
