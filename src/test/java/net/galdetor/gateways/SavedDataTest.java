/*
 * Checks that the gateway saved data written when a server stops is read back at the next start,
 * and that stopping removes every rolled dimension. The first test rolls recipes with fixed
 * numbers, records departures and abandoned marks, and closes the Console so the stop writes the
 * file. It then blanks one recipe in the written NBT, opens a second Console on the same folder,
 * and compares what loads while capturing stderr for the decode error. The second test keeps the
 * server reachable after close and checks that only the overworld stays loaded, nothing is owned
 * and the dimension folders are gone.
 */
package net.galdetor.gateways;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import net.galdetor.gateways.dimension.DimensionArchetype;
import net.galdetor.gateways.dimension.DimensionRecipe;
import net.galdetor.gateways.dimension.DimensionRoller;
import net.galdetor.gateways.dimension.DynamicDimensionManager;
import net.galdetor.gateways.dimension.GatewaySavedData;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SavedDataTest {
    /**
     * JUnit gives each test a new empty folder; both Consoles of the first test open this same
     * one, which is how the second start sees what the first stop wrote.
     */
    @TempDir Path world;

    @Test
    void savedDataWrittenAtStopIsLoadedAtTheNextStart() throws Exception {
        UUID a = UUID.randomUUID(), b = UUID.randomUUID(), c = UUID.randomUUID();
        DimensionRecipe celestial, earthlike, broken;
        GatewaySavedData.Departure departure;
        try (Console console = new Console(world)) {
            var server = console.session.server;
            celestial = DimensionRoller.rollForced(server, 11, DimensionArchetype.CELESTIAL, true);
            earthlike = DimensionRoller.rollForced(server, 12, DimensionArchetype.EARTHLIKE, false);
            broken = DimensionRoller.rollForced(server, 13, DimensionArchetype.ASTRAL, false);
            // The celestial roll must carry a subtype and the earthlike one must not, so both
            // forms of the optional field go through the save.
            assertTrue(celestial.celestialSubtype().isPresent());
            assertTrue(earthlike.celestialSubtype().isEmpty());
            GatewaySavedData data = GatewaySavedData.get(server);
            data.recordDeparture(a, Level.OVERWORLD, new BlockPos(5, -60, -7), celestial);
            data.recordDeparture(b, Level.OVERWORLD, new BlockPos(1, 2, 3), earthlike);
            // Player c departs from inside the earthlike dimension rather than the overworld, and
            // toward the recipe whose fields are blanked below.
            data.recordDeparture(c, key(earthlike), new BlockPos(0, 70, 0), broken);
            data.markAbandoned(key(earthlike));
            data.markAbandoned(key(broken));
            // This fourth dimension is only marked abandoned, never recorded; after the reload the
            // abandoned set must hold earthlike alone, so neither this mark nor the one on broken
            // may return.
            data.markAbandoned(key(DimensionRoller.rollForced(server, 14, DimensionArchetype.FRACTAL, false)));
            // Kept from before the stop, because c's origin is a rolled level key and the reload
            // must rebuild it exactly.
            departure = data.departureOf(c);
        }
        // The file as the stop wrote it; the broken entry's recipe loses its fields.
        Path file = world.resolve("data/prismatic_gateways_gateways.dat");
        CompoundTag tag = NbtIo.read(file);
        for (Tag entry : tag.getList("Active", Tag.TAG_COMPOUND)) {
            // Entries of the Active list are matched by their Level string against the broken
            // recipe's key.
            if (((CompoundTag) entry).getString("Level").equals(key(broken).location().toString())) {
                ((CompoundTag) entry).put("Recipe", new CompoundTag());
            }
        }
        // Written back before the second Console opens, so the next start reads the edited file.
        NbtIo.write(tag, file);

        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Autoflush sends each error line straight into the buffer; the finally block puts the
        // real stderr back even if an assertion fails.
        System.setErr(new PrintStream(log, true));
        try (Console console = new Console(world)) {
            GatewaySavedData data = GatewaySavedData.get(console.session.server);
            // Broken is gone because its empty recipe fails to decode, and the fractal key never
            // had an entry.
            assertEquals(Map.of(key(celestial), celestial, key(earthlike), earthlike), data.active());
            assertEquals(Set.of(key(earthlike)), data.abandoned());
            // The 11 is the number celestial was rolled with.
            assertEquals(new GatewaySavedData.Departure(Level.OVERWORLD, new BlockPos(5, -60, -7), 11),
                    data.departureOf(a));
            assertEquals(departure, data.departureOf(c));
            assertNull(data.departureOf(UUID.randomUUID()));
        } finally {
            System.setErr(err);
        }
        // The whole log is the failure message, so a missing line shows what was printed instead.
        assertTrue(log.toString().contains("Recipe decode failed"), log.toString());
    }

    @Test
    void stopDestroysEveryRolledDimensionAndDeletesItsFolder() throws Exception {
        ResourceKey<Level> first, second;
        // Declared outside the try so the server can still be checked after close() has stopped
        // it.
        Console console = new Console(world);
        var server = console.session.server;
        try (console) {
            DimensionRecipe one = DimensionRoller.rollForced(server, 21, DimensionArchetype.EARTHLIKE, false);
            DimensionRecipe two = DimensionRoller.rollForced(server, 22, DimensionArchetype.HELLLIKE, true);
            DynamicDimensionManager.getOrCreate(server, one);
            DynamicDimensionManager.getOrCreate(server, two);
            first = key(one);
            second = key(two);
            for (ResourceKey<Level> key : Set.of(first, second)) {
                Path region = server.storageSource.getDimensionPath(key).resolve("region");
                Files.createDirectories(region);
                // A region file is written so that the deletion checked below has to remove a
                // folder that is not empty.
                Files.writeString(region.resolve("r.0.0.mca"), "chunks");
            }
        }
        assertEquals(Set.of(Level.OVERWORLD), server.levels.keySet());
        assertTrue(DynamicDimensionManager.owned().isEmpty());
        assertFalse(Files.exists(server.storageSource.getDimensionPath(first)));
        assertFalse(Files.exists(server.storageSource.getDimensionPath(second)));
        // Only the dimension folders go; the world root must survive.
        assertTrue(Files.exists(world));
    }

    private static ResourceKey<Level> key(DimensionRecipe recipe) {
        return DynamicDimensionManager.levelKey(recipe);
    }
}
