/*
 * Keeps, in one object stored with the overworld's data, where each player left from and which
 * dynamic dimension recipes are live, plus the subset of those dimensions flagged as abandoned.
 * recordDeparture fills the departure and active maps, and markAbandoned and forget move a
 * dimension key through its life. save and load write these collections to NBT and read them back.
 * Every mutator calls setDirty so the game writes the data out on its next save.
 */
package net.galdetor.gateways.dimension;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.galdetor.gateways.PrismaticGateways;

/**
 * Remembers player departures and which dynamic dimensions are active, together with their recipe
 * and whether they were abandoned.
 */
public class GatewaySavedData extends SavedData {

    /**
     * File name under which the data storage keeps this object; changing it makes existing worlds
     * start from empty data.
     */
    private static final String NAME = "prismatic_gateways_gateways";

    /**
     * Return point for a player: the dimension and block they left from, and the recipe's seed
     * rather than the whole recipe.
     */
    public record Departure(ResourceKey<Level> origin, BlockPos pos, long seed) {}

    /**
     * One entry per player UUID; a later departure replaces the earlier one.
     */
    private final Map<UUID, Departure> departures = new HashMap<>();
    /**
     * Keyed by the level key that DynamicDimensionManager derives from each recipe.
     */
    private final Map<ResourceKey<Level>, DimensionRecipe> active = new HashMap<>();
    /**
     * Keys are added only when present in active, and forget and failed decoding drop both
     * together, so this set stays within active's keys.
     */
    private final Set<ResourceKey<Level>> abandoned = new HashSet<>();

    /**
     * Returns the shared instance from the overworld's storage, building an empty one or calling
     * load on the stored tag the first time it is requested.
     */
    public static GatewaySavedData get(MinecraftServer server) {
        return server.overworld().getDataStorage()
                .computeIfAbsent(new SavedData.Factory<>(GatewaySavedData::new, GatewaySavedData::load), NAME);
    }

    public void recordDeparture(UUID player, ResourceKey<Level> origin, BlockPos pos, DimensionRecipe recipe) {
        this.departures.put(player, new Departure(origin, pos, recipe.seed()));
        this.active.put(DynamicDimensionManager.levelKey(recipe), recipe);
        this.abandoned.remove(DynamicDimensionManager.levelKey(recipe)); // a fresh visit cancels any abandonment
        this.setDirty();
    }

    public Departure departureOf(UUID player) {
        return this.departures.get(player);
    }

    /**
     * Returns an immutable snapshot, so callers cannot change the stored map, and later changes do
     * not show in it.
     */
    public Map<ResourceKey<Level>, DimensionRecipe> active() {
        return Map.copyOf(this.active);
    }

    /** Marks an active dynamic dimension as abandoned; unknown keys are ignored. */
    public void markAbandoned(ResourceKey<Level> key) {
        // Abandonment is kept only for dimensions that are still active.
        if (this.active.containsKey(key)) { this.abandoned.add(key); this.setDirty(); }
    }

    public Set<ResourceKey<Level>> abandoned() {
        return Set.copyOf(this.abandoned);
    }

    /**
     * Drops a dimension from both the active map and the abandoned set; departures that point back
     * from it are left as they are.
     */
    public void forget(ResourceKey<Level> key) {
        this.active.remove(key);
        this.abandoned.remove(key);
        this.setDirty();
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        // Each departure becomes a compound holding the UUID, the origin as a resource location
        // string, the block position packed into one long by BlockPos.asLong, and the seed.
        ListTag dep = new ListTag();
        this.departures.forEach((u, d) -> {
            CompoundTag t = new CompoundTag();
            t.putUUID("Player", u);
            t.putString("Origin", d.origin().location().toString());
            t.putLong("Pos", d.pos().asLong());
            t.putLong("Seed", d.seed());
            dep.add(t);
        });
        tag.put("Departures", dep);

        ListTag act = new ListTag();
        // A recipe that fails to encode is logged and left out, so that dimension and its
        // abandoned flag are absent after the next load.
        this.active.forEach((key, recipe) -> DimensionRecipe.CODEC.encodeStart(NbtOps.INSTANCE, recipe)
                .resultOrPartial(err -> PrismaticGateways.LOGGER.error("Recipe encode failed: {}", err))
                .ifPresent(encoded -> {
                    CompoundTag t = new CompoundTag();
                    t.putString("Level", key.location().toString());
                    t.put("Recipe", encoded);
                    // Abandonment is stored as a flag on its active entry rather than as a
                    // separate list.
                    t.putBoolean("Abandoned", this.abandoned.contains(key));
                    act.add(t);
                }));
        tag.put("Active", act);
        return tag;
    }

    /**
     * Rebuilds the collections from the tag that save wrote; a missing list reads as empty, giving
     * no departures or no active dimensions.
     */
    public static GatewaySavedData load(CompoundTag tag, HolderLookup.Provider registries) {
        GatewaySavedData data = new GatewaySavedData();
        for (Tag raw : tag.getList("Departures", Tag.TAG_COMPOUND)) {
            CompoundTag t = (CompoundTag) raw;
            data.departures.put(t.getUUID("Player"), new Departure(
                    ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse(t.getString("Origin"))),
                    BlockPos.of(t.getLong("Pos")),
                    t.getLong("Seed")));
        }
        for (Tag raw : tag.getList("Active", Tag.TAG_COMPOUND)) {
            CompoundTag t = (CompoundTag) raw;
            ResourceKey<Level> key = ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse(t.getString("Level")));
            // An entry whose recipe fails to decode is logged and skipped, so neither active nor
            // abandoned gets that key.
            DimensionRecipe.CODEC.parse(NbtOps.INSTANCE, t.get("Recipe"))
                    .resultOrPartial(err -> PrismaticGateways.LOGGER.error("Recipe decode failed: {}", err))
                    .ifPresent(recipe -> {
                        data.active.put(key, recipe);
                        // A missing flag reads as false, so such an entry loads as active and not
                        // abandoned.
                        if (t.getBoolean("Abandoned")) data.abandoned.add(key);
                    });
        }
        return data;
    }
}
