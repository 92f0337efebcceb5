// Stand-in of the game's net.minecraft.world.entity.ai.goal.RandomLookAroundGoal for running the mod here.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

/** Looks around at random. */
public class RandomLookAroundGoal extends Goal {
    /**
     * Never runs here, unlike the game's goal.
     */
    public RandomLookAroundGoal(Mob mob) {
    }
}
