// Stand-in of the game's net.minecraft.world.entity.monster.Enemy for running the mod here.
package net.minecraft.world.entity.monster;

/** Marks hostile creatures. */
public interface Enemy {
}
