package net.galdetor.gateways.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Locale;

/**
 * A creature type profile, loaded from JSON by {@link ProfileRegistry.Creatures}.
 *
 * @param id            registry path of this profile (set by the loader, not the JSON)
 * @param displayName   human-readable name
 * @param chassis       body plan
 * @param behaviour     behaviour label
 * @param hostility     hostility label; {@code "hostile"} and {@code "passive"} are recognised
 * @param archetypes    archetype ids this creature is indexed under
 * @param attributes    base attribute block
 * @param scale         model scale
 * @param palette       palette id
 * @param traits        trait ids
 * @param groupMin      minimum entities in a spawned group
 * @param groupMax      maximum entities in a spawned group
 * @param spawnWeight   relative spawn weight
 * @param loot          loot ids
 * @param wanderChance  wander propensity
 * @param fleeHealthFraction health fraction below which it flees
 * @param aggroRadius   engagement radius
 */
public record CreatureProfile(
        String id,
        String displayName,
        Chassis chassis,
        Behaviour behaviour,
        String hostility,
        List<String> archetypes,
        Attributes attributes,
        float scale,
        String palette,
        List<String> traits,
        int groupMin,
        int groupMax,
        int spawnWeight,
        List<String> loot,
        float wanderChance,
        float fleeHealthFraction,
        float aggroRadius) {

    /**
     * Not read by any code here; the name gives its use only.
     */
    public static final String VANILLA_BLEED_MARKER = "__vanilla__";

    /** Decodes everything but the id, which is left empty for the loader to fill in. */
    public static final Codec<CreatureProfile> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.STRING.fieldOf("display_name").forGetter(CreatureProfile::displayName),
            byName(Chassis.class).fieldOf("chassis").forGetter(CreatureProfile::chassis),
            byName(Behaviour.class).fieldOf("behaviour").forGetter(CreatureProfile::behaviour),
            Codec.STRING.fieldOf("hostility").forGetter(CreatureProfile::hostility),
            Codec.STRING.listOf().fieldOf("archetypes").forGetter(CreatureProfile::archetypes),
            Attributes.CODEC.fieldOf("attributes").forGetter(CreatureProfile::attributes),
            Codec.FLOAT.fieldOf("scale").forGetter(CreatureProfile::scale),
            Codec.STRING.fieldOf("palette").forGetter(CreatureProfile::palette),
            Codec.STRING.listOf().fieldOf("traits").forGetter(CreatureProfile::traits),
            Codec.INT.fieldOf("group_min").forGetter(CreatureProfile::groupMin),
            Codec.INT.fieldOf("group_max").forGetter(CreatureProfile::groupMax),
            Codec.INT.fieldOf("spawn_weight").forGetter(CreatureProfile::spawnWeight),
            Codec.STRING.listOf().fieldOf("loot").forGetter(CreatureProfile::loot),
            Codec.FLOAT.fieldOf("wander_chance").forGetter(CreatureProfile::wanderChance),
            Codec.FLOAT.fieldOf("flee_health_fraction").forGetter(CreatureProfile::fleeHealthFraction),
            Codec.FLOAT.fieldOf("aggro_radius").forGetter(CreatureProfile::aggroRadius)
    ).apply(i, (displayName, chassis, behaviour, hostility, archetypes, attributes, scale,
                palette, traits, gmin, gmax, weight, loot, wander, flee, aggro) ->
            new CreatureProfile("", displayName, chassis, behaviour, hostility, archetypes,
                    attributes, scale, palette, traits, gmin, gmax, weight, loot, wander, flee, aggro)));

    /** An enum constant by its name in any case; an unlisted name is a decoding error, not an exception. */
    static <E extends Enum<E>> Codec<E> byName(Class<E> type) {
        return Codec.STRING.comapFlatMap(s -> {
            try {
                return DataResult.success(Enum.valueOf(type, s.toUpperCase(Locale.ROOT)));
            } catch (IllegalArgumentException e) {
                return DataResult.error(() -> "Unknown " + type.getSimpleName() + " " + s);
            }
        }, Enum::name);
    }

    /** Convenience: does this creature carry the named trait? */
    public boolean hasTrait(String traitId) {
        // Exact, case-sensitive match against the decoded list, so trait ids must be written in
        // JSON exactly as callers spell them.
        return traits.contains(traitId);
    }

    /** Convenience: is it hostile. */
    public boolean isHostile() { return "hostile".equals(hostility); }

    /** Convenience: is it passive. */
    public boolean isPassive() { return "passive".equals(hostility); }

    /**
     * Decoded by upper-casing the JSON string with the root locale, so "quadruped" and "QUADRUPED"
     * both match; a name not listed here fails decoding, and the profile is skipped.
     */
    public enum Chassis { HUMANOID, QUADRUPED, INSECTOID, BLOB, FLYER, SERPENT, FLOATER, CRAB, TENDRIL, SWARM }

    /**
     * Matched the same way as Chassis: any case in JSON, and an unknown label makes the profile
     * fail to decode.
     */
    public enum Behaviour {
        GRAZER,
        SKITTER,
        STALKER,
        CHARGER,
        RANGED,
        AMBUSH,
        DRIFTER,
        SWARMER,
        GUARDIAN,
        SCAVENGER,
        PARASITE,
        SPLITTER
    }

    /** Base attribute block. */
    public record Attributes(double maxHealth, double attackDamage, double movementSpeed,
                             double followRange, double knockbackResistance, double armor) {
        /**
         * Every field is required, with no defaults, so a profile missing any of the six
         * attributes fails to decode as a whole and the loader skips it.
         */
        public static final Codec<Attributes> CODEC = RecordCodecBuilder.create(i -> i.group(
                Codec.DOUBLE.fieldOf("max_health").forGetter(Attributes::maxHealth),
                Codec.DOUBLE.fieldOf("attack_damage").forGetter(Attributes::attackDamage),
                Codec.DOUBLE.fieldOf("movement_speed").forGetter(Attributes::movementSpeed),
                Codec.DOUBLE.fieldOf("follow_range").forGetter(Attributes::followRange),
                Codec.DOUBLE.fieldOf("knockback_resistance").forGetter(Attributes::knockbackResistance),
                Codec.DOUBLE.fieldOf("armor").forGetter(Attributes::armor)
        ).apply(i, Attributes::new));
    }
}
