// Stand-in of the game's net.minecraft.world.entity.ai.goal.FloatGoal for running the mod here.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

/** Keeps the mob swimming up in water. */
public class FloatGoal extends Goal {
    /**
     * Never runs here; the game's goal makes the mob jump in water.
     */
    public FloatGoal(Mob mob) {
    }
}
