// Stand-in of the game's net.minecraft.server.level.ServerLevel for running the mod here.
package net.minecraft.server.level;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.progress.ChunkProgressListener;
import net.minecraft.util.RandomSource;
import net.minecraft.world.RandomSequences;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.CustomSpawner;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.level.storage.LevelStorageSource;
import net.minecraft.world.level.storage.ServerLevelData;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.ChunkEvent;
import org.jetbrains.annotations.Nullable;

// A level of the server (its folder is made when it is built): generates missing chunks with its stem's generator,
// keeps its players and saved data.
// A level that does not tick its own time (tickTime false, not the overworld) follows the overworld's time and
// spawn, as a further dimension does.
public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server;
    private final ChunkGenerator generator;
    private final boolean tickTime;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final DimensionDataStorage dataStorage;
    @Nullable
    private BlockPos sharedSpawnPos;

    public ServerLevel(MinecraftServer server, Executor dispatcher,
                       LevelStorageSource.LevelStorageAccess levelStorageAccess, ServerLevelData serverLevelData,
                       ResourceKey<Level> dimension, LevelStem levelStem, ChunkProgressListener progressListener,
                       boolean isDebug, long biomeZoomSeed, List<CustomSpawner> customSpawners, boolean tickTime,
                       @Nullable RandomSequences randomSequences) {
        super(dimension, levelStem.type().value(), false, RandomSource.create(biomeZoomSeed));
        this.server = server;
        this.generator = levelStem.generator();
        this.tickTime = tickTime;
        this.dataStorage = new DimensionDataStorage(levelStorageAccess.getDimensionPath(dimension).resolve("data"),
                server.registryAccess());
        try {
            Files.createDirectories(levelStorageAccess.getDimensionPath(dimension));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public MinecraftServer getServer() {
        return server;
    }

    // The players in this level (the live list).
    @Override
    public List<ServerPlayer> players() {
        return players;
    }

    @Override
    public GameRules getGameRules() {
        return server.getGameRules();
    }

    @Override
    public RegistryAccess registryAccess() {
        return server.registryAccess();
    }

    public DimensionDataStorage getDataStorage() {
        return dataStorage;
    }

    public long getSeed() {
        return server.getWorldSeed();
    }

    private boolean followsOverworld() {
        return !tickTime && server.overworld() != this;
    }

    @Override
    public long getGameTime() {
        return followsOverworld() ? server.overworld().getGameTime() : super.getGameTime();
    }

    @Override
    public long getDayTime() {
        return followsOverworld() ? server.overworld().getDayTime() : super.getDayTime();
    }

    @Override
    public void tickTime() {
        if (!followsOverworld()) {
            super.tickTime();
        }
    }

    public BlockPos getSharedSpawnPos() {
        if (sharedSpawnPos != null) {
            return sharedSpawnPos;
        }
        if (followsOverworld()) {
            return server.overworld().getSharedSpawnPos();
        }
        // The game always gives a spawn from its level data. Here an unset spawn on a level that
        // ticks its own time throws.
        throw new IllegalStateException("No spawn position set for " + dimension().location());
    }

    public void setDefaultSpawnPos(BlockPos pos) {
        this.sharedSpawnPos = pos;
    }

    // A missing chunk is generated (the generator writes into the new chunk, which joins the level after it)
    // and ChunkEvent.Load is posted for it as a new chunk.
    @Override
    public LevelChunk getChunk(int chunkX, int chunkZ) {
        long key = ChunkPos.asLong(chunkX, chunkZ);
        LevelChunk chunk = chunks.get(key);
        if (chunk == null) {
            chunk = new LevelChunk(this, new ChunkPos(chunkX, chunkZ));
            generator.fillChunk(this, chunk);
            chunks.put(key, chunk);
            NeoForge.EVENT_BUS.post(new ChunkEvent.Load(chunk, this, true));
        }
        return chunk;
    }

    // The entities (players included, removed ones left out) of the entity type that pass the predicate.
    @SuppressWarnings("unchecked")
    public <T extends Entity> List<? extends T> getEntities(EntityTypeTest<Entity, T> typeTest,
                                                            Predicate<? super T> predicate) {
        // Unlike the game, any test other than an entity type, such as a class test, throws here.
        if (!(typeTest instanceof EntityType<?> type)) {
            throw new UnsupportedOperationException("stand-in: entity type tests other than entity types");
        }
        List<T> found = new ArrayList<>();
        for (Entity entity : getAllEntities()) {
            if (!entity.isRemoved() && entity.getType() == type && predicate.test((T) entity)) {
                found.add((T) entity);
            }
        }
        for (ServerPlayer player : players) {
            if (player.getType() == type && predicate.test((T) player)) {
                found.add((T) player);
            }
        }
        return found;
    }

    // Sent to the players within 32 blocks (nothing is drawn); the number of players it reached.
    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count,
                                                         double xDist, double yDist, double zDist, double speed) {
        return (int) players.stream().filter(p -> p.distanceToSqr(x, y, z) < 32.0 * 32.0).count();
    }

    public Holder<Biome> getBiome(BlockPos pos) {
        return generator.getBiome(pos.getX(), pos.getY(), pos.getZ());
    }

    // The chunks within this many chunks of a player are kept loaded (generated when missing).
    private static final int VIEW_DISTANCE = 4;

    // One tick of the level: its time, the chunks around the players, the players (then PlayerTickEvent.Post for each), the other entities
    // (each checks its despawn first; removed ones are taken out) and the block entities through their blocks' tickers.
    public void tick() {
        tickTime();
        for (ServerPlayer player : players) {
            for (int dx = -VIEW_DISTANCE; dx <= VIEW_DISTANCE; dx++) {
                for (int dz = -VIEW_DISTANCE; dz <= VIEW_DISTANCE; dz++) {
                    getChunk((player.blockPosition().getX() >> 4) + dx, (player.blockPosition().getZ() >> 4) + dz);
                }
            }
        }
        for (ServerPlayer player : List.copyOf(players)) {
            player.tick();
            NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        }
        for (Entity entity : List.copyOf(getAllEntities())) {
            entity.checkDespawn();
            if (!entity.isRemoved()) {
                entity.tick();
            }
        }
        getAllEntities().removeIf(Entity::isRemoved);
        tickBlockEntities();
    }
}
