// Stand-in of the game's net.minecraft.network.protocol.Packet for running the mod here.
package net.minecraft.network.protocol;

import net.minecraft.network.PacketListener;

public interface Packet<T extends PacketListener> {
}
