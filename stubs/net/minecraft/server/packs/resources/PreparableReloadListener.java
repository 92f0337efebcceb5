// Stand-in of the game's net.minecraft.server.packs.resources.PreparableReloadListener for running the mod here.
package net.minecraft.server.packs.resources;

/**
 * Without the game's reload method here.
 */
public interface PreparableReloadListener {
}
