/*
 * Entry point of the mod. The constructor gets the mod event bus, registers each content and
 * worldgen registry on it, hooks the common-setup listener and puts one GatewayEvents instance on
 * the game bus. Setup then registers game rules and logs how many palette blocks exist.
 */
package net.galdetor.gateways;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.galdetor.gateways.dimension.gen.ModChunkGenerators;
import net.galdetor.gateways.dimension.gen.ModDensityFunctions;
import net.galdetor.gateways.loot.ModLootModifiers;
import net.galdetor.gateways.registry.ModBlockEntities;
import net.galdetor.gateways.registry.ModBlocks;
import net.galdetor.gateways.registry.ModCreativeTabs;
import net.galdetor.gateways.registry.ModEntities;
import net.galdetor.gateways.registry.ModGameRules;
import net.galdetor.gateways.registry.ModItems;
import net.galdetor.gateways.registry.ModParticles;
import net.galdetor.gateways.registry.PaletteBlocks;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(PrismaticGateways.MODID)
public class PrismaticGateways {
    public static final String MODID = "prismatic_gateways";
    public static final Logger LOGGER = LoggerFactory.getLogger("PrismaticGateways");

    public PrismaticGateways(IEventBus modBus) {
        // Palettes are bootstrapped before any block registers.
        PaletteBlocks.bootstrap();

        ModBlocks.register(modBus);
        ModItems.register(modBus);
        ModBlockEntities.register(modBus);
        ModEntities.register(modBus);
        ModParticles.register(modBus);
        ModCreativeTabs.register(modBus);
        // Worldgen types: density functions and chunk generators.
        ModDensityFunctions.register(modBus);
        ModChunkGenerators.register(modBus);
        ModLootModifiers.register(modBus);

        // commonSetup runs later, during mod loading, not inside this constructor.
        modBus.addListener(this::commonSetup);

        // A single instance is registered, so its tick counters are shared by every level and
        // player it handles.
        NeoForge.EVENT_BUS.register(new GatewayEvents());
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork defers the call to the main thread after the parallel setup phase.
        event.enqueueWork(ModGameRules::register);
        event.enqueueWork(() -> LOGGER.info("Prismatic Gateways online — {} palette blocks registered.",
            PaletteBlocks.BY_ARCHETYPE.values().stream().mapToInt(List::size).sum()));
    }

    /**
     * Builds keys in this mod's namespace, e.g. id("dimension_gravity") gives
     * prismatic_gateways:dimension_gravity.
     */
    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(MODID, path);
    }
}
