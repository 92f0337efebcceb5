// Stand-in of the game's net.minecraft.server.MinecraftServer for running the mod here.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.List;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import java.util.Map;
import java.util.concurrent.Executor;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.progress.ChunkProgressListenerFactory;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelStorageSource;
import net.minecraft.world.level.storage.WorldData;
import org.jetbrains.annotations.Nullable;

// The server: its levels, registries, world data and seed, game rules and players. The launcher builds it,
// puts the overworld into levels and runs the ticks.
public class MinecraftServer {
    public Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    public Executor executor;
    public LevelStorageSource.LevelStorageAccess storageSource;
    public ChunkProgressListenerFactory progressListenerFactory;
    private final RegistryAccess.Frozen registryAccess;
    private final WorldData worldData;
    private final long worldSeed;
    private final GameRules gameRules = new GameRules();
    private final PlayerList playerList = new PlayerList();

    public MinecraftServer(RegistryAccess.Frozen registryAccess, WorldData worldData, long worldSeed,
                           LevelStorageSource.LevelStorageAccess storageSource, Executor executor,
                           ChunkProgressListenerFactory progressListenerFactory) {
        this.registryAccess = registryAccess;
        this.worldData = worldData;
        this.worldSeed = worldSeed;
        this.storageSource = storageSource;
        this.executor = executor;
        this.progressListenerFactory = progressListenerFactory;
    }

    @Nullable
    public ServerLevel getLevel(ResourceKey<Level> key) {
        return levels.get(key);
    }

    public ServerLevel overworld() {
        return levels.get(Level.OVERWORLD);
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public RegistryAccess.Frozen registryAccess() {
        return registryAccess;
    }

    public WorldData getWorldData() {
        return worldData;
    }

    public long getWorldSeed() {
        return worldSeed;
    }

    public GameRules getGameRules() {
        return gameRules;
    }

    // One server tick: ServerTickEvent.Pre, each level ticks, ServerTickEvent.Post.
    public void tickServer() {
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Pre(this));
        for (ServerLevel level : List.copyOf(levels.values())) {
            level.tick();
        }
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
    }

    // ServerStoppingEvent, then the dirty saved data of every level is written.
    public void stopServer() {
        // Unlike the game's server, which also saves every level's chunks and the players and then
        // closes the levels, only the saved data is written here.
        NeoForge.EVENT_BUS.post(new ServerStoppingEvent(this));
        for (ServerLevel level : levels.values()) {
            level.getDataStorage().save();
        }
    }

    // The set of levels changed; the stand-in saves no list of levels, so nothing is kept.
    public void markWorldsDirty() {
    }
}
