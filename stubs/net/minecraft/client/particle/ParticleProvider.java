// Stand-in of the game's net.minecraft.client.particle.ParticleProvider for running the mod here.
package net.minecraft.client.particle;

import net.minecraft.core.particles.ParticleOptions;

// Nothing is drawn here, so a provider makes no particles; it only exists to be registered.
public interface ParticleProvider<T extends ParticleOptions> {
}
