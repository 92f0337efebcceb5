// Stand-in of the game's net.minecraft.world.entity.ai.goal.LookAtPlayerGoal for running the mod here.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

/** Looks at a nearby entity of the given kind. */
public class LookAtPlayerGoal extends Goal {
    /**
     * Never runs here; in the game the mob looks at the entity.
     */
    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) {
    }
}
