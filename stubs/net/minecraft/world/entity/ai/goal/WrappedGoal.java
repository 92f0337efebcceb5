// Stand-in of the game's net.minecraft.world.entity.ai.goal.WrappedGoal for running the mod here.
package net.minecraft.world.entity.ai.goal;

/** A goal on a selector, with its priority (lower runs first). */
public class WrappedGoal {
    private final int priority;
    private final Goal goal;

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
}
