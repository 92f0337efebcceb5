/*
 * Holds every rolled property of a dimension as one immutable record and serializes it through
 * DataFixerUpper codecs, with a nested record for terrain parameters. Each codec reads and writes
 * a component under a snake_case key and rebuilds the record through its canonical constructor, so
 * the group order has to match the component order. A few helpers derive values from the stored
 * fields: a level id from the seed, a debug flag from the display name, and whether the world
 * lacks ground from the archetype and island density.
 */
package net.galdetor.gateways.dimension;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.dimension.DimensionType;

/**
 * A dimension recipe: the complete set of axes a dimension rolls to.
 *
 * <p>Field order == CODEC field order.
 */
public record DimensionRecipe(
        long seed,
        DimensionArchetype archetype,
        Optional<DimensionArchetype.CelestialSubtype> celestialSubtype,

        ResourceKey<DimensionType> dimensionType,
        List<ResourceKey<Biome>> biomes,
        String blockPalette,
        TerrainParams terrain,
        float gravity,

        boolean inhabited,
        List<String> creatures,
        List<String> structures,
        boolean dwellerPresent,

        String displayName) {

    /**
     * Only celestial_subtype is optional: a missing key decodes to Optional.empty() and an empty
     * value is left out on encode. Every other key is required, so decoding fails if one is
     * absent. dimension_type is decoded as a key in the dimension type registry, and each biomes
     * entry as a key in the biome registry.
     */
    public static final Codec<DimensionRecipe> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.LONG.fieldOf("seed").forGetter(DimensionRecipe::seed),
            DimensionArchetype.CODEC.fieldOf("archetype").forGetter(DimensionRecipe::archetype),
            DimensionArchetype.CelestialSubtype.CODEC.optionalFieldOf("celestial_subtype").forGetter(DimensionRecipe::celestialSubtype),
            ResourceKey.codec(Registries.DIMENSION_TYPE).fieldOf("dimension_type").forGetter(DimensionRecipe::dimensionType),
            ResourceKey.codec(Registries.BIOME).listOf().fieldOf("biomes").forGetter(DimensionRecipe::biomes),
            Codec.STRING.fieldOf("block_palette").forGetter(DimensionRecipe::blockPalette),
            TerrainParams.CODEC.fieldOf("terrain").forGetter(DimensionRecipe::terrain),
            Codec.FLOAT.fieldOf("gravity").forGetter(DimensionRecipe::gravity),
            Codec.BOOL.fieldOf("inhabited").forGetter(DimensionRecipe::inhabited),
            Codec.STRING.listOf().fieldOf("creatures").forGetter(DimensionRecipe::creatures),
            Codec.STRING.listOf().fieldOf("structures").forGetter(DimensionRecipe::structures),
            Codec.BOOL.fieldOf("dweller_present").forGetter(DimensionRecipe::dwellerPresent),
            Codec.STRING.fieldOf("display_name").forGetter(DimensionRecipe::displayName)
    ).apply(i, DimensionRecipe::new));

    /**
     * Terrain knobs of a rolled dimension.
     */
    public record TerrainParams(
            float verticalStretch,
            float horizontalScale,
            float squashFactor,
            float islandDensity,
            float erosionBias,
            float caveDensity,
            int bandCount,
            int seaLevel,
            String fluid,
            String patternId,
            float patternScale) {

        /**
         * All eleven keys are required. The constructor reference receives the values in group
         * order, so adding a component means adding its field at the same position here.
         */
        public static final Codec<TerrainParams> CODEC = RecordCodecBuilder.create(i -> i.group(
                Codec.FLOAT.fieldOf("vertical_stretch").forGetter(TerrainParams::verticalStretch),
                Codec.FLOAT.fieldOf("horizontal_scale").forGetter(TerrainParams::horizontalScale),
                Codec.FLOAT.fieldOf("squash_factor").forGetter(TerrainParams::squashFactor),
                Codec.FLOAT.fieldOf("island_density").forGetter(TerrainParams::islandDensity),
                Codec.FLOAT.fieldOf("erosion_bias").forGetter(TerrainParams::erosionBias),
                Codec.FLOAT.fieldOf("cave_density").forGetter(TerrainParams::caveDensity),
                Codec.INT.fieldOf("band_count").forGetter(TerrainParams::bandCount),
                Codec.INT.fieldOf("sea_level").forGetter(TerrainParams::seaLevel),
                Codec.STRING.fieldOf("fluid").forGetter(TerrainParams::fluid),
                Codec.STRING.fieldOf("pattern_id").forGetter(TerrainParams::patternId),
                Codec.FLOAT.fieldOf("pattern_scale").forGetter(TerrainParams::patternScale)
        ).apply(i, TerrainParams::new));
    }

    /** Stable level id derived from the seed, e.g. {@code <namespace>:rolled_1abc}. */
    public ResourceLocation levelId(String namespace) {
        // Long.toUnsignedString renders the seed in base 36 without a sign, so negative seeds
        // still give a path with no minus; seed 35 gives rolled_z and seed 36 gives rolled_10. The
        // same seed and namespace always map to the same id.
        return ResourceLocation.fromNamespaceAndPath(namespace, "rolled_" + Long.toUnsignedString(seed, 36));
    }

    /**
     * Case-sensitive prefix test on the display name: DEBUG Realm counts as debug, Debug Realm
     * does not.
     */
    public boolean isDebug() { return displayName.startsWith("DEBUG"); }

    /**
     * A rolled world is void-floored when it has no ground of its own: every ASTRAL, every CELESTIAL,
     * and a FRACTAL that rolled islands.
     */
    public boolean isVoidFloored() {
        // HELLLIKE and EARTHLIKE never count, whatever their terrain; only for FRACTAL does the
        // result depend on island density.
        return archetype == DimensionArchetype.ASTRAL || archetype == DimensionArchetype.CELESTIAL
                || (archetype == DimensionArchetype.FRACTAL && islandy());
    }

    /** Terrain fragments into islands when {@code island_density} is below 0.85. */
    private boolean islandy() {
        // Strict comparison: a density of exactly 0.85 is not islandy, while 0.84 is.
        return terrain.islandDensity() < 0.85f;
    }
}
