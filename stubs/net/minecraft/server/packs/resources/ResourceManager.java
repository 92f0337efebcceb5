// Stand-in of the game's net.minecraft.server.packs.resources.ResourceManager for running the mod here.
package net.minecraft.server.packs.resources;

/**
 * Without the game's methods here.
 */
public interface ResourceManager {
}
