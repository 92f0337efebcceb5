/*
 * Checks that a started server matches the data files for every archetype: min_y, height and
 * effects of each dimension type, each biome's temperature, and the creature and structure pools
 * against the archetype lists in the files. A second test feeds the profile loaders the real files
 * plus one broken entry, checks that only that entry is dropped, and reloads the real files
 * afterwards.
 */
package net.galdetor.gateways;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import net.galdetor.gateways.data.ProfileRegistry;
import net.galdetor.gateways.dimension.DimensionArchetype;
import net.galdetor.gateways.dimension.ModBiomes;
import net.galdetor.gateways.dimension.ModDimensionTypes;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Main;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.dimension.DimensionType;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataTest {
    @TempDir Path world;

    @Test
    void theStartedServerHoldsTheDataPack() {
        try (Console console = new Console(world)) {
            RegistryAccess access = console.session.server.registryAccess();
            // Raw JSON keyed by resource id, for comparison with the registered values.
            Map<ResourceLocation, JsonElement> typeFiles = Main.dataFiles("dimension_type");
            Map<ResourceLocation, JsonElement> biomeFiles = Main.dataFiles("worldgen/biome");
            for (DimensionArchetype archetype : DimensionArchetype.values()) {
                String name = archetype.getSerializedName();
                // An archetype can own several dimension types, and each one is checked against
                // its own file.
                for (var key : ModDimensionTypes.BY_ARCHETYPE.get(name)) {
                    DimensionType type = access.registryOrThrow(Registries.DIMENSION_TYPE).getOrThrow(key);
                    JsonObject file = typeFiles.get(key.location()).getAsJsonObject();
                    assertEquals(file.get("min_y").getAsInt(), type.minY(), key.toString());
                    assertEquals(file.get("height").getAsInt(), type.height(), key.toString());
                    // The effects id is the archetype's name, which ties each type to its
                    // client-side effects.
                    assertEquals(PrismaticGateways.id(name), type.effects(), key.toString());
                }
                for (var key : ModBiomes.forArchetype(name)) {
                    Biome biome = access.registryOrThrow(Registries.BIOME).getOrThrow(key);
                    assertEquals(biomeFiles.get(key.location()).getAsJsonObject().get("temperature").getAsFloat(),
                        biome.temperature(), key.toString());
                }

                // The pools answer from the files' archetype lists.
                Set<String> creatures = profilesNaming(Main.dataFiles("creatures"), name);
                assertFalse(creatures.isEmpty(), name);
                // Sets ignore order, but the creature pool must hold exactly the profiles whose
                // files name this archetype.
                assertEquals(creatures, Set.copyOf(ProfileRegistry.creaturesFor(name)), name);
                // The structure pool only has to be non-empty and drawn from the files naming the
                // archetype, so it is checked with containsAll.
                Set<String> structures = Set.copyOf(ProfileRegistry.structuresFor(name, true));
                assertFalse(structures.isEmpty(), name);
                assertTrue(profilesNaming(Main.dataFiles("structures"), name).containsAll(structures), name);
            }
        }
    }

    @Test
    void aProfileWithAnUnknownChassisOrKindIsSkippedWhileTheOthersLoad() {
        // Loads the game so the registries the profiles refer to exist.
        Main.load();
        Map<ResourceLocation, JsonElement> files = withBroken("creatures", "chassis", "wheelbarrow");
        Map<ResourceLocation, JsonElement> structures = withBroken("structures", "kind", "teapot");
        try {
            new ProfileRegistry.Creatures().applyFrom(files);
            // All but the broken entry load.
            assertEquals(files.size() - 1, ProfileRegistry.creatureCount());
            assertNull(ProfileRegistry.creature("broken"));
            new ProfileRegistry.Structures().applyFrom(structures);
            assertEquals(structures.size() - 1, ProfileRegistry.structureCount());
            assertNull(ProfileRegistry.structure("broken"));
        } finally {
            // The real files are reloaded in finally so later tests see the full pools even after
            // a failure.
            new ProfileRegistry.Creatures().applyFrom(Main.dataFiles("creatures"));
            new ProfileRegistry.Structures().applyFrom(Main.dataFiles("structures"));
        }
    }

    /** The folder's files and one more, "broken", a copy of one of them with the field set to the value. */
    private static Map<ResourceLocation, JsonElement> withBroken(String folder, String field, String value) {
        Map<ResourceLocation, JsonElement> files = new HashMap<>(Main.dataFiles(folder));
        // Takes whichever entry the map yields first, deep-copied so the real entry is left
        // unchanged.
        JsonObject bad = files.values().iterator().next().deepCopy().getAsJsonObject();
        bad.addProperty(field, value);
        // Added under the mod namespace with the path broken, which is the name looked up
        // afterwards.
        files.put(PrismaticGateways.id("broken"), bad);
        return files;
    }

    private static Set<String> profilesNaming(Map<ResourceLocation, JsonElement> files, String archetype) {
        // The archetype is wrapped in quotes and parsed to a JSON string, so the array's contains
        // compares it as an element.
        return files.entrySet().stream()
            .filter(e -> e.getValue().getAsJsonObject().getAsJsonArray("archetypes").contains(JsonParser.parseString('"' + archetype + '"')))
            .map(e -> e.getKey().getPath()).collect(Collectors.toSet());
    }
}
