// Stand-in of the game's net.minecraft.world.entity.ai.goal.Goal for running the mod here.
package net.minecraft.world.entity.ai.goal;

/** Something a mob may do. The stand-in runs no AI: no goal can start yet. */
public abstract class Goal {
    public boolean canUse() {
        return false;
    }
}
