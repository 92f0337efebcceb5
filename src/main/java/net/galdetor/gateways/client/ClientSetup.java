/*
 * Registers client-only handlers on the mod event bus, and NeoForge calls each one on its own. At
 * client setup, every palette block gets a translucent or cutout-mipped render layer based on its
 * registry path. The other handlers register five sky and fog presets under mod ids, one creature
 * renderer per chassis entity type plus the dweller renderer, and three particle providers that
 * reuse vanilla particle behaviour. The render-layer pass goes through enqueueWork, so it runs on
 * the main thread after the parallel setup stage instead of alongside other mods' setup.
 */
package net.galdetor.gateways.client;

import java.util.Set;

import net.minecraft.client.particle.EndRodParticle;
import net.minecraft.client.particle.FlameParticle;
import net.minecraft.client.particle.SuspendedParticle;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Block;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterDimensionSpecialEffectsEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.galdetor.gateways.PrismaticGateways;
import net.galdetor.gateways.client.render.DwellerRenderer;
import net.galdetor.gateways.client.render.ModularCreatureRenderer;
import net.galdetor.gateways.data.CreatureProfile;
import net.galdetor.gateways.entity.ModularCreature;
import net.galdetor.gateways.registry.ModEntities;
import net.galdetor.gateways.registry.ModParticles;
import net.galdetor.gateways.registry.PaletteBlocks;

/**
 * Client-only setup: gives palette blocks their render layer (translucent
 * or cutout), and registers dimension effects, entity renderers and
 * particle providers.
 */
@EventBusSubscriber(modid = PrismaticGateways.MODID, value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public final class ClientSetup {

    /**
     * No instances are made; the event bus only calls the static handlers.
     */
    private ClientSetup() {}

    // Palette-block ids, split by the render layer they need.
    private static final Set<String> TRANSLUCENT = Set.of(
            "gravity_shard", "orbital_ice", "meteoric_glass", "obsidian_glass",
            "smog_glass", "amber_resin_block", "recursion_glass", "phase_shift_block",
            "iterated_prism", "plasma_shell", "nebula_gas", "ion_cloud",
            "hydrogen_veil", "quasar_shard", "helium_frost", "gamma_glass",
            "cold_nebula_block", "aurora_curtain");

    /**
     * Ids in neither set keep the default solid layer. TRANSLUCENT is checked first, so an id
     * listed in both sets would end up translucent.
     */
    private static final Set<String> CUTOUT = Set.of(
            "husk_coral", "infernal_thatch", "bluewood_leaves", "reed_thatch");

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Walks every block list for every archetype. deferred.get() is only safe here because
        // block registration has finished by client setup.
        event.enqueueWork(() -> PaletteBlocks.BY_ARCHETYPE.values().forEach(blocks ->
                blocks.forEach(deferred -> {
                    Block block = deferred.get();
                    // Only the path is compared, without the namespace, so a block registered as
                    // <namespace>:orbital_ice matches the entry "orbital_ice".
                    String id = deferred.getId().getPath();
                    if (TRANSLUCENT.contains(id)) {
                        ItemBlockRenderTypes.setRenderLayer(block, RenderType.translucent());
                    } else if (CUTOUT.contains(id)) {
                        // cutoutMipped suits alpha-tested textures such as leaves and thatch:
                        // texels are fully shown or fully dropped, and mipmaps still apply at
                        // distance.
                        ItemBlockRenderTypes.setRenderLayer(block, RenderType.cutoutMipped());
                    }
                })));
    }

    @SubscribeEvent
    public static void onRegisterDimensionEffects(RegisterDimensionSpecialEffectsEvent event) {
        // Each id is the effects key that a dimension type refers to. Renaming one here breaks the
        // link to every dimension using that key, and those dimensions fall back to default
        // effects.
        event.register(PrismaticGateways.id("astral"), GatewayDimensionEffects.astral());
        event.register(PrismaticGateways.id("helllike"), GatewayDimensionEffects.helllike());
        event.register(PrismaticGateways.id("earthlike"), GatewayDimensionEffects.earthlike());
        event.register(PrismaticGateways.id("fractal"), GatewayDimensionEffects.fractal());
        event.register(PrismaticGateways.id("celestial"), GatewayDimensionEffects.celestial());
    }

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Goes through every chassis constant. A chassis with no entry in ModEntities.CHASSIS gets
        // a null holder and is skipped, so it has no renderer.
        for (CreatureProfile.Chassis chassis : CreatureProfile.Chassis.values()) {
            DeferredHolder<EntityType<?>, EntityType<ModularCreature>> type = ModEntities.CHASSIS.get(chassis);
            if (type != null) {
                // The lambda captures the loop's chassis, so each entity type gets a renderer
                // built with its own model and texture folder.
                event.registerEntityRenderer(type.get(), ctx -> new ModularCreatureRenderer(ctx, chassis));
            }
        }
        // The dweller uses its own renderer class instead of the modular one.
        event.registerEntityRenderer(ModEntities.HOLLOW_DWELLER.get(), DwellerRenderer::new);
    }

    @SubscribeEvent
    public static void onRegisterParticles(RegisterParticleProvidersEvent event) {
        // Vanilla providers supply the motion and lifetime, and the sprite set registered for each
        // mod particle type supplies the look.
        event.registerSpriteSet(ModParticles.GATEWAY_SPARK.get(), EndRodParticle.Provider::new);
        event.registerSpriteSet(ModParticles.TRANSIT_BURST.get(), FlameParticle.Provider::new);
        event.registerSpriteSet(ModParticles.DIMENSION_MOTE.get(), SuspendedParticle.SporeBlossomAirProvider::new);
    }
}
