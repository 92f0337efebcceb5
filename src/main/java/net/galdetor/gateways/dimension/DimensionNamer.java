/*
 * Builds a display name for a rolled dimension from per-archetype syllable arrays, drawing only
 * from the caller's RandomSource, so the same random state and inputs give the same name. name
 * picks a prefix array, a suffix array and an epithet array by archetype, joins one prefix and one
 * suffix into a stem, then decorates the stem in one of three styles. The Roman-numeral style
 * delegates to roman, which walks the two parallel numeral arrays.
 */
package net.galdetor.gateways.dimension;

import java.util.Locale;
import java.util.Optional;

import net.minecraft.util.RandomSource;

/**
 * Name generator for rolled dimensions. Names are built from
 * archetype-flavored syllable 'dictionaries' plus decorative suffixes — fully
 * deterministic from the roller's RandomSource.
 */
public final class DimensionNamer {
    /**
     * Only static methods are offered, so no instances are made.
     */
    private DimensionNamer() {}

    // ---- syllable dictionaries per archetype ----
    private static final String[] ASTRAL_A = {"Ves", "Lum", "Ael", "Cor", "Sil", "Nor", "Thal", "Ish", "Orr", "Ely"};
    /**
     * Each B array completes a stem begun by the same archetype's A array; with ten entries in
     * each, an archetype has 100 possible stems.
     */
    private static final String[] ASTRAL_B = {"ara", "eth", "ion", "usk", "irr", "ael", "oth", "une", "ais", "orn"};
    private static final String[] HELL_A = {"Khar", "Vur", "Grask", "Mol", "Tor", "Skarn", "Dro", "Ash", "Zud", "Brann"};
    private static final String[] HELL_B = {"agh", "oth", "usk", "arr", "ock", "eld", "ugh", "orn", "ast", "urn"};
    private static final String[] EARTH_A = {"Ked", "Mira", "Sol", "Talin", "Ber", "Ovan", "Cal", "Hest", "Ranu", "Ilm"};
    private static final String[] EARTH_B = {"dis", "vale", "mar", "ford", "sen", "ara", "holm", "wyn", "tor", "lea"};
    /**
     * FRACTAL suffixes carry their own hyphen, so stems read like Iter-ix.
     */
    private static final String[] FRACTAL_A = {"Ax", "Iter", "Recur", "Null", "Mod", "Set", "Delt", "Quo", "Lim", "Zet"};
    private static final String[] FRACTAL_B = {"-i", "-ix", "-on", "-aq", "-ur", "-ell", "-ov", "-ys", "-ek", "-ai"};
    private static final String[] CELESTIAL_A = {"Hel", "Ion", "Cor", "Nov", "Ara", "Pyx", "Vel", "Lyr", "Cas", "Ande"};
    private static final String[] CELESTIAL_B = {"ios", "ara", "nae", "ova", "eia", "yx", "ion", "arae", "ysi", "oma"};

    // ---- epithets (optional second part of a name) ----
    private static final String[] ASTRAL_EPITHET = {"the Quiet", "the Unlit", "the Long Drift", "the Hollow", "the Still", "the Scattered", "the Pale Reach", "the Last Shoal"};
    private static final String[] HELL_EPITHET = {"the Furnace", "the Choking", "the Red Waste", "the Unending Burn", "the Ash Plain", "the Sullen", "the Bright Wound"};
    private static final String[] EARTH_EPITHET = {"the Green", "the Temperate", "the Wide", "the Kindly", "the Unclaimed", "the Turning", "the Well-Watered"};
    private static final String[] FRACTAL_EPITHET = {"the Repeating", "the Self-Similar", "the Unresolved", "the Recursion", "the Nested", "the Non-Converging", "the Proof Without End"};
    /**
     * STAR and NEBULA epithets stand in for a single celestial list; name chooses between them by
     * subtype.
     */
    private static final String[] STAR_EPITHET = {"the Bright Core", "the Fusing", "the White Heart", "the Crushing Light"};
    private static final String[] NEBULA_EPITHET = {"the Slow Cloud", "the Cold Veil", "the Diffuse", "the Scattering"};

    /**
     * Build a name from the rolled axes.
     */
    public static String name(RandomSource random, DimensionArchetype archetype,
                              Optional<DimensionArchetype.CelestialSubtype> subtype) {
        // All three arrays are assigned in every branch of the switch, so Java's definite
        // assignment holds without initializers.
        String[] a, b;
        String[] epithets;
        switch (archetype) {
            case ASTRAL -> { a = ASTRAL_A; b = ASTRAL_B; epithets = ASTRAL_EPITHET; }
            case HELLLIKE -> { a = HELL_A; b = HELL_B; epithets = HELL_EPITHET; }
            case EARTHLIKE -> { a = EARTH_A; b = EARTH_B; epithets = EARTH_EPITHET; }
            case FRACTAL -> { a = FRACTAL_A; b = FRACTAL_B; epithets = FRACTAL_EPITHET; }
            // default covers CELESTIAL; an empty subtype is treated as NEBULA, so only an explicit
            // STAR selects the star epithets.
            default -> {
                a = CELESTIAL_A; b = CELESTIAL_B;
                epithets = subtype.orElse(DimensionArchetype.CelestialSubtype.NEBULA)
                        == DimensionArchetype.CelestialSubtype.STAR ? STAR_EPITHET : NEBULA_EPITHET;
            }
        }

        // The stem consumes two draws, then the style and its decoration one more each; reordering
        // these calls changes every name produced from a given random state.
        String stem = a[random.nextInt(a.length)] + b[random.nextInt(b.length)];
        // Style varies: hyphenated number, comma + epithet, or Roman-numeral suffix.
        return switch (random.nextInt(3)) {
            // nextInt(989) yields 0..988, so the number runs 10..998; a draw of 32 on the stem
            // Velara gives Velara-42.
            case 0 -> stem + "-" + (random.nextInt(989) + 10);
            case 1 -> stem + ", " + epithets[random.nextInt(epithets.length)];
            // Uppercases the stem's first character, keeps the rest as is and appends a numeral
            // for 1..12, e.g. Talinford XII.
            default -> stem.toUpperCase(Locale.ROOT).charAt(0) + stem.substring(1) + " " + roman(random.nextInt(12) + 1);
        };
    }

    /**
     * Parallel to ROMAN_NUMS and sorted descending, which the greedy loop in roman relies on; with
     * no value above 10, an input of 12 becomes XII.
     */
    private static final int[] ROMAN_VALUES = {10, 9, 5, 4, 1};
    private static final String[] ROMAN_NUMS = {"X", "IX", "V", "IV", "I"};

    /** Roman numeral for small positive numbers. */
    private static String roman(int n) {
        StringBuilder sb = new StringBuilder();
        // Greedy: takes the largest value that still fits, repeatedly; for 9 the first pass skips
        // X and the second appends IX, leaving 0. An input of 0 or less yields an empty string.
        for (int i = 0; i < ROMAN_VALUES.length; i++) {
            while (n >= ROMAN_VALUES[i]) {
                n -= ROMAN_VALUES[i];
                sb.append(ROMAN_NUMS[i]);
            }
        }
        return sb.toString();
    }
}
