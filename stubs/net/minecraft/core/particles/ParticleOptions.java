// Stand-in of the game's net.minecraft.core.particles.ParticleOptions for running the mod here.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
