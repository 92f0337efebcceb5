/*
 * Checks the replies of the prismatic commands in a fresh world, where no dimension has been
 * rolled yet and the player stands in the overworld.
 */
package net.galdetor.gateways;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConsoleTest {
    @TempDir Path world;

    @Test
    void theConsoleAnswersThePrismaticCommands() {
        try (Console console = new Console(world)) {
            assertEquals("No rolled dimensions are active.\n", console.run("/prismatic list"));
            // Sent without the leading slash, which the console takes as well.
            String pools = console.run("prismatic pools");
            assertTrue(pools.startsWith("Loaded pools:\n  creature profiles: "), pools);
            assertTrue(pools.contains("    earthlike: "), pools);
            assertEquals("[!] Not a rolled dimension.\n", console.run("prismatic info"));
        }
    }
}
