// Stand-in of the game's net.minecraft.network.protocol.game.ClientGamePacketListener for running the mod here.
package net.minecraft.network.protocol.game;

import net.minecraft.network.PacketListener;

public interface ClientGamePacketListener extends PacketListener {
}
