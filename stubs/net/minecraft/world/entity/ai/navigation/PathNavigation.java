// Stand-in of the game's net.minecraft.world.entity.ai.navigation.PathNavigation for running the mod here.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

/**
 * Where a mob is heading and how fast: a fixed point or an entity to follow. Each tick it moves the mob straight
 * toward it by the movement speed times the speed modifier, over the ground (stepping up one block where a block
 * is in the way), and stops within a block of it (a followed entity is followed on).
 */
public class PathNavigation {
    protected final Mob mob;
    protected final Level level;
    @Nullable
    private Entity targetEntity;
    @Nullable
    private Vec3 targetPos;
    private double speedModifier;

    public PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
    }

    /**
     * Always true here; the game's returns false when no path is found.
     */
    public boolean moveTo(Entity entity, double speed) {
        this.targetEntity = entity;
        this.targetPos = null;
        this.speedModifier = speed;
        return true;
    }

    public boolean moveTo(double x, double y, double z, double speed) {
        this.targetEntity = null;
        this.targetPos = new Vec3(x, y, z);
        this.speedModifier = speed;
        return true;
    }

    public void stop() {
        this.targetEntity = null;
        this.targetPos = null;
    }

    public boolean isDone() {
        return targetEntity == null && targetPos == null;
    }

    /** The point being headed for now (the followed entity's position), or null when done. */
    @Nullable
    public Vec3 targetPosition() {
        return targetEntity != null ? targetEntity.position() : targetPos;
    }

    /**
     * Ignored here, unlike the game.
     */
    public void setCanFloat(boolean canFloat) {
    }

    // Whether it moves up and down toward the target too.
    protected boolean flies() {
        return false;
    }

    public void tick() {
        Vec3 to = targetPosition();
        if (to == null) {
            return;
        }
        Vec3 way = to.subtract(mob.position());
        if (!flies()) {
            way = new Vec3(way.x, 0.0, way.z);
        }
        double length = way.length();
        if (length < 1.0) {
            if (targetEntity == null) {
                stop();
            }
            return;
        }
        Vec3 step = way.scale(Math.min(length, mob.getAttributeValue(Attributes.MOVEMENT_SPEED) * speedModifier) / length);
        for (double up = 0.0; up <= (flies() ? 0.0 : 1.0); up++) {
            if (level.noCollision(mob, mob.getBoundingBox().move(step.x, step.y + up, step.z))) {
                mob.setYRot((float) (Math.atan2(-step.x, step.z) * 180.0 / Math.PI));
                mob.moveTo(mob.getX() + step.x, mob.getY() + step.y + up, mob.getZ() + step.z);
                return;
            }
        }
        stop();
    }
}
