// Stand-in of the game's net.minecraft.world.entity.ai.goal.Goal for running the mod here.
package net.minecraft.world.entity.ai.goal;

/** Something a mob may do: its selector starts it when it can be used and ticks it while it can go on. */
public abstract class Goal {
    /**
     * Abstract in the game; false here.
     */
    public boolean canUse() {
        return false;
    }

    public boolean canContinueToUse() {
        return canUse();
    }

    public void start() {
    }

    public void stop() {
    }

    public void tick() {
    }
}
