// Stand-in of the game's net.minecraft.world.entity.ai.goal.WrappedGoal for running the mod here.
package net.minecraft.world.entity.ai.goal;

/** A goal on a selector, with its priority (lower runs first). */
public class WrappedGoal {
    private final int priority;
    private final Goal goal;
    private boolean running;

    public WrappedGoal(int priority, Goal goal) {
        this.priority = priority;
        this.goal = goal;
    }

    public int getPriority() {
        return priority;
    }

    public Goal getGoal() {
        return goal;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Not skipped when already running, unlike the game's.
     */
    public void start() {
        running = true;
        goal.start();
    }

    public void stop() {
        running = false;
        goal.stop();
    }
}
