// Stand-in of the game's net.minecraft.server.level.progress.ChunkProgressListenerFactory for running the mod here.
package net.minecraft.server.level.progress;

public interface ChunkProgressListenerFactory {
    ChunkProgressListener create(int radius);
}
