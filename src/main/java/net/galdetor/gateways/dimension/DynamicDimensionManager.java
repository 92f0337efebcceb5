package net.galdetor.gateways.dimension;

import com.google.common.collect.ImmutableMap;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import net.minecraft.Util;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.progress.ChunkProgressListener;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.storage.DerivedLevelData;
import net.minecraft.world.level.storage.PrimaryLevelData;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.galdetor.gateways.PrismaticGateways;
import net.galdetor.gateways.dimension.gen.GatewayChunkGeneratorFactory;
import net.galdetor.gateways.util.Teleporter;

/**
 * Creates and destroys the dynamic levels described by {@link DimensionRecipe}s.
 *
 * <p>Instead of relying on levels registered at startup, this instantiates
 * {@link ServerLevel} objects on demand and tears them down again.
 *
 * <p>{@link MinecraftServer#levels} is replaced with a fresh
 * {@code ImmutableMap} copy whenever a level is added or removed.
 */
public final class DynamicDimensionManager {
    private DynamicDimensionManager() {}

    /** Live map of the dimensions this mod owns for the current server. */
    private static final Map<ResourceKey<Level>, DimensionRecipe> OWNED = new HashMap<>();

    /** Deterministic dimension key for a recipe. */
    public static ResourceKey<Level> levelKey(DimensionRecipe recipe) {
        // The same recipe always maps to the same key, so getOrCreate returns the live level
        // instead of building a second one.
        return ResourceKey.create(Registries.DIMENSION, recipe.levelId(PrismaticGateways.MODID));
    }

    public static boolean isOwned(ResourceKey<Level> key) {
        return OWNED.containsKey(key);
    }

    /** The generation recipe behind an owned dynamic dimension —
     *  present for {@link #isOwned} levels, null otherwise. */
    public static DimensionRecipe recipeFor(ResourceKey<Level> key) {
        return OWNED.get(key);
    }

    /** Snapshot of every dimension this mod currently owns → its recipe. */
    public static Map<ResourceKey<Level>, DimensionRecipe> owned() {
        return Map.copyOf(OWNED);
    }

    // =====================================================================
    // Creation
    // =====================================================================

    /**
     * Returns the existing level for {@code recipe}, or creates it.
     * Must be called on the server thread.
     */
    public static ServerLevel getOrCreate(MinecraftServer server, DimensionRecipe recipe) {
        ResourceKey<Level> levelKey = levelKey(recipe);

        ServerLevel existing = server.getLevel(levelKey);
        if (existing != null) {
            // An already loaded level with this key becomes owned, and a recipe that is already
            // recorded is kept rather than replaced.
            OWNED.putIfAbsent(levelKey, recipe);
            return existing;
        }

        // A teardown still running off-thread may be closing a level of this key and deleting the
        // folder the new level uses, so the pending ones finish first.
        CompletableFuture.allOf(PENDING_TEARDOWNS.toArray(CompletableFuture[]::new))
                .exceptionally(e -> null).join();

        // 1) Resolve the dimension-type holder from the (data-driven) registry.
        Holder<DimensionType> dimensionType = server.registryAccess()
                .registryOrThrow(Registries.DIMENSION_TYPE)
                .getHolderOrThrow(recipe.dimensionType());

        // 2) Build the seeded generator straight from the recipe.
        ChunkGenerator generator =
                GatewayChunkGeneratorFactory.build(server, recipe);

        // 3) A LevelStem couples type+generator. Registered dimensions already
        //    have stems; for ours we construct one directly.
        LevelStem stem = new LevelStem(dimensionType, generator);

        // 4) Derived level data: reuses the world's primary data but is
        //    a *separate* dimension.
        var primary = (PrimaryLevelData) server.getWorldData();
        // The derived data reads shared world state such as time and weather from the primary
        // data.
        var derived = new DerivedLevelData(primary, primary.overworldData());

        // 5) Construct the level.
        ChunkProgressListener listener = server.progressListenerFactory.create(11);
        ServerLevel newLevel = new ServerLevel(
                server,
                server.executor,
                server.storageSource,
                derived,
                levelKey,
                stem,
                listener,
                /* isDebug */ false,
                /* biomeZoomSeed */ BiomeManager.obfuscateSeed(recipe.seed()),
                /* customSpawners */ List.of(),
                /* tickTimeFlow */ false,
                /* randomSequences */ null
        );

        // 6) Publish into server.levels, then fire the load event.
        Map<ResourceKey<Level>, ServerLevel> updated = new HashMap<>(server.levels);
        updated.put(levelKey, newLevel);
        // server.levels is an immutable copy, so it is replaced rather than changed. Code still
        // iterating the old map is unaffected.
        server.levels = ImmutableMap.copyOf(updated);
        server.markWorldsDirty();

        // The load event fires only after the level is visible in server.levels, so listeners can
        // look it up. OWNED is filled last.
        NeoForge.EVENT_BUS.post(new LevelEvent.Load(newLevel));
        OWNED.put(levelKey, recipe);

        PrismaticGateways.LOGGER.info("Created dimension {} [{}] seed={} gravity={}",
                levelKey.location(), recipe.archetype().getSerializedName(), recipe.seed(), recipe.gravity());
        return newLevel;
    }

    // =====================================================================
    // Destruction
    // =====================================================================

    /**
     * Evacuates every player to {@code evacuateTo} (the overworld if null),
     * then closes the level and removes it from the server's level map.
     * Returns false — leaving the level intact — if anyone is still in it.
     */
    public static boolean destroy(MinecraftServer server, ResourceKey<Level> levelKey, ServerLevel evacuateTo) {
        if (!OWNED.containsKey(levelKey)) {
            PrismaticGateways.LOGGER.warn("Refusing to destroy {} — not owned by this mod", levelKey.location());
            return false;
        }
        ServerLevel level = server.getLevel(levelKey);
        // A recorded key whose level is gone has its stale entry dropped and is reported as not
        // destroyed.
        if (level == null) { OWNED.remove(levelKey); return false; }

        ServerLevel target = (evacuateTo != null) ? evacuateTo : server.overworld();

        // Evacuate everyone first.
        for (ServerPlayer player : List.copyOf(level.players())) {
            Teleporter.toOverworldSpawn(player, target);
        }

        // This check catches any player the teleport did not move.
        if (!level.players().isEmpty()) {
            PrismaticGateways.LOGGER.warn("Deferring destruction of {} — players still present", levelKey.location());
            return false;
        }

        // Unregister the level synchronously, then do the expensive work —
        // closing the level and deleting its files — OFF the server thread.
        Map<ResourceKey<Level>, ServerLevel> updated = new HashMap<>(server.levels);
        updated.remove(levelKey);
        server.levels = ImmutableMap.copyOf(updated);

        // The unload event is posted on the server thread, before the level is closed off-thread.
        NeoForge.EVENT_BUS.post(new LevelEvent.Unload(level));
        OWNED.remove(levelKey);
        server.markWorldsDirty();

        var teardown = CompletableFuture.runAsync(() -> {
            long t0 = System.currentTimeMillis();
            try {
                level.close(); // blocking IO → off-thread
            } catch (IOException e) {
                PrismaticGateways.LOGGER.error("Error closing dimension {}", levelKey.location(), e);
            }
            deleteRegionFiles(server, levelKey);
            PrismaticGateways.LOGGER.info("Destroyed dimension {} in {}ms (off-thread)",
                    levelKey.location(), System.currentTimeMillis() - t0);
        }, Util.ioPool());

        // Track so a server shutdown can wait for in-flight teardowns before exiting.
        PENDING_TEARDOWNS.add(teardown);
        // The future is removed whether it succeeds or fails. The list is synchronized because
        // completion runs on the IO pool.
        teardown.whenComplete((v, e) -> PENDING_TEARDOWNS.remove(teardown));
        return true;
    }

    /** In-flight off-thread teardowns: destroy() never joins them; destroyAll does. */
    private static final List<CompletableFuture<Void>> PENDING_TEARDOWNS =
            Collections.synchronizedList(new ArrayList<>());

    /** Deletes the dimension's on-disk directory (region files). */
    private static void deleteRegionFiles(MinecraftServer server, ResourceKey<Level> levelKey) {
        Path dimDir = server.storageSource.getDimensionPath(levelKey);
        if (!Files.exists(dimDir)) return;
        try (Stream<Path> walk = Files.walk(dimDir)) {
            // Reverse order deletes files before their directories, since a directory must be
            // empty to be deleted.
            walk.sorted(Comparator.reverseOrder())
                .forEach(p -> {
                    try { Files.deleteIfExists(p); }
                    catch (IOException e) { PrismaticGateways.LOGGER.warn("Could not delete {}", p, e); }
                });
        } catch (IOException e) {
            PrismaticGateways.LOGGER.error("Failed to walk {} for deletion", dimDir, e);
        }
    }

    /** Destroys every dimension this mod owns, then waits (up to 20 seconds) for all
     *  off-thread teardowns to finish. */
    public static void destroyAll(MinecraftServer server) {
        // The keys are copied because destroy removes entries from OWNED.
        for (ResourceKey<Level> key : List.copyOf(OWNED.keySet())) {
            destroy(server, key, server.overworld());
        }
        // This also drops entries whose destroy returned false, and those levels stay registered
        // but are no longer owned.
        OWNED.clear();
        var pending = List.copyOf(PENDING_TEARDOWNS);
        if (pending.isEmpty()) return;
        PrismaticGateways.LOGGER.info("Waiting for {} dimension teardown(s) to finish...", pending.size());
        try {
            // Timeout, interruption and teardown failures all land in the catch. The wait is
            // bounded, so shutdown cannot hang here.
            CompletableFuture.allOf(pending.toArray(CompletableFuture[]::new))
                    .get(20, TimeUnit.SECONDS);
        } catch (Exception e) {
            PrismaticGateways.LOGGER.warn("Teardown did not finish in time; some region files may be left on disk", e);
        }
    }

    /**
     * Re-claims ownership of an already registered level, so a later
     * {@link #destroy} cleans it up instead of refusing.
     */
    static void reclaim(ResourceKey<Level> key, DimensionRecipe recipe) {
        // This overwrites any existing recipe for the key.
        OWNED.put(key, recipe);
    }
}
