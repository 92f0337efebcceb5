/*
 * Exercises the prismatic console commands (travel, info, list, debug, home and destroy) and the
 * rules that DimensionRoller's forced rolls keep. Each test runs a fresh Console on a temporary
 * world and reads the player's level, the server's level map and DynamicDimensionManager to
 * confirm the effects. The dimension helper gives the id of the level the player stands in.
 */
package net.galdetor.gateways;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import net.galdetor.gateways.dimension.DimensionArchetype;
import net.galdetor.gateways.dimension.DimensionRecipe;
import net.galdetor.gateways.dimension.DimensionRoller;
import net.galdetor.gateways.dimension.DynamicDimensionManager;
import net.galdetor.gateways.dimension.ModBiomes;
import net.galdetor.gateways.dimension.ModDimensionTypes;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RolledDimensionTest {
    @TempDir Path world;

    private static String dimension(Console console) {
        return console.session.player.level().dimension().location().toString();
    }

    @Test
    void travelInfoListAndDebug() {
        try (Console console = new Console(world)) {
            // The report is a "-> " line followed by labelled lines, each indented by two spaces.
            String travel = console.run("prismatic travel fractal true 42");
            assertTrue(travel.contains("-> "), travel);
            for (String label : new String[] {"seed: 42", "archetype: fractal", "envelope: ", "gravity: ", "biomes: ",
                "inhabited: yes (", "structures: ", "terrain: ", "fluid: ", "dweller: ", "queued structures: "}) {
                assertTrue(travel.contains("  " + label), label + " in " + travel);
            }
            // The dimension this travel creates is asserted by its exact id.
            assertEquals("prismatic_gateways:rolled_16", dimension(console));
            var level = console.session.player.level();
            int levels = console.session.server.levels.size();
            // The same archetype, flag and seed must reuse the existing level: the same report
            // from "-> " on, the same level object and no new server level.
            String again = console.run("prismatic travel fractal true 42");
            assertEquals(travel.substring(travel.indexOf("-> ")), again.substring(again.indexOf("-> ")));
            assertSame(level, console.session.player.level());
            assertEquals(levels, console.session.server.levels.size());

            String info = console.run("prismatic info");
            // info must repeat the travel report from the seed line onward.
            assertTrue(info.contains(travel.substring(travel.indexOf("  seed: "))), info);
            assertTrue(console.run("prismatic list").contains("[fractal, 1 players]"));

            // An unknown archetype name still travels and falls back to astral.
            assertTrue(console.run("prismatic travel nosuch").contains("  archetype: astral"));
            assertTrue(console.run("prismatic debug earthlike").startsWith("[moved]"));
            assertTrue(console.run("prismatic info").contains("DEBUG"));
            // Three dimensions are active by now: fractal 42, the astral fallback and the debug
            // earthlike one.
            assertTrue(console.run("prismatic list").startsWith("3 active:"));
        }
    }

    @Test
    void underARoofTheTravellerLandsOnTheFloorBelowIt() {
        try (Console console = new Console(world)) {
            // This seed, uninhabited, rolls the roofed hell-like dimension type, as the next line
            // asserts.
            console.run("prismatic travel helllike false 21613936366");
            ServerLevel level = (ServerLevel) console.session.player.level();
            assertEquals(ModDimensionTypes.HELLLIKE_ROOFED, DynamicDimensionManager.recipeFor(level.dimension()).dimensionType());
            // A bedrock roof over the chunks around the player at the top layer, as the nether has.
            BlockPos at = console.session.player.blockPosition();
            // at & ~15 snaps to the chunk's minimum corner (x = 37 gives 32), and the loop spans
            // one chunk before to one chunk after it. That covers 48 by 48 columns at the top
            // build layer.
            for (int x = -16; x < 32; x++) {
                for (int z = -16; z < 32; z++) {
                    level.setBlockAndUpdate(new BlockPos((at.getX() & ~15) + x, level.getMaxBuildHeight() - 1,
                        (at.getZ() & ~15) + z), Blocks.BEDROCK.defaultBlockState());
                }
            }
            // Travelling again into the roofed level must place the player below the roof rather
            // than on it.
            console.run("prismatic travel helllike false 21613936366");
            assertTrue(console.session.player.getY() < level.getMaxBuildHeight() - 1, console.session.player.describePlace());
        }
    }

    @Test
    void homeAndDestroy() {
        try (Console console = new Console(world)) {
            // destroy from the overworld refuses with this exact message and changes nothing.
            assertEquals("[!] Not a rolled dimension — refusing to destroy.\n", console.run("prismatic destroy"));
            console.run("prismatic travel earthlike false 7");
            console.run("prismatic home");
            assertEquals(Level.OVERWORLD, console.session.player.level().dimension());
            // home lands exactly on the overworld's shared spawn position.
            assertEquals(console.session.server.overworld().getSharedSpawnPos(), console.session.player.blockPosition());

            console.run("prismatic travel earthlike false 7");
            var key = console.session.player.level().dimension();
            // Destroying from inside reports the key, sends the player to the overworld and
            // removes the key from the manager's ownership.
            assertTrue(console.run("prismatic destroy").contains("Destroyed " + key.location()));
            assertEquals(Level.OVERWORLD, console.session.player.level().dimension());
            assertFalse(DynamicDimensionManager.isOwned(key));
        }
    }

    @Test
    void theRollersRules() {
        try (Console console = new Console(world)) {
            MinecraftServer server = console.session.server;
            for (long seed = 0; seed < 300; seed++) {
                // Null archetype and null inhabited leave both choices to the roller; the same
                // seed must give an equal recipe.
                DimensionRecipe recipe = DimensionRoller.rollForced(server, seed, null, null);
                assertEquals(recipe, DimensionRoller.rollForced(server, seed, null, null));
                assertTrue(recipe.gravity() >= 0.05F && recipe.gravity() <= 3.0F, recipe.toString());
                // A celestial subtype is present only for celestial rolls and always present for
                // them; a water fluid requires at least one ocean biome.
                assertEquals(recipe.archetype() == DimensionArchetype.CELESTIAL, recipe.celestialSubtype().isPresent());
                if ("water".equals(recipe.terrain().fluid())) {
                    assertTrue(recipe.biomes().stream().anyMatch(ModBiomes::isOcean), recipe.toString());
                }
                // seed % 5 cycles through the first five archetypes and seed % 2 alternates the
                // flag; both forced values must survive the roll.
                DimensionArchetype forced = DimensionArchetype.values()[(int) (seed % 5)];
                DimensionRecipe kept = DimensionRoller.rollForced(server, seed, forced, seed % 2 == 0);
                assertEquals(forced, kept.archetype());
                assertEquals(seed % 2 == 0, kept.inhabited());
                assertNotNull(kept.dimensionType());
            }
        }
    }
}
