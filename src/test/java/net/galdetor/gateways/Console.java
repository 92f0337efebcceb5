package net.galdetor.gateways;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import net.minecraft.server.Main;

/** The game started in-process through the launcher, fed console lines as a player types them. */
final class Console implements AutoCloseable {
    /**
     * Everything the game prints builds up here; run reads only what was added.
     */
    private final ByteArrayOutputStream screen = new ByteArrayOutputStream();
    final Main.Session session;

    Console(Path world) {
        // Autoflush makes each printed line reach the buffer at once.
        session = Main.start(world, new PrintStream(screen, true, StandardCharsets.UTF_8));
    }

    /** Runs the lines and returns what the player saw meanwhile. */
    String run(String... lines) {
        // Length of the text seen so far, so the result holds only the output of these lines.
        int from = screen.toString(StandardCharsets.UTF_8).length();
        for (String line : lines) session.execute(line);
        return screen.toString(StandardCharsets.UTF_8).substring(from);
    }

    @Override
    public void close() {
        // Stops the in-process game when a try-with-resources block ends.
        session.stop();
    }
}
