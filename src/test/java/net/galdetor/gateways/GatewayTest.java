/*
 * Drives the gateways through console commands the way a player would: feeding a gateway with
 * bits, cancelling an activation by walking away, and the timed departure into a rolled dimension.
 * It also covers returning home through a return gateway, sweeping an empty abandoned dimension,
 * and the survey slate's reading. Outcomes are read from the printed output, the player's
 * dimension and block states.
 */
package net.galdetor.gateways;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import net.galdetor.gateways.block.DimensionalGatewayBlock;
import net.galdetor.gateways.block.GatewayBlockEntity;
import net.galdetor.gateways.dimension.DynamicDimensionManager;
import net.galdetor.gateways.dimension.GatewaySavedData;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GatewayTest {
    /**
     * Sits beside the player's start position, so uses reach it without a teleport.
     */
    private static final BlockPos GATEWAY = new BlockPos(1, -60, 0);

    @TempDir Path world;

    private static int charge(Console console, BlockPos pos) {
        // Reads the charge from the level the player is in at the time.
        return console.session.player.level().getBlockState(pos).getValue(DimensionalGatewayBlock.CHARGE);
    }

    @Test
    void aFedGatewayDepartsAndACancelledOneStays() {
        try (Console console = new Console(world)) {
            console.run("setblock 1 -60 0 prismatic_gateways:dimensional_gateway");
            // An empty gateway used with an empty hand passes.
            assertTrue(console.run("use 1 -60 0").endsWith("PASS\n"));
            // Five bits feed four charges and leave one in the hand, which the count check below
            // confirms.
            console.run("give @s prismatic_gateways:prisma_bit 5");
            for (int fed = 1; fed <= 4; fed++) {
                // Each accepted bit prints the feed sound first.
                assertTrue(console.run("use 1 -60 0").startsWith("[sound] minecraft:block.respawn_anchor.charge"));
                assertEquals(fed, charge(console, GATEWAY));
            }
            assertEquals(1, console.session.player.getMainHandItem().getCount());

            // Walking away cancels.
            console.run("use 1 -60 0", "tp 10 -60 10", "tick step 80");
            assertEquals(Level.OVERWORLD, console.session.player.level().dimension());
            assertFalse(((GatewayBlockEntity) console.session.player.level().getBlockEntity(GATEWAY)).isActivating());

            // Back beside the gateway, a use with the leftover bit starts a fresh activation.
            console.run("tp 0.5 -60 0.5", "use 1 -60 0");
            // The activation shows in stages: the power sound within the first 20 ticks, nausea
            // within the next 20, and arrival within the 40 after that.
            assertTrue(console.run("tick step 20").contains("minecraft:block.beacon.power_select"));
            assertTrue(console.run("tick step 20").contains("[effect] minecraft:nausea"));
            String arrival = console.run("tick step 40");
            assertTrue(arrival.contains("minecraft:block.end_portal.spawn"), arrival);
            assertTrue(arrival.contains("[chat] You arrive in "), arrival);
            assertTrue(DynamicDimensionManager.isOwned(console.session.player.level().dimension()));
            // Departure leaves air where the gateway stood in the overworld.
            assertTrue(console.session.server.overworld().getBlockState(GATEWAY).is(Blocks.AIR));
        }
    }

    @Test
    void aReturnGatewayBringsThePlayerHomeAndTheSweepDestroysTheEmptyDimension() {
        try (Console console = new Console(world)) {
            console.run("prismatic travel earthlike false 7");
            ServerLevel rolled = (ServerLevel) console.session.player.level();
            BlockPos feet = console.session.player.blockPosition();
            // The return gateway is placed one block east of the player's feet.
            BlockPos gateway = feet.east();
            console.run("setblock " + gateway.getX() + " " + gateway.getY() + " " + gateway.getZ()
                + " prismatic_gateways:return_gateway", "give @s prismatic_gateways:prisma_bit 1");
            String use = "use " + gateway.getX() + " " + gateway.getY() + " " + gateway.getZ();
            // The first use feeds the single bit to charge 1. The second, with the hand now empty,
            // starts the activation.
            console.run(use, use);
            assertTrue(console.run("tick step 80").contains("[chat] The gateway returns you home."));
            // The player lands on the overworld's shared spawn.
            assertEquals(console.session.server.overworld().getSharedSpawnPos(), console.session.player.blockPosition());
            // Returning drains the one charge to 0.
            assertEquals(0, rolled.getBlockState(gateway).getValue(DimensionalGatewayBlock.CHARGE));
            // Leaving through a return gateway marks the dimension abandoned.
            assertTrue(GatewaySavedData.get(console.session.server).abandoned().contains(rolled.dimension()));

            // An abandoned dimension with a player inside is kept; an empty one is swept.
            console.run("prismatic travel astral false 8");
            var occupied = console.session.player.level().dimension();
            // Marked abandoned by hand while the player is still inside.
            GatewaySavedData.get(console.session.server).markAbandoned(occupied);
            // 600 ticks give the sweep time to run.
            console.run("tick step 600");
            assertNull(console.session.server.getLevel(rolled.dimension()));
            assertNotNull(console.session.server.getLevel(occupied));
        }
    }

    @Test
    void theSurveySlateReadsOnlyRolledDimensions() {
        try (Console console = new Console(world)) {
            console.run("give @s prismatic_gateways:survey_slate");
            // In the overworld the slate gives no reading.
            assertTrue(console.run("use").startsWith("[chat] The slate shows no reading here."));
            console.run("prismatic travel celestial true 9");
            String reading = console.run("use");
            // Each reading line is printed as chat indented by two spaces, and the class line
            // names the archetype.
            for (String label : new String[] {"Class: celestial / ", "Gravity: ", "Envelope: ", "Biomes: ", "Inhabited: ",
                "Structures: ", "Terrain: "}) {
                assertTrue(reading.contains("[chat]   " + label), label + " in " + reading);
            }
        }
    }
}
