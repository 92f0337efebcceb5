// Stand-in of the game's net.minecraft.world.entity.MobSpawnType for running the mod here.
package net.minecraft.world.entity;

/**
 * Only NATURAL here; the game's enum also has SPAWNER, COMMAND and SPAWN_EGG.
 */
public enum MobSpawnType {
    NATURAL
}
