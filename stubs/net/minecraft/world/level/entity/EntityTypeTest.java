// Stand-in of the game's net.minecraft.world.level.entity.EntityTypeTest for running the mod here.
package net.minecraft.world.level.entity;

/**
 * There is no tryCast or getBaseClass here, unlike the game.
 */
public interface EntityTypeTest<B, T extends B> {
}
