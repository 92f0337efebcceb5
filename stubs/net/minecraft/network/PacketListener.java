// Stand-in of the game's net.minecraft.network.PacketListener for running the mod here.
package net.minecraft.network;

public interface PacketListener {
}
