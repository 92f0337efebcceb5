// Stand-in of the game's net.minecraft.world.entity.Mob for running the mod here.
package net.minecraft.world.entity;

import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import org.jetbrains.annotations.Nullable;

/** A living entity with goals, a target, a move control and a navigation. */
public abstract class Mob extends LivingEntity {
    /** Beyond this distance from every player a mob that may be removed when far away is removed. */
    private static final double DESPAWN_DISTANCE = 128.0;

    protected int xpReward;
    protected final GoalSelector goalSelector = new GoalSelector();
    protected final GoalSelector targetSelector = new GoalSelector();
    protected MoveControl moveControl;
    protected PathNavigation navigation;
    @Nullable
    private LivingEntity target;
    private boolean persistenceRequired;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.moveControl = new MoveControl(this);
        this.navigation = new PathNavigation(this, level);
        if (!level.isClientSide) {
            registerGoals();
        }
    }

    /** The goals (target goals first), then the navigation, then the living part (the fall). */
    @Override
    public void aiStep() {
        if (!level().isClientSide) {
            targetSelector.tick();
            goalSelector.tick();
            navigation.tick();
        }
        super.aiStep();
    }

    /** Hits the target with the attack damage. */
    public boolean doHurtTarget(Entity target) {
        // Damage only; the game's attack also applies knockback.
        return target.hurt(level().damageSources().mobAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
    }

    public static AttributeSupplier.Builder createMobAttributes() {
        // Follow range stays 0 here; the game's adds it with 16.
        return LivingEntity.createLivingAttributes().add(Attributes.FOLLOW_RANGE);
    }

    protected void registerGoals() {
    }

    public GoalSelector getGoalSelector() {
        return goalSelector;
    }

    public GoalSelector getTargetSelector() {
        return targetSelector;
    }

    public MoveControl getMoveControl() {
        return moveControl;
    }

    public PathNavigation getNavigation() {
        return navigation;
    }

    public void setTarget(@Nullable LivingEntity target) {
        this.target = target;
    }

    @Nullable
    public LivingEntity getTarget() {
        return target;
    }

    public void setPersistenceRequired() {
        this.persistenceRequired = true;
    }

    /** Finishes a natural or commanded spawn; the plain mob has nothing to set up. */
    @Nullable
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType,
                                        @Nullable SpawnGroupData spawnGroupData) {
        return spawnGroupData;
    }

    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        return true;
    }

    protected boolean shouldDespawnInPeaceful() {
        return false;
    }

    public boolean canBeLeashed() {
        return true;
    }

    /** Removes a mob that is not persistent and has no player within 128 blocks (when a player is in the level). */
    @Override
    public void checkDespawn() {
        if (persistenceRequired) {
            return;
        }
        // Unlike the game, there is no random despawn nearer than 128 blocks and no removal in
        // peaceful difficulty.
        Player nearest = level().getNearestPlayer(this, -1.0);
        if (nearest == null) {
            return;
        }
        double distanceSqr = nearest.distanceToSqr(this);
        if (distanceSqr > DESPAWN_DISTANCE * DESPAWN_DISTANCE && removeWhenFarAway(distanceSqr)) {
            discard();
        }
    }
}
