/*
 * Registers three particle types that carry no extra data. The boolean given to each
 * SimpleParticleType is its always-render flag, and only TRANSIT_BURST sets it. register must
 * attach PARTICLES to the mod event bus.
 */
package net.galdetor.gateways.registry;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.galdetor.gateways.PrismaticGateways;

public final class ModParticles {
    private ModParticles() {}

    public static final DeferredRegister<ParticleType<?>> PARTICLES =
            DeferredRegister.create(Registries.PARTICLE_TYPE, PrismaticGateways.MODID);

    /**
     * false leaves this particle subject to the client's particle setting.
     */
    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> GATEWAY_SPARK =
            PARTICLES.register("gateway_spark", () -> new SimpleParticleType(false));
    /** Always rendered, regardless of the client's particle setting. */
    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> TRANSIT_BURST =
            PARTICLES.register("transit_burst", () -> new SimpleParticleType(true));
    /**
     * Like GATEWAY_SPARK, this is not forced to render.
     */
    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> DIMENSION_MOTE =
            PARTICLES.register("dimension_mote", () -> new SimpleParticleType(false));

    public static void register(IEventBus bus) {
        PARTICLES.register(bus);
    }
}
