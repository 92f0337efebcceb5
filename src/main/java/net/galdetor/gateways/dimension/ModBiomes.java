/*
 * Defines registry keys for seventy biomes across five archetypes and groups them three ways: an
 * ocean set, a cave set, and one pool per archetype. isOcean and isCave test membership in the
 * fixed sets, while forArchetype hands out the pool for an archetype name. Every declared biome
 * sits in exactly one pool; the ocean keys come from the helllike and earthlike pools, and the
 * cave keys only from earthlike. All sets, lists and the map are immutable, so adding a biome
 * means declaring its key, putting it in a pool, and adding it to OCEANS or CAVES when it is one.
 */
package net.galdetor.gateways.dimension;

import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

import net.galdetor.gateways.PrismaticGateways;

/**
 * Registry keys of the mod's biomes, with the ocean and cave sets and the biome pool per archetype.
 */
public final class ModBiomes {

    private ModBiomes() {}

    /**
     * Builds a key in the biome registry from PrismaticGateways.id(name); every constant below
     * goes through here, so each string is the name its key refers to in that registry.
     */
    private static ResourceKey<Biome> key(String name) {
        return ResourceKey.create(Registries.BIOME, PrismaticGateways.id(name));
    }

    // --- astral ---
    public static final ResourceKey<Biome> ASTRAL_DRIFT    = key("astral_drift");
    /**
     * The astral pool holds these eight biomes and no ocean or cave biome, so isOcean and isCave
     * are false across it.
     */
    public static final ResourceKey<Biome> PALE_SHOALS     = key("pale_shoals");
    public static final ResourceKey<Biome> VIOLET_EXPANSE  = key("violet_expanse");
    public static final ResourceKey<Biome> ASTEROID_BELT   = key("asteroid_belt");
    public static final ResourceKey<Biome> GEODE_FIELD     = key("geode_field");
    public static final ResourceKey<Biome> SILENT_REACH    = key("silent_reach");
    public static final ResourceKey<Biome> FROZEN_DRIFT    = key("frozen_drift");
    public static final ResourceKey<Biome> HUSK_GARDENS    = key("husk_gardens");

    // --- helllike ---
    public static final ResourceKey<Biome> SULFUR_FLATS        = key("sulfur_flats");
    public static final ResourceKey<Biome> MAGMA_SEA           = key("magma_sea");
    public static final ResourceKey<Biome> ASH_WASTE           = key("ash_waste");
    public static final ResourceKey<Biome> BRIMSTONE_HIGHLANDS = key("brimstone_highlands");
    public static final ResourceKey<Biome> TAR_LOWLANDS        = key("tar_lowlands");
    public static final ResourceKey<Biome> ACID_TERRACE        = key("acid_terrace");
    public static final ResourceKey<Biome> CINDER_BARRENS   = key("cinder_barrens");
    public static final ResourceKey<Biome> OBSIDIAN_FIELDS  = key("obsidian_fields");
    public static final ResourceKey<Biome> CRIMSON_THICKETS = key("crimson_thickets");
    public static final ResourceKey<Biome> FUMAROLE_BASIN   = key("fumarole_basin");
    public static final ResourceKey<Biome> SCORIA_PEAKS     = key("scoria_peaks");
    public static final ResourceKey<Biome> BONE_DESERT      = key("bone_desert");
    /**
     * These two are the helllike pool's only ocean biomes; they are listed in OCEANS as well as in
     * the pool, making fourteen helllike biomes in all.
     */
    public static final ResourceKey<Biome> OCEAN_LAVA       = key("ocean_lava");
    public static final ResourceKey<Biome> OCEAN_TAR        = key("ocean_tar");

    // --- earthlike ---
    public static final ResourceKey<Biome> TEAL_PRAIRIE    = key("teal_prairie");
    public static final ResourceKey<Biome> BLUEWOOD_FOREST = key("bluewood_forest");
    public static final ResourceKey<Biome> OCHRE_DESERT    = key("ochre_desert");
    public static final ResourceKey<Biome> FROST_BARRENS   = key("frost_barrens");
    public static final ResourceKey<Biome> MINERAL_MARSH   = key("mineral_marsh");
    public static final ResourceKey<Biome> CHALK_UPLANDS   = key("chalk_uplands");
    public static final ResourceKey<Biome> VIOLET_STEPPE   = key("violet_steppe");
    public static final ResourceKey<Biome> AMBER_WOODLAND    = key("amber_woodland");
    public static final ResourceKey<Biome> SALT_FLATS        = key("salt_flats");
    public static final ResourceKey<Biome> HIGHLAND_TUNDRA   = key("highland_tundra");
    public static final ResourceKey<Biome> CORAL_SHALLOWS    = key("coral_shallows");
    public static final ResourceKey<Biome> IRONBARK_TAIGA    = key("ironbark_taiga");
    public static final ResourceKey<Biome> JUNGLE_BASIN      = key("jungle_basin");
    public static final ResourceKey<Biome> PEAT_MOOR         = key("peat_moor");
    public static final ResourceKey<Biome> GRANITE_MASSIF    = key("granite_massif");
    public static final ResourceKey<Biome> DUNE_SEA          = key("dune_sea");
    // --- earthlike oceans ---
    public static final ResourceKey<Biome> OCEAN_SHALLOW  = key("ocean_shallow");
    /**
     * The five earthlike oceans join the sixteen earthlike land biomes and the three caves in one
     * pool of twenty-four keys, and are also members of OCEANS.
     */
    public static final ResourceKey<Biome> OCEAN_DEEP     = key("ocean_deep");
    public static final ResourceKey<Biome> OCEAN_FROZEN   = key("ocean_frozen");
    public static final ResourceKey<Biome> OCEAN_WARM     = key("ocean_warm");
    public static final ResourceKey<Biome> OCEAN_ABYSS    = key("ocean_abyss");
    // --- underground ---
    public static final ResourceKey<Biome> CAVE_LUSH      = key("cave_lush");
    /**
     * The three cave biomes appear only in the earthlike pool, so no other archetype's pool has a
     * member for which isCave is true.
     */
    public static final ResourceKey<Biome> CAVE_DRIPSTONE = key("cave_dripstone");
    public static final ResourceKey<Biome> CAVE_DEEP      = key("cave_deep");

    // --- fractal ---
    public static final ResourceKey<Biome> MANDEL_PLANE       = key("mandel_plane");
    /**
     * The fractal pool has these fourteen biomes, none of them in OCEANS or CAVES.
     */
    public static final ResourceKey<Biome> SIERPINSKI_FLATS   = key("sierpinski_flats");
    public static final ResourceKey<Biome> MOIRE_BASIN        = key("moire_basin");
    public static final ResourceKey<Biome> HEXGRID_SHELF      = key("hexgrid_shelf");
    public static final ResourceKey<Biome> CANTOR_STEPPE      = key("cantor_steppe");
    public static final ResourceKey<Biome> ATTRACTOR_WILDS    = key("attractor_wilds");
    public static final ResourceKey<Biome> GYROID_EXPANSE     = key("gyroid_expanse");
    public static final ResourceKey<Biome> VIOLET_FOLDS       = key("violet_folds");
    public static final ResourceKey<Biome> MAGENTA_TERRACES   = key("magenta_terraces");
    public static final ResourceKey<Biome> INDIGO_LATTICE     = key("indigo_lattice");
    public static final ResourceKey<Biome> PRISMATIC_VERGE    = key("prismatic_verge");
    public static final ResourceKey<Biome> MANDELBULB_REEF    = key("mandelbulb_reef");
    public static final ResourceKey<Biome> NULL_STATIC        = key("null_static");
    public static final ResourceKey<Biome> WATCHING_HOLLOWS   = key("watching_hollows");

    // --- celestial ---
    public static final ResourceKey<Biome> PHOTOSPHERE    = key("photosphere");
    /**
     * The celestial pool has these ten biomes, again with no ocean or cave members.
     */
    public static final ResourceKey<Biome> CORONA_REACH   = key("corona_reach");
    public static final ResourceKey<Biome> NEBULA_SHALLOWS = key("nebula_shallows");
    public static final ResourceKey<Biome> HYDROGEN_VEIL  = key("hydrogen_veil");
    public static final ResourceKey<Biome> DARK_EXPANSE   = key("dark_expanse");
    public static final ResourceKey<Biome> AURORA_SHELF   = key("aurora_shelf");
    public static final ResourceKey<Biome> ION_STORM      = key("ion_storm");
    public static final ResourceKey<Biome> CARBON_DRIFT   = key("carbon_drift");
    public static final ResourceKey<Biome> PROTOSTAR_WOMB = key("protostar_womb");
    public static final ResourceKey<Biome> MAGNETAR_FIELD = key("magnetar_field");

    // --- every ocean biome of all archetypes; a new ocean biome belongs here too ---
    private static final Set<ResourceKey<Biome>> OCEANS = Set.of(
            OCEAN_LAVA, OCEAN_TAR, OCEAN_SHALLOW, OCEAN_DEEP, OCEAN_FROZEN, OCEAN_WARM, OCEAN_ABYSS);
    /**
     * Membership is decided by key equality, so a key left out of OCEANS reads false even when its
     * name starts with ocean_.
     */
    public static boolean isOcean(ResourceKey<Biome> key) { return OCEANS.contains(key); }

    // --- every cave biome; a new cave biome belongs here too ---
    private static final Set<ResourceKey<Biome>> CAVES = Set.of(CAVE_LUSH, CAVE_DRIPSTONE, CAVE_DEEP);
    /**
     * A key counts as a cave only if it is listed in CAVES; the names are not checked.
     */
    public static boolean isCave(ResourceKey<Biome> key) { return CAVES.contains(key); }

    // --- biome pool per archetype ---
    private static final Map<String, List<ResourceKey<Biome>>> BY_ARCHETYPE = Map.of(
            "astral", List.of(ASTRAL_DRIFT, PALE_SHOALS, VIOLET_EXPANSE, ASTEROID_BELT, GEODE_FIELD, SILENT_REACH, FROZEN_DRIFT, HUSK_GARDENS),
            "helllike", List.of(SULFUR_FLATS, MAGMA_SEA, ASH_WASTE, BRIMSTONE_HIGHLANDS, TAR_LOWLANDS, ACID_TERRACE,
                    CINDER_BARRENS, OBSIDIAN_FIELDS, CRIMSON_THICKETS, FUMAROLE_BASIN, SCORIA_PEAKS, BONE_DESERT, OCEAN_LAVA, OCEAN_TAR),
            "earthlike", List.of(TEAL_PRAIRIE, BLUEWOOD_FOREST, OCHRE_DESERT, FROST_BARRENS, MINERAL_MARSH, CHALK_UPLANDS, VIOLET_STEPPE,
                    AMBER_WOODLAND, SALT_FLATS, HIGHLAND_TUNDRA, CORAL_SHALLOWS, IRONBARK_TAIGA, JUNGLE_BASIN, PEAT_MOOR,
                    GRANITE_MASSIF, DUNE_SEA, OCEAN_SHALLOW, OCEAN_DEEP, OCEAN_FROZEN, OCEAN_WARM, OCEAN_ABYSS,
                    CAVE_LUSH, CAVE_DRIPSTONE, CAVE_DEEP),
            "fractal", List.of(MANDEL_PLANE, SIERPINSKI_FLATS, MOIRE_BASIN, HEXGRID_SHELF, CANTOR_STEPPE, ATTRACTOR_WILDS,
                    GYROID_EXPANSE, VIOLET_FOLDS, MAGENTA_TERRACES, INDIGO_LATTICE, PRISMATIC_VERGE, MANDELBULB_REEF,
                    NULL_STATIC, WATCHING_HOLLOWS),
            "celestial", List.of(PHOTOSPHERE, CORONA_REACH, NEBULA_SHALLOWS, HYDROGEN_VEIL, DARK_EXPANSE,
                    AURORA_SHELF, ION_STORM, CARBON_DRIFT, PROTOSTAR_WOMB, MAGNETAR_FIELD));

    /** Unknown archetypes fall back to the astral pool. */
    public static List<ResourceKey<Biome>> forArchetype(String archetype) {
        // Lookup is by exact string, so a differently cased name such as "Astral" falls back just
        // like an unknown archetype, and the shared immutable list is returned. For example,
        // forArchetype("earthlike") yields 24 keys, while forArchetype("void") yields the 8 astral
        // keys.
        return BY_ARCHETYPE.getOrDefault(archetype, BY_ARCHETYPE.get("astral"));
    }
}
