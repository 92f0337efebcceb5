// Stand-in of the game's net.minecraft.client.particle.SuspendedParticle for running the mod here.
package net.minecraft.client.particle;

import net.minecraft.core.particles.SimpleParticleType;

public class SuspendedParticle {
    public static class SporeBlossomAirProvider implements ParticleProvider<SimpleParticleType> {
        /**
         * The sprites are not kept, unlike the game's provider.
         */
        public SporeBlossomAirProvider(SpriteSet sprites) {
        }
    }
}
