// Stand-in of the game's net.minecraft.client.multiplayer.ClientLevel for running the mod here.
package net.minecraft.client.multiplayer;

import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.dimension.DimensionType;

// The client's copy of a level: its particles are kept (Level.addParticle), it has no players of its own, and a
// chunk the server never sent is an empty one.
public class ClientLevel extends Level {
    private final RegistryAccess registryAccess;
    private final GameRules gameRules = new GameRules();

    public ClientLevel(ResourceKey<Level> dimension, DimensionType dimensionType, RegistryAccess registryAccess) {
        // The random has a fixed seed, unlike the game's level.
        super(dimension, dimensionType, true, RandomSource.create(0L));
        this.registryAccess = registryAccess;
    }

    @Override
    public GameRules getGameRules() {
        return gameRules;
    }

    @Override
    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    @Override
    public List<? extends Player> players() {
        return List.of();
    }

    @Override
    public LevelChunk getChunk(int chunkX, int chunkZ) {
        return chunks.computeIfAbsent(ChunkPos.asLong(chunkX, chunkZ),
                key -> new LevelChunk(this, new ChunkPos(chunkX, chunkZ)));
    }

    // One client tick: the time, then the block entities through their blocks' tickers.
    public void tick() {
        tickTime();
        tickBlockEntities();
    }
}
