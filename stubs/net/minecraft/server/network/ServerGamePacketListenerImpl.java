// Stand-in of the game's net.minecraft.server.network.ServerGamePacketListenerImpl for running the mod here.
package net.minecraft.server.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

// The player's link to its client. There is no client process: a packet is only logged (debug).
public class ServerGamePacketListenerImpl {
    private static final Logger LOGGER = LoggerFactory.getLogger(ServerGamePacketListenerImpl.class);

    private final ServerPlayer player;

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
    }

    public void send(Packet<?> packet) {
        LOGGER.debug("Packet to {}: {}", player.getUUID(), packet.getClass().getSimpleName());
    }
}
