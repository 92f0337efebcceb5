// Stand-in of the game's net.minecraft.network.syncher.SyncedDataHolder for running the mod here.
package net.minecraft.network.syncher;

public interface SyncedDataHolder {
}
