// Stand-in of the game's net.minecraft.world.level.Level for running the mod here.
package net.minecraft.world.level;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import org.jetbrains.annotations.Nullable;

// A dimension: its chunks (by ChunkPos.toLong), its entities (players are kept by the subclass) and its time.
// Block changes do not update neighbours or notify blocks: the stand-in has no block updates.
public abstract class Level implements LevelAccessor, AutoCloseable {
    public static final ResourceKey<Level> OVERWORLD =
            ResourceKey.create(Registries.DIMENSION, ResourceLocation.fromNamespaceAndPath("minecraft", "overworld"));

    public final boolean isClientSide;
    public final RandomSource random;
    private final ResourceKey<Level> dimension;
    private final DimensionType dimensionType;
    protected final Map<Long, LevelChunk> chunks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final List<AddedParticle> addedParticles = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();
    private long gameTime;
    private long dayTime;

    protected Level(ResourceKey<Level> dimension, DimensionType dimensionType, boolean isClientSide,
                    RandomSource random) {
        this.dimension = dimension;
        this.dimensionType = dimensionType;
        this.isClientSide = isClientSide;
        this.random = random;
    }

    // A particle added on a client level (nothing is drawn).
    public record AddedParticle(ParticleOptions type, double x, double z, double xSpeed, double zSpeed) {
    }

    public boolean isClientSide() {
        return isClientSide;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public DimensionType dimensionType() {
        return dimensionType;
    }

    public int getLogicalHeight() {
        return dimensionType.logicalHeight();
    }

    public int getMinBuildHeight() {
        return dimensionType.minY();
    }

    public int getMaxBuildHeight() {
        return dimensionType.minY() + dimensionType.height();
    }

    private boolean isOutsideBuildHeight(BlockPos pos) {
        return pos.getY() < getMinBuildHeight() || pos.getY() >= getMaxBuildHeight();
    }

    public DamageSources damageSources() {
        return damageSources;
    }

    public RandomSource getRandom() {
        return random;
    }

    public abstract GameRules getGameRules();

    public abstract RegistryAccess registryAccess();

    public abstract List<? extends Player> players();

    // The non-player entities added to this level (the live list; a removed entity stays in it until taken out,
    // the queries leave it out).
    public List<Entity> getAllEntities() {
        return entities;
    }

    // ---- time ----

    public long getGameTime() {
        return gameTime;
    }

    public long getDayTime() {
        return dayTime;
    }

    // Advances the time by one tick.
    public void tickTime() {
        gameTime++;
        // Always advances here; the game's server level holds day time when doDaylightCycle is
        // off.
        dayTime++;
    }

    // Ticks the block entities still in place through their blocks' tickers.
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void tickBlockEntities() {
        for (LevelChunk chunk : List.copyOf(chunks.values())) {
            for (BlockEntity blockEntity : List.copyOf(chunk.getBlockEntities().values())) {
                BlockState state = blockEntity.getBlockState();
                if (chunk.getBlockEntity(blockEntity.getBlockPos()) == blockEntity
                        && state.getBlock() instanceof EntityBlock entityBlock) {
                    BlockEntityTicker ticker = entityBlock.getTicker(this, state, blockEntity.getType());
                    if (ticker != null) {
                        ticker.tick(this, blockEntity.getBlockPos(), state, blockEntity);
                    }
                }
            }
        }
    }

    // ---- chunks and blocks ----

    // The chunk at chunk coordinates; a level without a generator only has the chunks put into it.
    public LevelChunk getChunk(int chunkX, int chunkZ) {
        LevelChunk chunk = chunks.get(ChunkPos.asLong(chunkX, chunkZ));
        if (chunk == null) {
            throw new UnsupportedOperationException("stand-in: chunk " + chunkX + ", " + chunkZ + " of " + dimension.location()
                    + " was never loaded");
        }
        return chunk;
    }

    public boolean hasChunk(int chunkX, int chunkZ) {
        return chunks.containsKey(ChunkPos.asLong(chunkX, chunkZ));
    }

    public boolean isLoaded(BlockPos pos) {
        return !isOutsideBuildHeight(pos) && hasChunk(pos.getX() >> 4, pos.getZ() >> 4);
    }

    private LevelChunk getChunkAt(BlockPos pos) {
        return getChunk(pos.getX() >> 4, pos.getZ() >> 4);
    }

    public BlockState getBlockState(BlockPos pos) {
        if (isOutsideBuildHeight(pos)) {
            // Plain air here; the game gives void air outside the build height.
            return Blocks.AIR.defaultBlockState();
        }
        return getChunkAt(pos).getBlockState(pos);
    }

    public FluidState getFluidState(BlockPos pos) {
        return getBlockState(pos).getFluidState();
    }

    @Nullable
    public BlockEntity getBlockEntity(BlockPos pos) {
        if (isOutsideBuildHeight(pos)) {
            return null;
        }
        return getChunkAt(pos).getBlockEntity(pos);
    }

    // Sets the state; a new block that is an EntityBlock gets its block entity, a replaced block loses its own.
    // The flags are not used (no neighbour updates, no clients). False when outside the world or unchanged.
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (isOutsideBuildHeight(pos)) {
            return false;
        }
        LevelChunk chunk = getChunkAt(pos);
        BlockState previous = chunk.setBlockState(pos, state);
        if (previous.equals(state)) {
            return false;
        }
        Block block = state.getBlock();
        if (previous.getBlock() == block) {
            BlockEntity existing = chunk.getBlockEntity(pos);
            if (existing != null) {
                existing.setBlockState(state);
            }
            return true;
        }
        chunk.removeBlockEntity(pos);
        if (block instanceof EntityBlock entityBlock) {
            BlockEntity blockEntity = entityBlock.newBlockEntity(pos, state);
            if (blockEntity != null) {
                blockEntity.setLevel(this);
                chunk.setBlockEntity(blockEntity);
            }
        }
        return true;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        return setBlock(pos, state, 3);
    }

    // Replaces the block with air.
    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        // Always air here; the game puts back the block of the fluid held there, so a waterlogged
        // block leaves water.
        return setBlock(pos, Blocks.AIR.defaultBlockState(), 3 | (isMoving ? 64 : 0));
    }

    // The y above the highest block of the column that the heightmap counts.
    public int getHeight(Heightmap.Types type, int x, int z) {
        // A missing chunk throws here; the game answers with the minimum build height.
        return getChunk(x >> 4, z >> 4).getHeight(type, x & 15, z & 15) + 1;
    }

    // ---- entities ----

    public boolean addFreshEntity(Entity entity) {
        if (NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)).isCanceled()) {
            return false;
        }
        // No check for an entity already added; the game's server level refuses a duplicate UUID.
        entities.add(entity);
        return true;
    }

    // The entities (players included, removed ones left out) of the class whose bounding box meets the area.
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> clazz, AABB area) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (!entity.isRemoved() && clazz.isInstance(entity) && entity.getBoundingBox().intersects(area)) {
                found.add(clazz.cast(entity));
            }
        }
        for (Player player : players()) {
            if (clazz.isInstance(player) && player.getBoundingBox().intersects(area)) {
                found.add(clazz.cast(player));
            }
        }
        return found;
    }

    // The nearest player within the distance (any distance when negative), spectators left out.
    @Nullable
    public Player getNearestPlayer(Entity entity, double distance) {
        Player nearest = null;
        double best = -1.0;
        for (Player player : players()) {
            if (player.isSpectator()) {
                continue;
            }
            double d = player.distanceToSqr(entity.getX(), entity.getY(), entity.getZ());
            if ((distance < 0.0 || d < distance * distance) && (best == -1.0 || d < best)) {
                best = d;
                nearest = player;
            }
        }
        return nearest;
    }

    // True when no solid block meets the box.
    public boolean noCollision(Entity entity, AABB box) {
        int minX = (int) Math.floor(box.minX);
        int minY = (int) Math.floor(box.minY);
        int minZ = (int) Math.floor(box.minZ);
        int maxX = (int) Math.ceil(box.maxX) - 1;
        int maxY = (int) Math.ceil(box.maxY) - 1;
        int maxZ = (int) Math.ceil(box.maxZ) - 1;
        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    // Whole cells by isSolid here; the game tests each block's collision shape
                    // against the box.
                    if (getBlockState(new BlockPos(x, y, z)).isSolid()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) {
        return new DifficultyInstance();
    }

    public Explosion explode(@Nullable Entity source, double x, double y, double z, float radius,
                             ExplosionInteraction interaction) {
        // The interaction is ignored; in the game it decides whether blocks break.
        Explosion explosion = new Explosion(this, source, x, y, z, radius);
        explosion.explode();
        return explosion;
    }

    // ---- what clients see and hear ----

    // The client's copy of the block needs no update: the stand-in's client reads the server's level.
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    // Heard by every player within 16 blocks (further for a louder sound) but the one given.
    public void playSound(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume,
                          float pitch) {
        double range = 16.0 * Math.max(1.0F, volume);
        for (Player listener : List.copyOf(players())) {
            if (listener != player && listener.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5) < range * range) {
                listener.playNotifySound(sound, source, volume, pitch);
            }
        }
    }

    // Effects drawn by the client (block-break particles and the like): nothing is drawn.
    public void levelEvent(int type, BlockPos pos, int data) {
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed,
                            double zSpeed) {
        if (!isClientSide) {
            // The game's server level ignores such particles; this stub throws.
            throw new UnsupportedOperationException("stand-in: particles of a server level");
        }
        addedParticles.add(new AddedParticle(particle, x, z, xSpeed, zSpeed));
    }

    // The particles added on this client level, oldest first.
    public List<AddedParticle> getAddedParticles() {
        return Collections.unmodifiableList(addedParticles);
    }

    // Unloads the chunks and entities.
    @Override
    public void close() throws IOException {
        chunks.clear();
        entities.clear();
    }

    public enum ExplosionInteraction {
        MOB
    }
}
