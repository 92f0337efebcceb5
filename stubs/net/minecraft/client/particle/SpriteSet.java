// Stand-in of the game's net.minecraft.client.particle.SpriteSet for running the mod here.
package net.minecraft.client.particle;

/**
 * No methods, unlike the game's set, which hands out sprites.
 */
public interface SpriteSet {
}
