/*
 * Defines seventeen dimension type keys and groups them in BY_ARCHETYPE under the same five
 * archetype names that ModBiomes uses: four size variants each for astral and helllike, and three
 * each for earthlike, fractal and celestial.
 */
package net.galdetor.gateways.dimension;

import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.dimension.DimensionType;
import net.galdetor.gateways.PrismaticGateways;

/**
 * Registry keys of the archetype dimension types. Names carry just an archetype and a size variant.
 */
public final class ModDimensionTypes {

    private ModDimensionTypes() {}

    /**
     * Makes a key in the dimension type registry from PrismaticGateways.id(name), so each string
     * below is the name its key refers to in that registry.
     */
    private static ResourceKey<DimensionType> key(String name) {
        return ResourceKey.create(Registries.DIMENSION_TYPE, PrismaticGateways.id(name));
    }

    // astral
    public static final ResourceKey<DimensionType> ASTRAL_SHOAL    = key("astral_shoal");
    public static final ResourceKey<DimensionType> ASTRAL_STANDARD = key("astral_standard");
    public static final ResourceKey<DimensionType> ASTRAL_DEEP     = key("astral_deep");
    public static final ResourceKey<DimensionType> ASTRAL_VAST     = key("astral_vast");

    // helllike
    public static final ResourceKey<DimensionType> HELLLIKE_ROOFED = key("helllike_roofed");
    public static final ResourceKey<DimensionType> HELLLIKE_OPEN   = key("helllike_open");
    public static final ResourceKey<DimensionType> HELLLIKE_TALL   = key("helllike_tall");
    public static final ResourceKey<DimensionType> HELLLIKE_VAST   = key("helllike_vast");

    // earthlike
    public static final ResourceKey<DimensionType> EARTHLIKE_STANDARD = key("earthlike_standard");
    public static final ResourceKey<DimensionType> EARTHLIKE_TALL     = key("earthlike_tall");
    public static final ResourceKey<DimensionType> EARTHLIKE_VAST     = key("earthlike_vast");

    // fractal
    public static final ResourceKey<DimensionType> FRACTAL_COMPACT = key("fractal_compact");
    public static final ResourceKey<DimensionType> FRACTAL_TALL    = key("fractal_tall");
    public static final ResourceKey<DimensionType> FRACTAL_VAST    = key("fractal_vast");

    // celestial
    public static final ResourceKey<DimensionType> CELESTIAL_STAR   = key("celestial_star");
    public static final ResourceKey<DimensionType> CELESTIAL_NEBULA = key("celestial_nebula");
    public static final ResourceKey<DimensionType> CELESTIAL_DEEP   = key("celestial_deep");

    /**
     * A public, immutable map with no fallback, unlike ModBiomes.forArchetype, so get on an
     * unknown archetype returns null. Each list keeps its written order, and every declared key
     * appears in exactly one list.
     */
    public static final Map<String, List<ResourceKey<DimensionType>>> BY_ARCHETYPE = Map.of(
            "astral",   List.of(ASTRAL_SHOAL, ASTRAL_STANDARD, ASTRAL_DEEP, ASTRAL_VAST),
            "helllike", List.of(HELLLIKE_ROOFED, HELLLIKE_OPEN, HELLLIKE_TALL, HELLLIKE_VAST),
            "earthlike", List.of(EARTHLIKE_STANDARD, EARTHLIKE_TALL, EARTHLIKE_VAST),
            "fractal", List.of(FRACTAL_COMPACT, FRACTAL_TALL, FRACTAL_VAST),
            "celestial", List.of(CELESTIAL_STAR, CELESTIAL_NEBULA, CELESTIAL_DEEP));
}
