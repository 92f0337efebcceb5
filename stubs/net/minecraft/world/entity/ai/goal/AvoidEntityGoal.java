// Stand-in of the game's net.minecraft.world.entity.ai.goal.AvoidEntityGoal for running the mod here.
package net.minecraft.world.entity.ai.goal;

import org.jetbrains.annotations.Nullable;
import net.minecraft.world.phys.Vec3;
import java.util.Comparator;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

/** Runs from nearby entities of the given kind. */
public class AvoidEntityGoal<T extends LivingEntity> extends Goal {
    protected final PathfinderMob mob;
    protected final Class<T> avoidClass;
    private final float maxDist;
    private final double walkSpeedModifier;
    private final double sprintSpeedModifier;
    @Nullable
    protected T toAvoid;

    public AvoidEntityGoal(PathfinderMob mob, Class<T> entityClassToAvoid, float maxDistance, double walkSpeedModifier,
                           double sprintSpeedModifier) {
        this.mob = mob;
        this.avoidClass = entityClassToAvoid;
        this.maxDist = maxDistance;
        this.walkSpeedModifier = walkSpeedModifier;
        this.sprintSpeedModifier = sprintSpeedModifier;
    }

    // Runs 8 blocks straight away from the nearest one within the distance, faster when it is within 7 blocks.
    @Override
    public boolean canUse() {
        // The game's goal searches only 3 blocks up and down and needs a random reachable spot
        // farther from the entity, failing without one; this stub takes the nearest entity within
        // maxDist.
        toAvoid = mob.level().getEntitiesOfClass(avoidClass, mob.getBoundingBox().inflate(maxDist)).stream()
                .filter(e -> e != mob && mob.distanceTo(e) <= maxDist)
                .min(Comparator.comparingDouble(mob::distanceToSqr)).orElse(null);
        return toAvoid != null;
    }

    @Override
    public void tick() {
        Vec3 away = mob.position().subtract(toAvoid.position()).normalize().scale(8.0).add(mob.position());
        mob.getNavigation().moveTo(away.x, away.y, away.z,
                mob.distanceToSqr(toAvoid) < 49.0 ? sprintSpeedModifier : walkSpeedModifier);
    }

    @Override
    public void stop() {
        toAvoid = null;
        mob.getNavigation().stop();
    }
}
