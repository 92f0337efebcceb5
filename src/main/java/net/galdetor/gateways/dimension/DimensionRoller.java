package net.galdetor.gateways.dimension;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.dimension.DimensionType;
import net.galdetor.gateways.PrismaticGateways;
import net.galdetor.gateways.data.ProfileRegistry;

/**
 * Rolls {@link DimensionRecipe}s — the "random formula" that defines every
 * generated world. Everything is driven off a seed, so the same seed always
 * rebuilds the same dimension.
 */
public final class DimensionRoller {
    private DimensionRoller() {}

    public static DimensionRecipe roll(MinecraftServer server, long seed) {
        return rollForced(server, seed, null, null);
    }

    /**
     * Rolls a recipe with optional forced archetype/inhabited state.
     */
    public static DimensionRecipe rollForced(MinecraftServer server, long seed, DimensionArchetype forcedArchetype, Boolean forcedInhabited) {
        // Every draw below comes from this one source in a fixed order. Adding, removing or
        // reordering any rand call changes every later value, so existing seeds would rebuild
        // different worlds.
        RandomSource rand = RandomSource.create(seed);

        // A forced archetype skips this draw, so a forced roll and an unforced roll of the same
        // seed diverge from here on.
        DimensionArchetype archetype = forcedArchetype != null ? forcedArchetype : DimensionArchetype.roll(rand);
        var archetypeName = archetype.getSerializedName();
        // The coin flip is drawn only for CELESTIAL, so other archetypes use no value here and the
        // subtype is always present for CELESTIAL.
        Optional<DimensionArchetype.CelestialSubtype> celestialSubtype = archetype == DimensionArchetype.CELESTIAL
                ? Optional.of(rand.nextBoolean() ? DimensionArchetype.CelestialSubtype.STAR : DimensionArchetype.CelestialSubtype.NEBULA)
                : Optional.empty();

        // The dimension type is drawn before the terrain, so its draws come earlier in the
        // sequence than every terrain parameter.
        ResourceKey<DimensionType> dimensionType = pickDimensionType(rand, archetype, celestialSubtype);
        DimensionRecipe.TerrainParams terrain = rollTerrain(rand, archetype, celestialSubtype);

        // Biome set — a themed palette picked from the archetype's pool.
        //    Picks are seeded, so it's reproducible.
        var biomePool = ModBiomes.forArchetype(archetypeName);
        // The switch has no default, so a new archetype constant will not compile until it is
        // given a count here.
        int biomeCount = switch (archetype) {
            case EARTHLIKE -> 11 + rand.nextInt(7);   // 11-17
            case ASTRAL -> 5 + rand.nextInt(3);    // 5-7
            case HELLLIKE, FRACTAL -> 8 + rand.nextInt(5);   // 8-12
            case CELESTIAL -> 6 + rand.nextInt(4);   // 6-9
        };
        // never ask for more than the pool holds
        var biomes = pickDistinct(rand, biomePool, Math.min(biomeCount, biomePool.size()));
        // Water-bodied worlds must actually contain an ocean biome.
        if ("water".equals(terrain.fluid()) && biomes.stream().noneMatch(ModBiomes::isOcean)) {
            // The chosen biomes hold no ocean at this point, so the added ocean is always new. The
            // list can exceed the rolled count by one, e.g. 17 picks plus one ocean gives 18. A
            // pool with no ocean leaves the world without one.
            var oceans = biomePool.stream().filter(ModBiomes::isOcean).toList();
            if (!oceans.isEmpty()) {
                var withOcean = new ArrayList<>(biomes);
                withOcean.add(oceans.get(rand.nextInt(oceans.size())));
                biomes = List.copyOf(withOcean);
            }
        }

        // Inhabitants --------------------------------------------------
        boolean inhabited = forcedInhabited != null ? forcedInhabited : rand.nextFloat() < archetype.inhabitedChance();
        List<String> creatures = List.of();
        if (inhabited) {
            var pool = ProfileRegistry.creaturesFor(archetypeName);
            // 4-9 archetype creatures (capped by the pool), every type weighted by its profile weight.
            int creatureCount = Mth.clamp(4 + rand.nextInt(6), 1, pool.size());
            creatures = pickWeighted(rand, pool, creatureCount);
            // ~7% chance to roam with a sprinkling of vanilla mobs too.
            if (rand.nextFloat() < 0.07F) {
                // The picked list is immutable, so it is copied before the "__vanilla__" marker is
                // appended after the weighted picks.
                creatures = new ArrayList<>(creatures);
                creatures.add("__vanilla__");
            }
        }

        // Structures — 10-29 distinct entries from the archetype's pool (capped by its size).
        List<String> structures = ProfileRegistry.structuresFor(archetypeName, inhabited);
        // Math.max keeps the clamp range valid for an empty pool. pickDistinct then returns an
        // empty list.
        int structureCount = Mth.clamp(10 + rand.nextInt(20), 1, Math.max(1, structures.size()));
        structures = pickDistinct(rand, structures, structureCount);

        // Optional flavour ---------------------------------------------
        boolean hasDweller = rand.nextFloat() < 0.02F;
        // Gravity and the name are drawn after the structures, so they depend on every earlier
        // draw count.
        float gravity = rollGravity(rand, archetype, celestialSubtype);
        String displayName = DimensionNamer.name(rand, archetype, celestialSubtype);

        return new DimensionRecipe(
                seed, archetype, celestialSubtype, dimensionType, biomes, archetypeName,
                terrain, gravity, inhabited, creatures, structures, hasDweller,
                displayName
        );
    }

    // =====================================================================
    // Terrain rolling — per-archetype formula
    // =====================================================================

    private static DimensionRecipe.TerrainParams rollTerrain(RandomSource rand,
            DimensionArchetype archetype,
            Optional<DimensionArchetype.CelestialSubtype> subtype) {
        // Constructor arguments are evaluated left to right, so the parameter order in each case
        // is also the draw order.
        return switch (archetype) {
            case EARTHLIKE -> new DimensionRecipe.TerrainParams(
                    lerp(rand, 0.5F, 2.0F),   // vertical stretch
                    lerp(rand, 0.3F, 1.3F),   // horizontal scale
                    lerp(rand, 0.6F, 1.6F),   // squash factor
                    1.0F,                      // island density: solid ground, like the overworld
                    lerp(rand, -0.6F, 0.8F),  // erosion bias
                    lerp(rand, 0.7F, 1.0F),   // cave density
                    rollBands(rand, 0.12F),   // mostly single-terrain continents
                    40 + rand.nextInt(40),    // sea level mid-height, Earth-like
                    rand.nextFloat() < 0.92F ? "water" : "lava",   // mostly water, some molten
                    "none",
                    1.0F
            );
            case HELLLIKE -> new DimensionRecipe.TerrainParams(
                    lerp(rand, 0.8F, 4.5F),   // spiky
                    lerp(rand, 0.4F, 2.2F),
                    lerp(rand, 0.7F, 2.6F),
                    1.0F,                      // island density
                    lerp(rand, -1.0F, 0.2F),  // variable air
                    lerp(rand, 0.75F, 1.0F),  // high cave density
                    rollBands(rand, 0.3F),
                    24 + rand.nextInt(40),    // sea level low
                    "lava",
                    "none",
                    1.0F
            );
            // Fractal: no sea level or fluid; the shape comes from the picked fractal patterns.
            case FRACTAL -> new DimensionRecipe.TerrainParams(
                    lerp(rand, 0.15F, 6.0F),
                    lerp(rand, 0.25F, 4.0F),
                    lerp(rand, 0.3F, 3.0F),
                    lerp(rand, 0.35F, 1.0F),
                    lerp(rand, -1.0F, 1.0F),
                    rand.nextFloat() < 0.45F ? lerp(rand, 0.4F, 1.0F) : 0.0F,
                    rollBands(rand, 0.7F),
                    Integer.MIN_VALUE,
                    "none",
                    pickPatterns(rand),
                    lerp(rand, 0.18F, 1.1F)
            );
            case CELESTIAL -> {
                // An absent subtype counts as STAR here and as NEBULA in rollGravity. rollForced
                // always supplies one for CELESTIAL, so neither fallback is reached from there.
                boolean isStar = subtype.orElse(DimensionArchetype.CelestialSubtype.STAR) == DimensionArchetype.CelestialSubtype.STAR;
                yield new DimensionRecipe.TerrainParams(
                        isStar ? lerp(rand, 0.3F, 1.1F) : lerp(rand, 1.5F, 5.0F),
                        isStar ? lerp(rand, 0.2F, 0.7F) : lerp(rand, 0.8F, 2.6F),
                        isStar ? lerp(rand, 1.2F, 2.4F) : lerp(rand, 0.25F, 0.8F),
                        isStar ? lerp(rand, 0.8F, 1.0F) : lerp(rand, 0.3F, 0.5F),
                        lerp(rand, -0.5F, 0.5F),
                        0.0F,
                        rollBands(rand, isStar ? 0.25F : 0.55F),
                        Integer.MIN_VALUE,
                        "none",
                        isStar ? "radial_shell" : "cloud_veil",
                        lerp(rand, 0.5F, 3.0F)
                );
            }
            case ASTRAL -> {
                // This float is drawn before the parameters. The asteroid branch changes only
                // which range each later lerp uses, not how many draws are made.
                boolean isAsteroidField = rand.nextFloat() < 0.3F;
                yield new DimensionRecipe.TerrainParams(
                        lerp(rand, 0.6F, 3.2F),
                        isAsteroidField ? lerp(rand, 2.2F, 4.0F) : lerp(rand, 0.3F, 1.4F),
                        lerp(rand, 0.5F, 1.8F),
                        // asteroid fields are sparser than regular astral worlds
                        isAsteroidField ? lerp(rand, 0.28F, 0.45F) : lerp(rand, 0.45F, 0.85F),
                        lerp(rand, -0.8F, 0.4F),
                        rand.nextFloat() < 0.75F ? lerp(rand, 0.4F, 1.0F) : 0.0F,
                        rollBands(rand, 0.35F),
                        Integer.MIN_VALUE,
                        "none",
                        "none",
                        1.0F
                );
            }
        };
    }

    // =====================================================================
    // Fractal shape palette — repeated entries are picked more often.
    // =====================================================================
    private static final String[] FRACTAL_PATTERNS = {
            "terraced_gyroid", "terraced_gyroid", "terraced_gyroid",     // weighted: the
            "twisted_gyroid", "twisted_gyroid",                          // workhorse family
            "gyroid", "gyroid",
            "neural_folds", "neural_folds",
            "metaball_field", "metaball_field",
            "mandelbulb", "apollonian", "schwarz_p", "menger", "mandelbrot", "julia", "sierpinski", "moire_interference",
            "hopf_fibration", "cantor_stack", "penrose_quasicrystal", "voronoi_recursion", "wave_lattice"
    };

    /**
     * 2-4 DISTINCT fractal patterns for this world, joined with commas.
     */
    private static String pickPatterns(RandomSource rand) {
        // The guard caps the loop at 40 draws. The number of values consumed varies with how many
        // duplicates are hit, and in a rare run fewer than want names come back. Duplicated
        // palette names raise a pattern's chance of being picked first.
        int want = 2 + rand.nextInt(3);   // 2-4 patterns per world
        var picked = new ArrayList<String>(want);
        for (int guard = 0; guard < 40 && picked.size() < want; guard++) {   // distinct names,
            var p = FRACTAL_PATTERNS[rand.nextInt(FRACTAL_PATTERNS.length)]; // weighting comes for free
            if (!picked.contains(p)) picked.add(p);
        }
        return String.join(",", picked);
    }

    // PROCEDURAL TERRAIN BANDS: with the given chance, 2-4 bands for that world;
    // otherwise a SINGLE band (terrain fills everything — a uniform world).
    private static int rollBands(RandomSource rand, float chance) {
        // The chance is the probability of a multi-band world. With 0.12, about 12% of worlds get
        // 2-4 bands. A second draw is made only on that branch.
        return rand.nextFloat() < chance ? 2 + rand.nextInt(3) : 1;
    }

    // =====================================================================
    // Gravity — per-archetype
    // =====================================================================

    private static float rollGravity(RandomSource rand, DimensionArchetype archetype,
            Optional<DimensionArchetype.CelestialSubtype> subtype) {
        float g = switch (archetype) {
            case EARTHLIKE -> lerp(rand, 0.8F, 1.25F);
            case HELLLIKE -> lerp(rand, 0.85F, 1.6F);
            case FRACTAL -> lerp(rand, 0.9F, 1.1F);
            case CELESTIAL -> subtype.orElse(DimensionArchetype.CelestialSubtype.NEBULA)
                    == DimensionArchetype.CelestialSubtype.STAR
                    ? lerp(rand, 1.4F, 3.0F)       // heavy stars
                    : lerp(rand, 0.05F, 0.35F);    // light nebulae
            case ASTRAL -> lerp(rand, 0.25F, 0.95F); // low-to-normal
        };
        // All current ranges already lie inside 0.05-3.0. The clamp bounds any range edited later.
        return Mth.clamp(g, 0.05F, 3.0F);
    }

    // =====================================================================
    // Dimension type selection — Hell-likes may be roofed
    // =====================================================================

    private static ResourceKey<DimensionType> pickDimensionType(RandomSource rand, DimensionArchetype archetype,
            Optional<DimensionArchetype.CelestialSubtype> subtype) {
        // Each archetype needs a non-empty list here, because the random index picks below fail on
        // an empty one.
        var types = ModDimensionTypes.BY_ARCHETYPE.get(archetype.getSerializedName());

        if (archetype == DimensionArchetype.HELLLIKE) {
            // most are unroofed; a minority are roofed
            boolean wantRoof = rand.nextFloat() < 0.1F;
            for (var t : types) {
                boolean isRoofed = t.location().getPath().endsWith("_roofed");
                // Only a wanted roof returns early. When wantRoof is false the loop always falls
                // through to the unroofed pick.
                if (isRoofed == wantRoof && wantRoof) return t;
            }
            // default (or fallback): a random unroofed variant
            var unroofed = types.stream().filter(t -> !t.location().getPath().endsWith("_roofed")).toList();
            // This throws if the pool holds no unroofed type.
            return unroofed.get(rand.nextInt(unroofed.size()));
        }

        if (archetype == DimensionArchetype.CELESTIAL && subtype.isPresent()) {
            String want = subtype.get() == DimensionArchetype.CelestialSubtype.STAR ? "star" : "nebula";
            // 75% chance to match the subtype, else any type from the pool
            var matching = types.stream().filter(t -> t.location().getPath().contains(want)).toList();
            // The 75% float is drawn only when matching types exist, so the draw count depends on
            // the pool contents.
            if (!matching.isEmpty() && rand.nextFloat() < 0.75F) {
                return matching.get(rand.nextInt(matching.size()));
            }
        }
        // The 25% case falls through to a uniform pick over the whole pool, which can still land
        // on a matching type.
        return types.get(rand.nextInt(types.size()));
    }

    // =====================================================================
    // Utilities
    // =====================================================================

    /** Picks up to {@code count} DISTINCT entries from the pool (without replacement),
     *  so every item is weighted equally AND duplicates are structurally impossible.
     *  Stops early if the pool runs dry — the cap only ever errs downward. */
    private static <T> List<T> pickDistinct(RandomSource rand, List<T> pool, int count) {
        if (pool.isEmpty()) return List.of();
        var working = new ArrayList<>(pool);
        var chosen = new ArrayList<T>(count);
        for (int i = 0; i < count && !working.isEmpty(); i++) {
            // Removing the picked element from the working copy makes repeats impossible and
            // leaves the caller's pool untouched.
            chosen.add(working.remove(rand.nextInt(working.size())));
        }
        return List.copyOf(chosen);
    }

    /** Picks {@code count} DISTINCT entries weighted by ProfileRegistry weights
     *  (heavy → common, tail → rare) — each type enters at most once. Same
     *  early-stop guarantee as {@link #pickDistinct}. */
    private static List<String> pickWeighted(RandomSource rand, List<String> pool, int count) {
        var working = new ArrayList<>(pool);
        var chosen = new ArrayList<String>(count);
        for (int i = 0; i < count && !working.isEmpty(); i++) {
            // The total is recomputed each round because removed entries no longer count. With
            // weights 5, 3, 2 the total is 10. A pick of 6 becomes 1 after the first entry and -2
            // after the second, so the second entry is chosen.
            int total = working.stream().mapToInt(ProfileRegistry::creatureWeight).sum();
            // If no weight is positive, this falls back to a uniform pick so the loop still makes
            // progress.
            if (total <= 0) { chosen.add(working.remove(rand.nextInt(working.size()))); continue; }
            int pick = rand.nextInt(total);
            for (int j = 0; j < working.size(); j++) {
                pick -= ProfileRegistry.creatureWeight(working.get(j));
                if (pick < 0) { chosen.add(working.remove(j)); break; }
            }
        }
        return List.copyOf(chosen);
    }

    private static float lerp(RandomSource rand, float min, float max) {
        // nextFloat is in [0, 1), so max is never reached. lerp(rand, 0.5, 2.0) with a draw of 0.4
        // gives 1.1.
        return min + rand.nextFloat() * (max - min);
    }

    // =====================================================================
    // Debug world — one per archetype, on demand (VALIDATION ONLY)
    // =====================================================================

    /**
     * Builds a deliberately neutral recipe for {@code forced} — not a random
     * roll — so each debug dimension demonstrates its archetype.
     * Inhabited state is forced on, so the data profile (mobs + structures) is live.
     */
    public static DimensionRecipe debugWorld(MinecraftServer server, DimensionArchetype forced) {
        var archetypeName = forced.getSerializedName();
        // Fixed seed per archetype: a debug chunk always regenerates the same way.
        long seed = 0xDEB0_0000_0000_0000L | (archetypeName.hashCode() & 0xFFFF_FFFFL);

        var celestialSubtype = forced == DimensionArchetype.CELESTIAL
                ? Optional.of(DimensionArchetype.CelestialSubtype.NEBULA)
                : Optional.<DimensionArchetype.CelestialSubtype>empty();

        var types = ModDimensionTypes.BY_ARCHETYPE.get(archetypeName);
        // This throws if the archetype's pool is empty.
        var dimensionType = types.get(types.size() - 1); // the last type in the pool

        var terrain = new DimensionRecipe.TerrainParams(
                1.0F,   // vertical stretch
                1.0F,   // horizontal scale
                1.0F,   // squash factor
                0.75F,  // island density
                0.0F,   // erosion bias
                0.6F,   // cave density
                1,      // ONE band — uniform terrain
                forced == DimensionArchetype.EARTHLIKE ? 64 : Integer.MIN_VALUE, // Earthlike sits at vanilla sea level
                forced == DimensionArchetype.EARTHLIKE ? "water"
                        : forced == DimensionArchetype.HELLLIKE ? "lava" : "none",
                forced == DimensionArchetype.FRACTAL ? "terraced_gyroid,menger,mandelbulb,neural_folds" : "none",
                0.5F
        );

        // The whole pools are listed, not a random pick.
        var biomes = ModBiomes.forArchetype(archetypeName);
        // The creature pool is copied so the recipe does not share the registry's list.
        var creatures = List.copyOf(ProfileRegistry.creaturesFor(archetypeName));
        var structures = ProfileRegistry.structuresFor(archetypeName, true);

        return new DimensionRecipe(
                seed, forced, celestialSubtype, dimensionType, biomes, archetypeName, terrain,
                1.0F,   // gravity: vanilla reference
                true,   // inhabited → creatures + structures always spawn
                creatures, structures,
                false,  // hasDweller off: validation worlds stay about the archetype
                "DEBUG :: " + archetypeName.toUpperCase(Locale.ROOT)
        );
    }

    /** A fresh, unpredictable seed derived from the overworld seed + server time. */
    public static long freshSeed(MinecraftServer server) {
        long base = server.overworld().getSeed();
        // nanoTime makes the result differ between calls, so these seeds cannot be reproduced from
        // the overworld seed alone.
        long salt = System.nanoTime();
        // bit mixing — decorrelate from the overworld seed
        long z = base * 0x9E3779B97F4A7C15L + salt;
        z = (z ^ (z >>> 33)) * 0xFF51AFD7ED558CCDL;
        z = z ^ (z >>> 33);
        PrismaticGateways.LOGGER.debug("rolled fresh dimension seed {}", z);
        return z;
    }
}
