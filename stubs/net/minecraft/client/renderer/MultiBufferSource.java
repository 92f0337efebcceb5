// Stand-in of the game's net.minecraft.client.renderer.MultiBufferSource for running the mod here.
package net.minecraft.client.renderer;

/**
 * No methods, unlike the game's source, which hands out buffers.
 */
public interface MultiBufferSource {
}
