// Stand-in of the game's net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal for running the mod here.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;

/** Wanders about, keeping out of water. */
public class WaterAvoidingRandomStrollGoal extends Goal {
    protected final PathfinderMob mob;
    protected final double speedModifier;

    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
    }

    // Now and then (one tick in 120) walks to a random spot within 10 blocks.
    @Override
    public boolean canUse() {
        return mob.getRandom().nextInt(120) == 0;
    }

    @Override
    public boolean canContinueToUse() {
        return !mob.getNavigation().isDone();
    }

    @Override
    public void start() {
        RandomSource random = mob.getRandom();
        // The spot may be water here, unlike in the game.
        mob.getNavigation().moveTo(mob.getX() + random.nextInt(21) - 10, mob.getY(), mob.getZ() + random.nextInt(21) - 10,
                speedModifier);
    }
}
