/*
 * Turns a dimension recipe into a chunk generator by reading the server's frozen registries once
 * in build, then handing biome and noise lookups to static helpers that keep no state between
 * calls. Biome choice goes through buildBiomeSource, which either pins one biome or sorts the
 * recipe's biomes into ocean, land and cave groups and lays each group out as climate cells
 * through spread. Terrain comes from buildSettings, which sizes noise cells from the dimension
 * type's height and combines the archetype's default block, the recipe's fluid and sea level with
 * the router and surface rules built by other builders.
 */
package net.galdetor.gateways.dimension.gen;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.biome.FixedBiomeSource;
import net.minecraft.world.level.biome.MultiNoiseBiomeSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.NoiseRouter;
import net.minecraft.world.level.levelgen.NoiseSettings;
import net.minecraft.world.level.levelgen.SurfaceRules;
import net.minecraft.world.level.levelgen.synth.NormalNoise;
import net.galdetor.gateways.dimension.DimensionArchetype;
import net.galdetor.gateways.dimension.DimensionRecipe;
import net.galdetor.gateways.dimension.ModBiomes;

/**
 * Builds a per-dimension {@link NoiseBasedChunkGenerator} from a {@link DimensionRecipe}:
 * a fixed or {@link MultiNoiseBiomeSource} over the recipe's biomes, computed {@link NoiseGeneratorSettings},
 * the default block chosen by the {@link DimensionArchetype}, noise routers built
 * by {@link NoiseRouterBuilder}, and surface rules by {@link SurfaceRuleBuilder}.
 */
public final class GatewayChunkGeneratorFactory {

    private GatewayChunkGeneratorFactory() {}

    /**
     * Throws if the recipe's dimension type key is not in the registry; the settings go in through
     * Holder.direct, so they are attached to this generator without being registered.
     */
    public static ChunkGenerator build(MinecraftServer server, DimensionRecipe recipe) {
        RegistryAccess.Frozen access = server.registryAccess();
        HolderGetter<Biome> biomes = access.lookupOrThrow(Registries.BIOME);
        HolderGetter<NormalNoise.NoiseParameters> noise = access.lookupOrThrow(Registries.NOISE);
        DimensionType type = access.registryOrThrow(Registries.DIMENSION_TYPE).getOrThrow(recipe.dimensionType());
        BiomeSource biomeSource = buildBiomeSource(recipe, biomes);
        NoiseGeneratorSettings settings = buildSettings(recipe, type, noise);
        return new NoiseBasedChunkGenerator(biomeSource, Holder.direct(settings));
    }

    private static BiomeSource buildBiomeSource(DimensionRecipe recipe, HolderGetter<Biome> biomes) {
        List<ResourceKey<Biome>> keys = recipe.biomes();
        if (keys.isEmpty()) {
            // With no biomes, EARTHLIKE recipes get plains and every other archetype gets the void
            // biome.
            return new FixedBiomeSource(biomes.getOrThrow(ModBiomeFallback.key(recipe)));
        }
        if (keys.size() == 1) {
            return new FixedBiomeSource(biomes.getOrThrow(keys.get(0)));
        }

        // Split the biomes into oceans, caves and land: oceans take low continentalness,
        // land the higher continentalness, and caves the deeper depth range.
        List<ResourceKey<Biome>> oceans = new ArrayList<>();
        List<ResourceKey<Biome>> caves = new ArrayList<>();
        List<ResourceKey<Biome>> land = new ArrayList<>();
        for (ResourceKey<Biome> key : keys) {
            // The cave check runs first, so a key that ModBiomes reports as both cave and ocean
            // ends up in caves.
            if (ModBiomes.isCave(key)) {
                caves.add(key);
            } else if (ModBiomes.isOcean(key)) {
                oceans.add(key);
            } else {
                land.add(key);
            }
        }
        // If the recipe held only caves, land and oceans both stay empty and only the cave group
        // gets climate points.
        if (land.isEmpty()) {
            // No land biomes submitted — use the oceans as land instead.
            land.addAll(oceans);
            oceans.clear();
        }

        // Each group partitions the temperature/humidity axes into grid cells, one per biome.
        RandomSource r = RandomSource.create(recipe.seed() ^ 0x51B0C0DEL);
        List<Pair<Climate.ParameterPoint, Holder<Biome>>> points = new ArrayList<>();
        // Oceans take continentalness -1 to -0.22 and land -0.18 to 1, both at depth -1 to 0.1,
        // while caves span all continentalness at depth 0.25 to 1.
        spread(points, biomes, oceans, r, -1.0f, -0.22f, -1.0f, 0.1f);
        spread(points, biomes, land, r, -0.18f, 1.0f, -1.0f, 0.1f);
        spread(points, biomes, caves, r, -1.0f, 1.0f, 0.25f, 1.0f);
        return MultiNoiseBiomeSource.createFromList(new Climate.ParameterList(points));
    }

    /** Distributes {@code group} over a temperature/humidity grid within the given continentalness and
     *  depth band, with slightly overlapping spans. */
    private static void spread(List<Pair<Climate.ParameterPoint, Holder<Biome>>> out, HolderGetter<Biome> biomes, List<ResourceKey<Biome>> group, RandomSource r, float continentalMin, float continentalMax, float depthMin, float depthMax) {
        if (group.isEmpty()) {
            return;
        }
        // For 5 biomes, columns = ceil(sqrt 5) = 3 and rows = ceil(5 / 3) = 2, so indices 0 to 2
        // fill the first humidity row, 3 and 4 the second, and one cell stays empty.
        int columns = Math.max(1, (int) Math.ceil(Math.sqrt(group.size())));
        int rows = Math.max(1, (int) Math.ceil(group.size() / (double) columns));
        float overlap = 0.14f;
        for (int i = 0; i < group.size(); i++) {
            int cx = i % columns;
            int cy = i / columns;
            // Grid positions map onto [-1, 1]; with 3 columns, cx = 1 gives temperature -0.333 to
            // 0.333, widened by the overlap to -0.473 to 0.473, while clamp keeps edge cells from
            // passing ±1.
            float tLo = -1.0f + 2.0f * ((float) cx / columns);
            float tHi = -1.0f + 2.0f * ((float) (cx + 1) / columns);
            float hLo = -1.0f + 2.0f * ((float) cy / rows);
            float hHi = -1.0f + 2.0f * ((float) (cy + 1) / rows);
            // Arguments run temperature, humidity, continentalness, erosion, depth, weirdness,
            // offset; erosion stays fully open and weirdness gets a random lower bound from -1 up
            // to just under -0.6, with 1 as the upper bound.
            Climate.ParameterPoint point = Climate.parameters(
                    Climate.Parameter.span(clamp(tLo - overlap), clamp(tHi + overlap)),
                    Climate.Parameter.span(clamp(hLo - overlap), clamp(hHi + overlap)),
                    Climate.Parameter.span(clamp(continentalMin), clamp(continentalMax)),
                    Climate.Parameter.span(-1.0f, 1.0f),
                    Climate.Parameter.span(clamp(depthMin), clamp(depthMax)),
                    Climate.Parameter.span(clamp(-1.0f + r.nextFloat() * 0.4f), 1.0f),
                    0.0f);
            // Every key must exist in the biome registry, or getOrThrow aborts the whole build.
            out.add(Pair.of(point, biomes.getOrThrow(group.get(i))));
        }
    }

    /**
     * Keeps every span bound inside the [-1, 1] climate range.
     */
    private static float clamp(float v) {
        return Mth.clamp(v, -1.0f, 1.0f);
    }

    private static NoiseGeneratorSettings buildSettings(DimensionRecipe recipe, DimensionType type, HolderGetter<NormalNoise.NoiseParameters> noise) {
        DimensionRecipe.TerrainParams t = recipe.terrain();
        int minY = type.minY();
        int height = type.height();

        // Tall worlds use coarser vertical cells.
        int noiseSizeVertical = height > 1024 ? 4 : 2;
        // Vertical size counts in the same 4-block units, so cells are 8 blocks tall, or 16 once
        // height exceeds 1024; a height of exactly 1024 stays at 8.
        int noiseSizeHorizontal = 1; // 1 = 4 blocks per cell horizontally
        NoiseSettings noiseSettings = NoiseSettings.create(minY, height, noiseSizeHorizontal, noiseSizeVertical);

        BlockState defaultBlock = defaultBlockFor(recipe);
        // Only the exact strings water and lava pick a fluid; anything else, a different letter
        // case included, gives air, and a null fluid throws from the string switch.
        BlockState defaultFluid = switch (t.fluid()) {
            case "water" -> Blocks.WATER.defaultBlockState();
            case "lava" -> Blocks.LAVA.defaultBlockState();
            default -> Blocks.AIR.defaultBlockState();
        };

        // The router gets the same minY and height as the noise settings, so both cover one
        // vertical range.
        NoiseRouter router = NoiseRouterBuilder.build(recipe, noise, minY, height);
        SurfaceRules.RuleSource surface = SurfaceRuleBuilder.build(recipe);
        // Integer.MIN_VALUE marks an unset sea level, which then sits one block below the world
        // floor; minY -64 gives -65, below every block in the world.
        int seaLevel = t.seaLevel() == Integer.MIN_VALUE ? minY - 1 : t.seaLevel();

        // After the surface rule come an empty spawn target list, the sea level, mob generation
        // not disabled, aquifers only when the fluid is water, ore veins off, and the legacy
        // random source off.
        return new NoiseGeneratorSettings(
                noiseSettings,
                defaultBlock,
                defaultFluid,
                router,
                surface,
                List.of(),
                seaLevel,
                false,
                t.fluid().equals("water"),
                false,
                false);
    }

    private static BlockState defaultBlockFor(DimensionRecipe recipe) {
        // As a switch expression with no default, it must list every archetype constant to
        // compile.
        return switch (recipe.archetype()) {
            case EARTHLIKE -> Blocks.STONE.defaultBlockState();
            case HELLLIKE -> Blocks.NETHERRACK.defaultBlockState();
            case ASTRAL -> Blocks.END_STONE.defaultBlockState();
            case FRACTAL -> Blocks.DEEPSLATE.defaultBlockState();
            case CELESTIAL -> Blocks.BASALT.defaultBlockState();
        };
    }

    /**
     * Used only when the recipe lists no biomes.
     */
    private static final class ModBiomeFallback {
        static ResourceKey<Biome> key(DimensionRecipe recipe) {
            return recipe.archetype() == DimensionArchetype.EARTHLIKE
                    ? Biomes.PLAINS : Biomes.THE_VOID;
        }
    }
}
