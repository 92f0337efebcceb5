// Stand-in of the game's net.minecraft.world.entity.ai.navigation.PathNavigation for running the mod here.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

/** Where a mob is heading and how fast: a fixed point or an entity to follow. Moving there is the engine's. */
public class PathNavigation {
    protected final Mob mob;
    protected final Level level;
    @Nullable
    private Entity targetEntity;
    @Nullable
    private Vec3 targetPos;
    private double speedModifier;
    private boolean canFloat;

    public PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
    }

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

    public double getSpeedModifier() {
        return speedModifier;
    }

    public void setCanFloat(boolean canFloat) {
        this.canFloat = canFloat;
    }

    public boolean canFloat() {
        return canFloat;
    }
}
