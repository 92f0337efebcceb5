package net.galdetor.gateways.dimension;

import com.mojang.serialization.Codec;

import java.util.Arrays;

import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;

/**
 * The five dimension archetypes the roller can pick.
 *
 * <p>{@link #weight} is a relative probability for the weighted pick in the roller
 * — rare things are rare. {@link #CELESTIAL} carries an extra {@link CelestialSubtype}
 * axis (star/nebula).
 */
public enum DimensionArchetype implements StringRepresentable {
    /**
     * Weights sum to 1000, so ASTRAL rolls 60% of the time, HELLLIKE 20%, EARTHLIKE 15%, and
     * FRACTAL and CELESTIAL 2.5% each.
     */
    ASTRAL("astral", 600, 0.33f),
    HELLLIKE("helllike", 200, 0.55f),
    EARTHLIKE("earthlike", 150, 0.95f),
    FRACTAL("fractal", 25, 0.20f),
    /** Stars / nebulae. Very, very rare. */
    CELESTIAL("celestial", 25, 0.05f);

    public static final Codec<DimensionArchetype> CODEC = StringRepresentable.fromEnum(DimensionArchetype::values);

    private final String id;
    private final int weight;
    private final float inhabitedChance;

    DimensionArchetype(String id, int weight, float inhabitedChance) {
        this.id = id;
        this.weight = weight;
        this.inhabitedChance = inhabitedChance;
    }

    @Override
    public String getSerializedName() { return id; }

    public int weight() { return weight; }

    /** How often a dimension of this archetype rolls "inhabited". */
    public float inhabitedChance() { return inhabitedChance; }

    /**
     * Weighted pick: walks the archetypes subtracting each weight from a roll
     * in [0, total weight).
     */
    public static DimensionArchetype roll(RandomSource random) {
        // TOTAL_WEIGHT is declared below this method but is initialized during class setup, after
        // the constants, so it is already 1000 by the time any roll runs.
        int n = random.nextInt(TOTAL_WEIGHT);
        // Declaration order sets which archetype owns which band of the roll. For example, a roll
        // of 700 minus 600 leaves 100 and minus 200 goes negative, so the pick is HELLLIKE.
        // Reordering the constants changes which seeds map to which archetype.
        for (DimensionArchetype a : values()) {
            n -= a.weight;
            if (n < 0) return a;
        }
        return ASTRAL; // unreachable; keeps the compiler honest
    }

    /**
     * This must be declared after the enum constants because values() is only filled once they
     * exist.
     */
    private static final int TOTAL_WEIGHT = Arrays.stream(values()).mapToInt(DimensionArchetype::weight).sum();

    /** Look up by its serialized name, falling back to {@link #ASTRAL}. */
    public static DimensionArchetype byName(String name) {
        // Unknown names and null fall back to ASTRAL instead of throwing.
        for (DimensionArchetype a : values()) {
            if (a.id.equals(name)) return a;
        }
        return ASTRAL;
    }

    /** Celestial-only subtype. */
    public enum CelestialSubtype implements StringRepresentable {
        STAR("star"),
        NEBULA("nebula");

        public static final Codec<CelestialSubtype> CODEC = StringRepresentable.fromEnum(CelestialSubtype::values);
        private final String id;

        CelestialSubtype(String id) { this.id = id; }

        @Override
        public String getSerializedName() { return id; }
    }
}
