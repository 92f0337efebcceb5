// Stand-in of the game's net.minecraft.server.level.ServerPlayer for running the mod here.
package net.minecraft.server.level;

import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.RelativeMovement;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import org.jetbrains.annotations.Nullable;

// A player on the server. It is in its level's players() list (the launcher puts it there when it joins).
public class ServerPlayer extends Player {
    public final MinecraftServer server;
    public ServerGamePacketListenerImpl connection;
    @Nullable
    private BlockPos respawnPosition;
    private ResourceKey<Level> respawnDimension = Level.OVERWORLD;

    public ServerPlayer(MinecraftServer server, ServerLevel level) {
        super(level);
        this.server = server;
        this.connection = new ServerGamePacketListenerImpl(this);
    }

    // Moves the player (coordinates in the set are relative to the current ones); into another level it leaves
    // the old level's players, joins the new one's and PlayerChangedDimensionEvent is posted.
    public boolean teleportTo(ServerLevel level, double x, double y, double z, Set<RelativeMovement> relativeMovements,
                              float yRot, float xRot) {
        double newX = relativeMovements.contains(RelativeMovement.X) ? getX() + x : x;
        double newY = relativeMovements.contains(RelativeMovement.Y) ? getY() + y : y;
        double newZ = relativeMovements.contains(RelativeMovement.Z) ? getZ() + z : z;
        float newYRot = relativeMovements.contains(RelativeMovement.Y_ROT) ? getYRot() + yRot : yRot;
        float newXRot = relativeMovements.contains(RelativeMovement.X_ROT) ? getXRot() + xRot : xRot;
        ServerLevel from = (ServerLevel) level();
        if (from == level) {
            moveTo(newX, newY, newZ, newYRot, newXRot);
            return true;
        }
        from.players().remove(this);
        setLevel(level);
        moveTo(newX, newY, newZ, newYRot, newXRot);
        level.players().add(this);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this, from.dimension(), level.dimension()));
        return true;
    }

    @Nullable
    public BlockPos getRespawnPosition() {
        return respawnPosition;
    }

    public ResourceKey<Level> getRespawnDimension() {
        return respawnDimension;
    }

    // A null position clears the respawn point (the dimension goes back to the overworld).
    public void setRespawnPosition(ResourceKey<Level> dimension, @Nullable BlockPos pos) {
        this.respawnPosition = pos;
        this.respawnDimension = pos == null ? Level.OVERWORLD : dimension;
    }

    @Override
    public void displayClientMessage(Component message, boolean actionBar) {
        throw new UnsupportedOperationException("stand-in: messages shown to the player");
    }

    @Override
    public void playNotifySound(SoundEvent sound, SoundSource source, float volume, float pitch) {
        throw new UnsupportedOperationException("stand-in: sounds played to the player");
    }
}
