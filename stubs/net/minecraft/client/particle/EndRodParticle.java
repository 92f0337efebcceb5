// Stand-in of the game's net.minecraft.client.particle.EndRodParticle for running the mod here.
package net.minecraft.client.particle;

import net.minecraft.core.particles.SimpleParticleType;

public class EndRodParticle {
    public static class Provider implements ParticleProvider<SimpleParticleType> {
        /**
         * The sprites are not kept, unlike the game's provider.
         */
        public Provider(SpriteSet sprites) {
        }
    }
}
