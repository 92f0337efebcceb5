/*
 * Checks the client-side setup on the game loaded in-process: dimension effects, block render
 * layers, particle providers and the contents of the two creative tabs. Further checks cover
 * creature renderers and textures, and the portal particles the gateway draws while activating.
 * The level-bound checks build a ClientLevel over the registries of a server started through
 * Console, and close both when the test ends.
 */
package net.galdetor.gateways;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import net.galdetor.gateways.block.DimensionalGatewayBlock;
import net.galdetor.gateways.block.GatewayBlockEntity;
import net.galdetor.gateways.data.CreatureProfile;
import net.galdetor.gateways.entity.DwellerEntity;
import net.galdetor.gateways.entity.ModularCreature;
import net.galdetor.gateways.registry.ModBlocks;
import net.galdetor.gateways.registry.ModEntities;
import net.galdetor.gateways.registry.ModItems;
import net.galdetor.gateways.registry.ModParticles;
import net.galdetor.gateways.registry.PaletteBlocks;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.EndRodParticle;
import net.minecraft.client.particle.FlameParticle;
import net.minecraft.client.particle.SuspendedParticle;
import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Main;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClientTest {
    /**
     * A fresh world folder for each test, handed to Console.
     */
    @TempDir Path world;

    @Test
    void theClientEventsRegisterEffectsLayersParticlesAndTabs() {
        // The loaded game exposes the registered dimension effects, particle providers and
        // renderers that the rest of this test reads.
        Main.Loaded loaded = Main.load();
        var effects = loaded.dimensionEffects().getEffects();
        // One effect per id listed below, and no others.
        assertEquals(5, effects.size());
        for (String id : new String[] {"astral", "helllike", "earthlike", "fractal", "celestial"}) {
            // The id is the failure message, so a failing preset names itself.
            assertFalse(effects.get(PrismaticGateways.id(id)).isFoggyAt(0, 0), id);
        }
        // The earth-like preset scales the given colour from 0.06 to 1 with sky darkness.
        DimensionSpecialEffects earthlike = effects.get(PrismaticGateways.id("earthlike"));
        // At darkness 0 the factor is 0.06: x is 1.0 times 0.06, giving 0.06, and y is 0.5 times
        // 0.06, giving 0.03. At darkness 1 the colour comes back unchanged.
        assertVec(0.06, 0.03, earthlike.getBrightnessDependentFogColor(new Vec3(1.0, 0.5, 0.0), 0.0F));
        assertVec(1.0, 0.5, earthlike.getBrightnessDependentFogColor(new Vec3(1.0, 0.5, 0.0), 1.0F));
        // A fixed colour is 75% at no darkness and full at full darkness.
        DimensionSpecialEffects astral = effects.get(PrismaticGateways.id("astral"));
        // The full fixed colour, read at darkness 1, is 0.10 and 0.06. Three quarters of that
        // gives 0.075 and 0.045, whatever the white input.
        assertVec(0.075, 0.045, astral.getBrightnessDependentFogColor(new Vec3(1.0, 1.0, 1.0), 0.0F));
        assertVec(0.10, 0.06, astral.getBrightnessDependentFogColor(new Vec3(1.0, 1.0, 1.0), 1.0F));

        // Leaves are cutout with mipmaps, the shard is translucent, and voidstone keeps the solid
        // default.
        assertSame(RenderType.translucent(), layer("gravity_shard"));
        assertSame(RenderType.cutoutMipped(), layer("bluewood_leaves"));
        assertSame(RenderType.solid(), layer("voidstone"));

        var particles = loaded.particles().getProviders();
        // Each mod particle type reuses a vanilla provider class.
        assertInstanceOf(EndRodParticle.Provider.class, particles.get(ModParticles.GATEWAY_SPARK.get()));
        assertInstanceOf(FlameParticle.Provider.class, particles.get(ModParticles.TRANSIT_BURST.get()));
        assertInstanceOf(SuspendedParticle.SporeBlossomAirProvider.class, particles.get(ModParticles.DIMENSION_MOTE.get()));

        // List equality checks the order too, so the tab must list these five blocks first, in
        // this order, then every loose item in its own order.
        List<Item> main = new ArrayList<>();
        for (var block : List.of(ModBlocks.DIMENSIONAL_GATEWAY, ModBlocks.RETURN_GATEWAY, ModBlocks.PRISMA_ORE,
                ModBlocks.PRISMA_BLOCK, ModBlocks.PLASMA)) main.add(block.get().asItem());
        ModItems.ALL_LOOSE_ITEMS.forEach(item -> main.add(item.get()));
        assertEquals(main, tab("main"));
        List<Item> palette = new ArrayList<>();
        // Palette blocks are expected grouped by archetype, in the map's iteration order.
        PaletteBlocks.BY_ARCHETYPE.values().forEach(blocks -> blocks.forEach(b -> palette.add(b.get().asItem())));
        assertEquals(palette, tab("palette"));
    }

    @Test
    void everyCreatureHasItsRendererAndTexture() throws Exception {
        var renderers = Main.load().renderers();
        // Every chassis value needs a renderer, or a spawned creature of that kind could not be
        // drawn.
        for (CreatureProfile.Chassis chassis : CreatureProfile.Chassis.values()) {
            assertNotNull(renderers.getRenderers().get(ModEntities.CHASSIS.get(chassis).get()), chassis.name());
        }
        var serpent = (LivingEntityRenderer<?, ?>) renderers.getRenderers().get(
            ModEntities.CHASSIS.get(CreatureProfile.Chassis.SERPENT).get());
        // The serpent model is built from the silverfish layer.
        assertEquals(ModelLayers.SILVERFISH, serpent.getModel().root().getLayer());
        try (Console console = new Console(world); ClientLevel level = clientLevel(console)) {
            ModularCreature creature = ModEntities.CHASSIS.get(CreatureProfile.Chassis.SERPENT).get().create(level);
            EntityRenderer<? super ModularCreature> renderer = renderers.getRenderer(creature);
            // A creature with no profile id set falls back to the shared texture.
            assertEquals(PrismaticGateways.id("textures/entity/fallback.png"), renderer.getTextureLocation(creature));
            creature.setProfileId("ash_wyrm");
            // Setting a profile switches the texture to a path under the chassis folder, named
            // after the profile's palette.
            assertEquals(PrismaticGateways.id("textures/entity/serpent/ash.png"), renderer.getTextureLocation(creature));
            // The same path under a Turkish default locale, which lower-cases I to a dotless i.
            Locale locale = Locale.getDefault();
            // The expected path takes the palette exactly as the profile holds it, so the texture
            // lookup must give the same path under this locale.
            Locale.setDefault(Locale.forLanguageTag("tr"));
            try {
                ModularCreature stalker = ModEntities.CHASSIS.get(CreatureProfile.Chassis.HUMANOID).get().create(level);
                stalker.setProfileId("pale_stalker");
                assertEquals(PrismaticGateways.id("textures/entity/humanoid/" + stalker.profile().palette() + ".png"),
                    renderers.getRenderer(stalker).getTextureLocation(stalker));
            } finally {
                // Restored in finally so a failed assertion cannot leave the Turkish locale set
                // for later tests.
                Locale.setDefault(locale);
            }

            // An unmanifested Dweller is not drawn, so it gets none of its stretch.
            DwellerEntity dweller = ModEntities.HOLLOW_DWELLER.get().create(level);
            var dwellerRenderer = (LivingEntityRenderer<?, ?>) renderers.getRenderer(dweller);
            // The Dweller's renderer is built on the zombie layer.
            assertEquals(ModelLayers.ZOMBIE, dwellerRenderer.getModel().root().getLayer());
            PoseStack pose = new PoseStack();
            // Rendered with no buffer source; the test only reads the pose afterwards.
            renderers.getRenderer(dweller).render(dweller, 0.0F, 1.0F, pose, null, 0);
            // A scale of 1 means no vertical stretch was pushed onto the pose.
            assertEquals(1.0F, pose.scaleY);
        }
    }

    @Test
    void theGatewayDrawsPortalParticlesOnlyWhileActivating() throws Exception {
        // The level closes before the console, so the server is stopped last.
        try (Console console = new Console(world); ClientLevel level = clientLevel(console)) {
            BlockPos pos = new BlockPos(3, 0, 3);
            // The charge is set directly instead of fed, giving the block a state with charge 1.
            level.setBlock(pos, ModBlocks.DIMENSIONAL_GATEWAY.get().defaultBlockState()
                .setValue(DimensionalGatewayBlock.CHARGE, 1), 3);
            // Without an activation, the client tick adds no particles.
            level.tick();
            assertTrue(level.getAddedParticles().isEmpty());

            var gateway = (GatewayBlockEntity) level.getBlockEntity(pos);
            // The activation is begun on the client-side block entity, so only the client tick's
            // drawing is exercised.
            gateway.beginActivation(console.session.player, GatewayBlockEntity.Mode.DEPART);
            level.tick();
            // Exactly two particles per activating tick.
            assertEquals(2, level.getAddedParticles().size());
            for (Level.AddedParticle particle : level.getAddedParticles()) {
                assertSame(ParticleTypes.PORTAL, particle.type());
                // The block at 3 has its centre at 3.5, and each particle sits 2.95 blocks from
                // that centre horizontally.
                double dx = particle.x() - 3.5, dz = particle.z() - 3.5;
                assertEquals(2.95, Math.sqrt(dx * dx + dz * dz), 1e-6);
                // A negative product of speed and offset on either axis means the particle moves
                // back toward the centre.
                assertTrue(particle.xSpeed() * dx < 0 || particle.zSpeed() * dz < 0, "drawn inward");
            }
        }
    }

    private static ClientLevel clientLevel(Console console) {
        // A plain overworld-like type with min y -64 and height 384, built over the server's
        // registries so block lookups resolve.
        return new ClientLevel(Level.OVERWORLD, new DimensionType(-64, 384, 384, false,
            ResourceLocation.fromNamespaceAndPath("minecraft", "overworld")), console.session.server.registryAccess());
    }

    private static RenderType layer(String id) {
        // Looks the block up by its mod id and returns the layer registered for it.
        return ItemBlockRenderTypes.getRenderLayer(BuiltInRegistries.BLOCK.get(PrismaticGateways.id(id)));
    }

    private static List<Item> tab(String id) {
        // Reduced to items so the list can be compared with the expected one in order.
        return BuiltInRegistries.CREATIVE_MODE_TAB.get(PrismaticGateways.id(id)).getDisplayItems().stream()
            .map(ItemStack::getItem).toList();
    }

    private static void assertVec(double x, double y, Vec3 v) {
        // Only x and y are compared, within 1e-5; z is not checked.
        assertEquals(x, v.x, 1e-5);
        assertEquals(y, v.y, 1e-5);
    }
}
