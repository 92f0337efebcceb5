// Stand-in of the game's net.neoforged.fml.event.lifecycle.ParallelDispatchEvent for running the mod here.
package net.neoforged.fml.event.lifecycle;

import java.util.Queue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.neoforged.bus.api.Event;

// Work enqueued by listeners runs later, in order, when the loader calls runEnqueuedWork().
public abstract class ParallelDispatchEvent extends Event {
    private final Queue<Runnable> work = new ConcurrentLinkedQueue<>();

    public CompletableFuture<Void> enqueueWork(Runnable runnable) {
        CompletableFuture<Void> future = new CompletableFuture<>();
        work.add(() -> {
            try {
                runnable.run();
            } catch (RuntimeException | Error e) {
                future.completeExceptionally(e);
                throw e;
            }
            future.complete(null);
        });
        return future;
    }

    // A failing piece of work stops the run and its exception reaches the caller.
    public void runEnqueuedWork() {
        Runnable next;
        while ((next = work.poll()) != null) {
            next.run();
        }
    }
}
