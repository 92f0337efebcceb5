// Stand-in of the game's net.minecraft.core.particles.SimpleParticleType for running the mod here.
package net.minecraft.core.particles;

/** A particle type that is its own options. */
public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    /**
     * overrideLimiter is dropped here; the game's type keeps it.
     */
    public SimpleParticleType(boolean overrideLimiter) {
    }
}
