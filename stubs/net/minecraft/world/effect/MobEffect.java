// Stand-in of the game's net.minecraft.world.effect.MobEffect for running the mod here.
package net.minecraft.world.effect;

/** A kind of status effect; what it does is left to the game (the stand-in only keeps it on entities). */
public class MobEffect {
}
