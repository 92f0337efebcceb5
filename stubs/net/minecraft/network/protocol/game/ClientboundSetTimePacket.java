// Stand-in of the game's net.minecraft.network.protocol.game.ClientboundSetTimePacket for running the mod here.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public class ClientboundSetTimePacket implements Packet<ClientGamePacketListener> {
    /**
     * The arguments are dropped, unlike in the game's packet.
     */
    public ClientboundSetTimePacket(long gameTime, long dayTime, boolean doDaylightCycle) {
    }
}
