/*
 * Tests that a rolled dimension's gravity changes the gravity attribute and fall distance of the
 * entities in it, and that a star dimension's floor burns the player. Each test opens a Console on
 * a temporary world and drives it with text commands. It then checks the output strings and reads
 * the session's server and player directly. The seed helper finds a seed whose forced roll has a
 * wanted property, so no seed number is hard-coded. The gravity helper reads the modifier stored
 * under GatewayEvents' id.
 */
package net.galdetor.gateways;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.function.Predicate;
import java.util.stream.LongStream;
import net.galdetor.gateways.data.CreatureProfile;
import net.galdetor.gateways.dimension.DimensionArchetype;
import net.galdetor.gateways.dimension.DimensionRecipe;
import net.galdetor.gateways.dimension.DimensionRoller;
import net.galdetor.gateways.dimension.DynamicDimensionManager;
import net.galdetor.gateways.entity.ModularCreature;
import net.galdetor.gateways.registry.ModEntities;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingFallEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GravityTest {
    @TempDir Path world;

    /**
     * Scans seeds 1 to 999 (the range end is exclusive), always rolling as inhabited, and returns
     * the first match; orElseThrow fails the test if none of them matches.
     */
    static long seed(MinecraftServer server, DimensionArchetype archetype, Predicate<DimensionRecipe> wanted) {
        return LongStream.range(1, 1000).filter(s -> wanted.test(DimensionRoller.rollForced(server, s, archetype, true)))
            .findFirst().orElseThrow();
    }

    /**
     * Yields null when no modifier with that id is on the attribute; the tests read null as
     * gravity left at its base.
     */
    static AttributeModifier gravity(LivingEntity entity) {
        return entity.getAttribute(Attributes.GRAVITY).getModifier(GatewayEvents.GRAVITY_MODIFIER_ID);
    }

    @Test
    void aFallHurtsByItsHeightScaledByTheDimensionsGravity() {
        try (Console console = new Console(world)) {
            // Fifteen ticks are not enough to land, so no damage shows yet; the next fifteen ticks
            // bring the landing.
            String fall = console.run("tp 0.5 -40 0.5", "tick step 15");
            assertFalse(fall.contains("[damage]"), fall);
            fall = console.run("tick step 15");
            // In the overworld 17 damage takes the player from 20 to 3 health, and no gravity
            // modifier is attached.
            assertTrue(fall.contains("[damage] 17.0 (fall), health 3.0 of 20.0"), fall);
            assertNull(gravity(console.session.player));

            MinecraftServer server = console.session.server;
            DimensionRecipe low = DimensionRoller.rollForced(server,
                seed(server, DimensionArchetype.ASTRAL, r -> r.gravity() < 0.5F), DimensionArchetype.ASTRAL, true);
            ServerLevel level = DynamicDimensionManager.getOrCreate(server, low);
            ModularCreature creature = ModEntities.CHASSIS.get(CreatureProfile.Chassis.HUMANOID).get().create(level);
            level.addFreshEntity(creature);
            float g = low.gravity();
            // ADD_MULTIPLIED_BASE with amount g - 1 gives base * g. For example, g = 0.4 gives
            // amount -0.6 and a value of 0.08 * 0.4 = 0.032.
            assertEquals(g - 1.0, gravity(creature).amount(), 1e-6);
            assertEquals(AttributeModifier.Operation.ADD_MULTIPLIED_BASE, gravity(creature).operation());
            assertEquals(0.08 * g, creature.getAttributeValue(Attributes.GRAVITY), 1e-6);
            // Posting the event runs the listeners and returns the same event. Its distance
            // becomes d * g * (1 + g) / 2; with d = 10 and g = 0.4 that is 10 * 0.4 * 1.4 / 2 =
            // 2.8.
            assertEquals(10.0F * g * (1.0F + g) / 2.0F,
                NeoForge.EVENT_BUS.post(new LivingFallEvent(creature, 10.0F)).getDistance(), 1e-4);

            // Picks a gravity within 0.01 of 1 but not exactly 1. Such a near-normal value must
            // add no modifier and leave the fall distance at exactly 10.
            DimensionRecipe normal = DimensionRoller.rollForced(server, seed(server, DimensionArchetype.FRACTAL,
                r -> r.gravity() != 1.0F && Math.abs(r.gravity() - 1.0F) < 0.01F), DimensionArchetype.FRACTAL, true);
            ServerLevel even = DynamicDimensionManager.getOrCreate(server, normal);
            ModularCreature other = ModEntities.CHASSIS.get(CreatureProfile.Chassis.HUMANOID).get().create(even);
            even.addFreshEntity(other);
            assertNull(gravity(other));
            assertEquals(10.0F, NeoForge.EVENT_BUS.post(new LivingFallEvent(other, 10.0F)).getDistance());
        }
    }

    // Needs the rolled dimensions' terrain (the travels generate their chunks).
    @Test
    void thePlayerTakesTheGravityOfWhereHeGoesAndBurnsInAStar() {
        try (Console console = new Console(world)) {
            MinecraftServer server = console.session.server;
            var player = console.session.player;
            long low = seed(server, DimensionArchetype.ASTRAL, r -> r.gravity() < 0.5F);
            // The travel arguments are archetype, inhabited flag and seed; the modifier must match
            // the recipe of the level the player arrived in.
            console.run("prismatic travel astral true " + low);
            float g = DynamicDimensionManager.recipeFor(player.level().dimension()).gravity();
            assertEquals(g - 1.0, gravity(player).amount(), 1e-6);
            // Going home must remove the modifier rather than leave the last dimension's gravity
            // in place.
            console.run("prismatic home");
            assertNull(gravity(player));

            // A celestial roll always carries a subtype, so orElseThrow only guards the filter.
            long star = seed(server, DimensionArchetype.CELESTIAL, r -> r.celestialSubtype()
                .orElseThrow() == DimensionArchetype.CelestialSubtype.STAR);
            // Two obsidian platforms: the one at 62 is far from the hot floor and must cause no
            // damage, while standing on the one at 23 must burn.
            console.run("prismatic travel celestial true " + star, "setblock 0 23 0 obsidian", "setblock 0 62 0 obsidian",
                "tp 0.5 63 0.5");
            assertFalse(console.run("tick step 10").contains("[damage]"));
            String burn = console.run("tp 0.5 24 0.5", "tick step 10");
            assertTrue(burn.contains("[damage] 10.0 (hotFloor)") && burn.contains("[fire] on fire for 60 ticks"), burn);
            // After healing, setting instabuild (the creative-build flag) must stop the hotFloor
            // damage.
            player.setHealth(20.0F);
            player.getAbilities().instabuild = true;
            assertFalse(console.run("tick step 10").contains("hotFloor"));
        }
    }
}
