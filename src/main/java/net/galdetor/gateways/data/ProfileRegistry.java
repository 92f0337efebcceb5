/*
 * Holds creature and structure profiles in static maps, and answers lookups from those maps. Two
 * JSON reload listeners refill the maps on each data reload: one reads the creatures directory and
 * one reads the structures directory. The creature listener also rebuilds an index from archetype
 * to creature ids, while structure queries scan every profile through its fits check. Until a
 * listener's apply has run, lookups return null, empty lists or zero counts.
 */
package net.galdetor.gateways.data;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.mojang.serialization.JsonOps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.galdetor.gateways.PrismaticGateways;

/**
 * Registry of the creature and structure type profiles, populated by the reload
 * listeners below from the {@code creatures} and {@code structures} data directories.
 */
public final class ProfileRegistry {
    private ProfileRegistry() {}

    /**
     * Shared by both listeners to read each data file into a JsonElement before codec decoding.
     */
    private static final Gson GSON = new Gson();

    private static final Map<String, CreatureProfile> CREATURES = new HashMap<>();
    private static final Map<String, StructureProfile> STRUCTURES = new HashMap<>();
    /** archetype → creature ids that colonize it. Rebuilt on each creature reload. */
    private static final Map<String, List<String>> CREATURES_BY_ARCHETYPE = new HashMap<>();

    /** Look up a creature profile by registry path, or null. */
    public static CreatureProfile creature(String id) {
        return CREATURES.get(id);
    }

    /** Look up a structure profile by registry path, or null. */
    public static StructureProfile structure(String id) {
        return STRUCTURES.get(id);
    }

    /** Creature ids that colonize the given archetype. Empty if none. */
    public static List<String> creaturesFor(String archetype) {
        // An archetype that no loaded creature lists maps to an immutable empty list, never null.
        return CREATURES_BY_ARCHETYPE.getOrDefault(archetype, List.of());
    }

    /** Structure ids that fit a site (archetype + habitation). */
    public static List<String> structuresFor(String archetype, boolean inhabited) {
        List<String> out = new ArrayList<>();
        // Each call scans every loaded structure, and the order follows HashMap iteration, so
        // callers should not rely on it.
        STRUCTURES.forEach((id, p) -> { if (p.fits(archetype, inhabited)) out.add(id); });
        return out;
    }

    /** Spawn weight for roster selection (defaults to 1 for unknown ids, never below 1). */
    public static int creatureWeight(String id) {
        CreatureProfile p = CREATURES.get(id);
        // Example: a spawnWeight of 0 or -3 yields 1, 5 yields 5, and an unknown id also yields 1,
        // so every roster entry keeps a nonzero chance.
        return p == null ? 1 : Math.max(1, p.spawnWeight());
    }

    public static int creatureCount() { return CREATURES.size(); }
    public static int structureCount() { return STRUCTURES.size(); }

    // ====================================================================
    // Reload listeners
    // ====================================================================

    public static class Creatures extends SimpleJsonResourceReloadListener {
        public Creatures() { super(GSON, "creatures"); }

        @Override
        protected void apply(Map<ResourceLocation, JsonElement> entries, ResourceManager manager,
                             ProfilerFiller profiler) {
            // Both maps are cleared together so that creatures removed from the data, and their
            // index entries, do not survive a reload.
            CREATURES.clear();
            CREATURES_BY_ARCHETYPE.clear();
            // A decoding error is logged with the file's location, and only a value returned in
            // the Optional is registered.
            entries.forEach((loc, el) -> CreatureProfile.CODEC.parse(JsonOps.INSTANCE, el)
                    .resultOrPartial(err -> PrismaticGateways.LOGGER.error("Bad creature profile {}: {}", loc, err))
                    .ifPresent(parsed -> {
                        // Bind the resource-location path as the id.
                        String id = loc.getPath();
                        // The codec leaves the id empty and records are immutable, so a copy is
                        // built carrying the resource path as its id.
                        CreatureProfile p = new CreatureProfile(id, parsed.displayName(), parsed.chassis(),
                                parsed.behaviour(), parsed.hostility(), parsed.archetypes(), parsed.attributes(),
                                parsed.scale(), parsed.palette(), parsed.traits(), parsed.groupMin(),
                                parsed.groupMax(), parsed.spawnWeight(), parsed.loot(), parsed.wanderChance(),
                                parsed.fleeHealthFraction(), parsed.aggroRadius());
                        CREATURES.put(id, p);
                        // Example: a profile at path "ember_crab" listing archetypes "lava" and
                        // "ash" is appended under both keys, and a name repeated in the list is
                        // appended once per repeat.
                        for (String arch : p.archetypes()) {
                            CREATURES_BY_ARCHETYPE.computeIfAbsent(arch, k -> new ArrayList<>()).add(id);
                        }
                    }));
            // Counts are taken after every entry is processed: distinct creature ids, and distinct
            // archetype keys in the index.
            PrismaticGateways.LOGGER.info("Loaded {} creature profiles across {} archetypes",
                    CREATURES.size(), CREATURES_BY_ARCHETYPE.size());
        }
    }

    public static class Structures extends SimpleJsonResourceReloadListener {
        public Structures() { super(GSON, "structures"); }

        @Override
        protected void apply(Map<ResourceLocation, JsonElement> entries, ResourceManager manager,
                             ProfilerFiller profiler) {
            // Structures keep no secondary index, so only this map needs clearing.
            STRUCTURES.clear();
            entries.forEach((loc, el) -> StructureProfile.CODEC.parse(JsonOps.INSTANCE, el)
                    .resultOrPartial(err -> PrismaticGateways.LOGGER.error("Bad structure profile {}: {}", loc, err))
                    .ifPresent(parsed -> {
                        String id = loc.getPath();
                        // Any "id" read from the JSON is replaced here by the resource path, so
                        // the map key and the profile's id always match.
                        STRUCTURES.put(id, new StructureProfile(id, parsed.displayName(), parsed.kind(),
                                parsed.archetypes(), parsed.habitation(), parsed.yRule(), parsed.spacing(),
                                parsed.separation(), parsed.salt(), parsed.sizeMin(), parsed.sizeMax(),
                                parsed.lootTier(), parsed.seedsCreatures(), parsed.materials(),
                                parsed.decay(), parsed.variants()));
                    }));
            PrismaticGateways.LOGGER.info("Loaded {} structure profiles", STRUCTURES.size());
        }
    }
}
