// Stand-in of the game's net.minecraft.sounds.SoundSource for running the mod here.
package net.minecraft.sounds;

/**
 * Fewer constants than the game's enum, which also has MASTER and NEUTRAL.
 */
public enum SoundSource {
    BLOCKS,
    HOSTILE,
    PLAYERS,
    AMBIENT
}
