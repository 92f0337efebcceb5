// Stand-in of the game's net.minecraft.world.entity.MobCategory for running the mod here.
package net.minecraft.world.entity;

/**
 * The game's enum has more categories, such as WATER_CREATURE.
 */
public enum MobCategory {
    MONSTER,
    CREATURE,
    AMBIENT,
    MISC
}
