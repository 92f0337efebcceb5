// Stand-in of the game's net.minecraft.server.level.progress.ChunkProgressListener for running the mod here.
package net.minecraft.server.level.progress;

/**
 * Without the game's methods here.
 */
public interface ChunkProgressListener {
}
