// Stand-in of the game's net.minecraft.core.particles.ParticleType for running the mod here.
package net.minecraft.core.particles;

public abstract class ParticleType<T extends ParticleOptions> {
}
