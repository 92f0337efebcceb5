package net.galdetor.gateways.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Map;

/**
 * A structure type profile, loaded from JSON by {@link ProfileRegistry.Structures}.
 *
 * @param id            registry path (set by the loader)
 * @param displayName   human-readable name
 * @param kind          silhouette family
 * @param archetypes    archetype ids this structure fits
 * @param habitation    {@code "inhabited"}, {@code "uninhabited"}, or anything else for either
 * @param yRule         vertical placement rule
 * @param spacing       placement spacing
 * @param separation    placement separation
 * @param salt          placement salt
 * @param sizeMin       minimum size
 * @param sizeMax       maximum size
 * @param lootTier      loot tier
 * @param seedsCreatures whether this structure seeds creatures
 * @param materials     material role → block id
 * @param decay         decay amount
 * @param variants      number of variants (defaults to 1)
 */
public record StructureProfile(
        String id,
        String displayName,
        Kind kind,
        List<String> archetypes,
        String habitation,
        String yRule,
        int spacing,
        int separation,
        int salt,
        int sizeMin,
        int sizeMax,
        int lootTier,
        boolean seedsCreatures,
        Map<String, String> materials,
        float decay,
        int variants) {

    /** The silhouette families. */
    public enum Kind {
        /**
         * Matched case-insensitively from the "kind" string; an unlisted name fails
         * decoding and the loader skips the profile. Reordering is harmless to the codec because
         * it maps by name.
         */
        ARCH, ARRAY, CAIRN, CAMP, CRASH, DUNGEON, EYE, GARDEN, HELIX,
        HIVE, LATTICE, MAZE, MONOLITH, OBELISK, PLATFORM, RUIN,
        SHRINE, SPHERE, SPIRE, TOWER, WELL,
        FORTRESS, MANSION, MINESHAFT, CATHEDRAL, ZIGGURAT,
        CITADEL, NECROPOLIS, FOUNDRY, ARCOLOGY, AQUEDUCT, COLOSSUS,
        VAULT, OBSERVATORY, SKYHOOK, CATACOMB
    }

    /**
     * Unlike CreatureProfile, "id" is an optional field defaulting to empty. Its value is replaced
     * by the loader, so writing it in JSON has no effect on the registered id.
     */
    public static final Codec<StructureProfile> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.STRING.optionalFieldOf("id", "").forGetter(StructureProfile::id),
            Codec.STRING.fieldOf("display_name").forGetter(StructureProfile::displayName),
            CreatureProfile.byName(Kind.class).fieldOf("kind").forGetter(StructureProfile::kind),
            Codec.STRING.listOf().fieldOf("archetypes").forGetter(StructureProfile::archetypes),
            Codec.STRING.fieldOf("habitation").forGetter(StructureProfile::habitation),
            Codec.STRING.fieldOf("y_rule").forGetter(StructureProfile::yRule),
            Codec.INT.fieldOf("spacing").forGetter(StructureProfile::spacing),
            Codec.INT.fieldOf("separation").forGetter(StructureProfile::separation),
            Codec.INT.fieldOf("salt").forGetter(StructureProfile::salt),
            Codec.INT.fieldOf("size_min").forGetter(StructureProfile::sizeMin),
            Codec.INT.fieldOf("size_max").forGetter(StructureProfile::sizeMax),
            Codec.INT.fieldOf("loot_tier").forGetter(StructureProfile::lootTier),
            Codec.BOOL.fieldOf("seeds_creatures").forGetter(StructureProfile::seedsCreatures),
            Codec.unboundedMap(Codec.STRING, Codec.STRING).fieldOf("materials").forGetter(StructureProfile::materials),
            Codec.FLOAT.fieldOf("decay").forGetter(StructureProfile::decay),
            Codec.INT.optionalFieldOf("variants", 1).forGetter(StructureProfile::variants)
    ).apply(i, StructureProfile::new));

    /** Whether this structure may seed onto the given archetype + habitation. */
    public boolean fits(String archetypeId, boolean isInhabited) {
        // Exact match against the profile's archetype list; an empty list never fits any site.
        if (!archetypes.contains(archetypeId)) return false;
        // Any habitation value other than the two exact lowercase strings, including "Inhabited"
        // or "either", fits both inhabited and uninhabited sites.
        return switch (habitation) {
            case "inhabited" -> isInhabited;
            case "uninhabited" -> !isInhabited;
            default -> true;
        };
    }
}
