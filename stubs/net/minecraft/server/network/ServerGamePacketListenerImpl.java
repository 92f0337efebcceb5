// Stand-in of the game's net.minecraft.server.network.ServerGamePacketListenerImpl for running the mod here.
package net.minecraft.server.network;

import java.io.PrintStream;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

// The player's link to its client. There is no client process: what the player would see or hear is printed to
// the console, a packet is only logged (debug).
public class ServerGamePacketListenerImpl {
    private static final Logger LOGGER = LoggerFactory.getLogger(ServerGamePacketListenerImpl.class);

    private final ServerPlayer player;
    private final PrintStream screen;

    public ServerGamePacketListenerImpl(ServerPlayer player, PrintStream screen) {
        this.player = player;
        this.screen = screen;
    }

    public void send(Packet<?> packet) {
        // Unlike the game, the packet is never sent, only logged.
        LOGGER.debug("Packet to {}: {}", player.getUUID(), packet.getClass().getSimpleName());
    }

    // One line of what the player sees or hears.
    public void show(String line) {
        screen.println(line);
    }
}
