// Stand-in of the game's net.minecraft.server.players.PlayerList for running the mod here.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.server.level.ServerPlayer;
import org.jetbrains.annotations.Nullable;

// The players logged in to the server.
public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    // The live list (the launcher adds a player when it logs in).
    public List<ServerPlayer> getPlayers() {
        return players;
    }

    @Nullable
    public ServerPlayer getPlayer(UUID id) {
        for (ServerPlayer player : players) {
            if (player.getUUID().equals(id)) {
                return player;
            }
        }
        return null;
    }
}
