// Stand-in of the game's net.minecraft.Util for running the mod here.
package net.minecraft;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class Util {
    private static final AtomicInteger IO_THREADS = new AtomicInteger();
    private static final ExecutorService IO_POOL = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "IO-Worker-" + IO_THREADS.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    });

    public static ExecutorService ioPool() {
        return IO_POOL;
    }
}
