// Stand-in of the game's net.minecraft.core.particles.ParticleTypes for running the mod here.
package net.minecraft.core.particles;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

/**
 * Only three types are registered here, while the game's class registers every vanilla particle
 * type.
 */
public final class ParticleTypes {
    public static final SimpleParticleType FLASH = register("flash");
    public static final SimpleParticleType PORTAL = register("portal");
    public static final SimpleParticleType REVERSE_PORTAL = register("reverse_portal");

    private static SimpleParticleType register(String name) {
        return Registry.register(BuiltInRegistries.PARTICLE_TYPE, name, new SimpleParticleType(false));
    }
}
