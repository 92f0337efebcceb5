package net.galdetor.gateways.util;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;
import java.lang.management.ThreadMXBean;

import net.minecraft.server.MinecraftServer;
import net.galdetor.gateways.PrismaticGateways;

/**
 * "Server thread is not responding" detector.
 *
 * <p>{@link #onTickStart()} records, at the start of every tick, the moment
 * and the server thread reference. A daemon thread sleeps ~2 seconds, wakes,
 * and checks how long the current server tick has been running. If it has
 * exceeded {@link #HANG_THRESHOLD_MS}, the server thread is presumed hung (or
 * the game is paused in a menu). On detection it collects the server thread's
 * stack via {@link ThreadMXBean}, looks for deadlocked threads, and writes a
 * human-readable report to the log.</p>
 *
 * <ul>
 *   <li>This class never modifies game state. Read-only introspection only.</li>
 *   <li>It runs on a low-priority daemon thread and exits when {@link #stop()} is called.</li>
 * </ul>
 */
public final class TickWatchdog {
    /** Threshold (ms) after which a single tick is considered a hang. */
    private static final long HANG_THRESHOLD_MS = 15_000;
    /** Minimum interval (ms) between repeat stack dumps, if the hang persists. */
    private static final long REPEAT_INTERVAL_MS = 30_000;

    /**
     * Volatile so the watcher thread sees each tick's timestamp without locking.
     */
    private static volatile long tickStartedAt = 0;
    private static volatile Thread serverThread = null;
    private static volatile boolean running = false;
    private static volatile long lastDumpAt = 0;
    /**
     * Not volatile; start and stop are expected on the same thread.
     */
    private static Thread watcher;

    private TickWatchdog() {}

    /** Call at the very top of every tick. Must be cheap — it runs every tick. */
    public static void onTickStart() {
        // Wall-clock milliseconds, so a system clock jump can make a tick look longer or shorter.
        tickStartedAt = System.currentTimeMillis();
        serverThread = Thread.currentThread();
    }

    /** Start the watchdog daemon. Safe to call multiple times. */
    public static void start(MinecraftServer server) {
        // This check-then-set is not atomic; two concurrent callers could both start a watcher.
        if (running) return;
        running = true;
        // Reset here so a stale timestamp from an earlier run cannot trigger a dump on the first
        // wake.
        tickStartedAt = System.currentTimeMillis();
        watcher = new Thread(() -> {
            ThreadMXBean threads = ManagementFactory.getThreadMXBean();
            while (running) {
                // An interrupt from stop ends the thread at once instead of waiting for the next
                // two-second check.
                try { Thread.sleep(2000); } catch (InterruptedException e) { return; }
                Thread target = serverThread;
                // Nothing is reported until onTickStart has run at least once on the server
                // thread.
                if (target == null || !target.isAlive()) continue;
                // Elapsed grows by about 2 seconds per wake, so a hang is reported between 15 and
                // 17 seconds in.
                long elapsed = System.currentTimeMillis() - tickStartedAt;
                if (elapsed < HANG_THRESHOLD_MS) continue;
                // Avoid spamming: only emit a fresh dump every REPEAT_INTERVAL_MS.
                if (System.currentTimeMillis() - lastDumpAt < REPEAT_INTERVAL_MS) continue;
                lastDumpAt = System.currentTimeMillis();
                dump(threads, target, elapsed);
            }
        }, "PrismaticGateways-TickWatchdog");
        watcher.setDaemon(true);
        watcher.setPriority(Thread.MIN_PRIORITY);
        watcher.start();
        PrismaticGateways.LOGGER.info("Tick watchdog armed ({}s threshold)",
                HANG_THRESHOLD_MS / 1000);
    }

    public static void stop() {
        running = false;
        // The interrupt wakes the sleeping watcher; running = false alone would let it finish one
        // more sleep first.
        if (watcher != null) watcher.interrupt();
        watcher = null;
    }

    private static void dump(ThreadMXBean threads, Thread target, long elapsed) {
        StringBuilder sb = new StringBuilder(4096);
        sb.append("\n");
        sb.append("================ PRISMATIC GATEWAYS TICK WATCHDOG ================\n");
        sb.append("The server thread has been inside a single tick for ")
          .append(elapsed / 1000).append(" seconds.\n");
        sb.append("If you had the game PAUSED in a menu, ignore this entirely.\n");
        sb.append("Otherwise, the stack below is where it is stuck.\n");
        sb.append("-----------------------------------------------------------------\n");

        // Deadlock check first.
        long[] deadlocked = threads.findDeadlockedThreads();
        // findDeadlockedThreads returns null, not an empty array, when no threads are deadlocked.
        if (deadlocked != null && deadlocked.length > 0) {
            sb.append("!! DEADLOCK DETECTED across ")
              .append(deadlocked.length).append(" threads:\n");
            for (ThreadInfo info : threads.getThreadInfo(deadlocked, true, true)) {
                sb.append(info).append("\n");
            }
            sb.append("-----------------------------------------------------------------\n");
        }

        // Server thread stack.
        ThreadInfo info = threads.getThreadInfo(target.getId(), Integer.MAX_VALUE);
        if (info != null) {
            sb.append("Thread: ").append(info.getThreadName())
              .append("  state=").append(info.getThreadState());
            if (info.getLockName() != null) {
                sb.append("  blocked on ").append(info.getLockName());
            }
            sb.append("\n");
        }
        // This stack is taken later than the ThreadInfo above, so the two can differ if the thread
        // moved on.
        StackTraceElement[] stack = target.getStackTrace();
        int shown = 0;
        for (StackTraceElement frame : stack) {
            // Frames from this mod's package are marked with ">>" so they stand out in the dump.
            boolean ours = frame.getClassName().startsWith("net.galdetor.gateways");
            sb.append(ours ? "  >> " : "     ").append(frame).append("\n");
            // At most 60 frames are printed; e.g. a 100-frame stack ends with "... (40 more
            // frames)".
            if (++shown >= 60) {
                sb.append("     ... (").append(stack.length - shown)
                  .append(" more frames)\n");
                break;
            }
        }
        sb.append("=================================================================");
        PrismaticGateways.LOGGER.error(sb.toString());
    }
}
