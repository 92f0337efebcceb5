/*
 * Builds a single pathfinding mob whose stats, size, movement mode, name display, AI goals and
 * death effects all come from a profile looked up by an id string. The id and scale sit in synched
 * entity data so clients can read them, while the profile object is looked up lazily and cached
 * until the id changes. On the server, applyProfile runs from setProfileId and finalizeSpawn, and
 * from tick for loaded bodies, whose goalsBuilt flag readAdditionalSaveData clears. On death the
 * profile's loot list, split trait and explode trait add drops, two smaller copies or a blast.
 */
package net.galdetor.gateways.entity;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.galdetor.gateways.data.CreatureProfile;
import net.galdetor.gateways.data.ProfileRegistry;
import net.galdetor.gateways.registry.ModGameRules;

import org.jetbrains.annotations.Nullable;

/**
 * One generic mob body whose appearance, stats, and behaviour are all driven by
 * a {@link CreatureProfile}.
 */
public class ModularCreature extends PathfinderMob {

    /**
     * Synched id of the profile; the empty string means no profile, and profile() then never
     * queries the registry.
     */
    private static final EntityDataAccessor<String> PROFILE_ID =
            SynchedEntityData.defineId(ModularCreature.class, EntityDataSerializers.STRING);
    /**
     * Synched body scale, read by the renderer and by the split check; it can differ from the
     * profile's scale for split children.
     */
    private static final EntityDataAccessor<Float> SCALE =
            SynchedEntityData.defineId(ModularCreature.class, EntityDataSerializers.FLOAT);

    /**
     * Profile looked up for the current id; it is cleared wherever the id is written so the next
     * profile() call looks it up again.
     */
    @Nullable
    private CreatureProfile cached;
    /**
     * Guards buildGoals so repeated applyProfile calls do not re-add goals; clearing it makes the
     * next apply (or tick) rebuild them.
     */
    private boolean goalsBuilt;
    /**
     * Set by applyProfile and read only by aiStep, so it stays false until a profile has been
     * applied on the server.
     */
    private boolean airborne;

    public ModularCreature(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    /**
     * Defaults a body has before any profile applies; FLYING_SPEED is the only value here the
     * profile never overwrites.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.createMobAttributes()
                .add(Attributes.FLYING_SPEED, 0.4D)
                .add(Attributes.MAX_HEALTH, 20.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.25D)
                .add(Attributes.ATTACK_DAMAGE, 3.0D)
                .add(Attributes.FOLLOW_RANGE, 16.0D)
                .add(Attributes.ARMOR, 0.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.0D);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(PROFILE_ID, "");
        builder.define(SCALE, 1.0F);
    }

    public void setProfileId(String id) {
        // Writing the id drops the cached profile and marks goals unbuilt, so the new profile
        // replaces the old one's attributes and goals instead of mixing with them.
        this.entityData.set(PROFILE_ID, id);
        this.cached = null;
        this.goalsBuilt = false;
        if (!level().isClientSide) {
            applyProfile();
        }
    }

    public String profileId() {
        return this.entityData.get(PROFILE_ID);
    }

    @Nullable
    public CreatureProfile profile() {
        if (this.cached == null) {
            String id = profileId();
            // A null lookup is not cached, so an unknown id is looked up again on every call.
            if (!id.isEmpty()) this.cached = ProfileRegistry.creature(id);
        }
        return this.cached;
    }

    /** Scale exposed for the renderer so the body visibly matches its numbers. */
    public float renderScale() {
        return this.entityData.get(SCALE);
    }

    private void applyProfile() {
        CreatureProfile profile = profile();
        if (profile == null) return;

        // Each value is written as a base value, so modifiers layered on top still apply;
        // attributes the body lacks are skipped by setAttribute.
        setAttribute(Attributes.MAX_HEALTH, profile.attributes().maxHealth());
        setAttribute(Attributes.ATTACK_DAMAGE, profile.attributes().attackDamage());
        setAttribute(Attributes.MOVEMENT_SPEED, profile.attributes().movementSpeed());
        setAttribute(Attributes.FOLLOW_RANGE, profile.attributes().followRange());
        setAttribute(Attributes.ARMOR, profile.attributes().armor());
        setAttribute(Attributes.KNOCKBACK_RESISTANCE, profile.attributes().knockbackResistance());
        // Full heal after raising max health, so a fresh body starts at its profile's maximum
        // rather than the old 20.
        setHealth(getMaxHealth());

        this.entityData.set(SCALE, profile.scale());
        if (profile.hasTrait("fire_immune")) {
            // Puts out any fire already burning; fireImmune keeps it from catching again.
            setRemainingFireTicks(0);
        }

        this.airborne = isAirborne(profile);
        if (this.airborne) {
            // Flying control with a turn limit of 20 that hovers in place, paired with flying
            // navigation so paths can leave the ground.
            this.moveControl = new FlyingMoveControl(this, 20, true);
            this.navigation = new FlyingPathNavigation(this, level());
            this.navigation.setCanFloat(false);
        }

        // Only show a creature's name when the game rule is enabled.
        boolean showNames = level().getGameRules().getBoolean(ModGameRules.SHOW_CREATURE_NAMES);
        if (showNames) {
            setCustomName(Component.literal(profile.displayName()));
            setCustomNameVisible(true);
        } else if (getCustomName() == null || getCustomName().getString().equals(profile.displayName())) {
            setCustomName(null); // clears the name the rule set before, not a player's name tag
            setCustomNameVisible(false);
        }

        // Runs last so goals see the attributes set above; the goalsBuilt guard makes it a no-op
        // after the first apply.
        buildGoals(profile);
    }

    private boolean isAirborne(CreatureProfile profile) {
        // Any one of the levitate trait, FLYER chassis or FLOATER chassis counts as airborne.
        return profile.hasTrait("levitate")
                || profile.chassis() == CreatureProfile.Chassis.FLYER
                || profile.chassis() == CreatureProfile.Chassis.FLOATER;
    }

    private void setAttribute(Holder<Attribute> attr, double value) {
        AttributeInstance instance = getAttribute(attr);
        if (instance != null) instance.setBaseValue(value);
    }

    /**
     * Build a goal set per behaviour class. Goals compose by adding/removing entries
     * on the goal selectors rather than by sub-classing.
     */
    private void buildGoals(CreatureProfile profile) {
        if (this.goalsBuilt) return;
        this.goalsBuilt = true;
        // Clears every goal, including those a superclass may have registered, so only the
        // profile's goal set stays.
        this.goalSelector.removeAllGoals(goal -> true);
        this.targetSelector.removeAllGoals(goal -> true);

        // Priority 0 is the highest, so staying afloat in water always comes before attacking or
        // wandering.
        this.goalSelector.addGoal(0, new FloatGoal(this));

        double speed = 1.0D;
        switch (profile.behaviour()) {
            case STALKER, AMBUSH, PARASITE -> {
                this.goalSelector.addGoal(2, new MeleeAttackGoal(this, speed, false));
                this.goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, speed * 0.6D));
            }
            case CHARGER, SWARMER -> {
                // The true flag keeps chasing a target even when it can't be seen, unlike the
                // stalker group's false.
                this.goalSelector.addGoal(2, new MeleeAttackGoal(this, speed * 1.4D, true));
                this.goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, speed * 0.9D));
            }
            case GRAZER, DRIFTER -> {
                this.goalSelector.addGoal(3, new WaterAvoidingRandomStrollGoal(this, speed * 0.7D));
                this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
            }
            case SKITTER, SCAVENGER -> {
                this.goalSelector.addGoal(3, new WaterAvoidingRandomStrollGoal(this, speed * 1.3D));
                this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 6.0F));
            }
            case GUARDIAN -> {
                this.goalSelector.addGoal(2, new MeleeAttackGoal(this, speed * 0.8D, true));
                this.goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, speed * 0.4D));
            }
            case RANGED, SPLITTER -> {
                // No ranged attack goal; these close in to melee.
                this.goalSelector.addGoal(2, new MeleeAttackGoal(this, speed, false));
                this.goalSelector.addGoal(4, new WaterAvoidingRandomStrollGoal(this, speed * 0.8D));
            }
        }

        // A positive flee fraction makes the creature avoid players once its health falls below
        // that fraction of its maximum.
        if (profile.fleeHealthFraction() > 0f) {
            // Priority 1 lets fleeing override melee; walk speed 1.3 far away, 1.6 when near; with
            // fraction 0.25 and 20 max health it flees below 5 health.
            this.goalSelector.addGoal(1, new AvoidEntityGoal<>(this, Player.class, 8.0F,
                    speed * 1.3D, speed * 1.6D) {
                @Override
                public boolean canUse() {
                    return getHealth() < getMaxHealth() * profile.fleeHealthFraction() && super.canUse();
                }
            });
        }

        this.goalSelector.addGoal(8, new RandomLookAroundGoal(this));

        // Targeting by hostility axis.
        if (profile.isHostile()) {
            // Hostile bodies strike back and also seek out players; neutral ones only strike back,
            // and passive ones get no target goals.
            this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
            this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        } else if (!profile.isPassive()) {
            this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        }
    }

    // ===== Spawning ================================================================

    @Nullable
    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty,
                                        MobSpawnType reason, @Nullable SpawnGroupData data) {
        // Runs before the superclass so the profile's attributes are in place when spawn setup
        // finishes.
        applyProfile();
        return super.finalizeSpawn(level, difficulty, reason, data);
    }

    @Override
    public void tick() {
        super.tick();
        // Apply the profile if one is set but goals were not built yet (e.g. after loading). The
        // saved health and scale (a split child's) are kept, not reset to the profile's.
        if (!level().isClientSide && !this.goalsBuilt && profile() != null && tickCount > 1) {
            float health = getHealth();
            float scale = getScale();
            applyProfile();
            setHealth(health);
            this.entityData.set(SCALE, scale);
        }
    }

    // Always eligible for despawning when far from players.
    @Override
    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        return true;
    }

    // Discard bodies more than 16 blocks below the world floor, with no player
    // within 256 blocks, or more than 160 blocks above the nearest player.
    @Override
    public void checkDespawn() {
        if (!level().isClientSide) {
            // With a world floor of -64, bodies below -80 are removed at once.
            if (getY() < level().getMinBuildHeight() - 16) {
                this.discard();
                return;
            }
            Player nearest = level().getNearestPlayer(this, 256.0D);
            // No player within 256 blocks counts the same as being too far above one.
            if (nearest == null || getY() - nearest.getY() > 160.0D) {
                this.discard();
                return;
            }
        }
        // Reached only when neither rule removed the body, so vanilla despawning still applies.
        super.checkDespawn();
    }

    // Airborne bodies sink back toward a player they have risen far above.
    @Override
    public void aiStep() {
        super.aiStep();
        if (level().isClientSide || !this.airborne) return;

        Player player = level().getNearestPlayer(this, 128.0D);
        // Adds -0.04 to vertical speed each tick while more than 48 blocks above the nearest
        // player within 128 blocks; beyond 128 nothing pulls it down.
        if (player != null && getY() - player.getY() > 48.0D) {
            setDeltaMovement(getDeltaMovement().add(0.0D, -0.04D, 0.0D));
        }
    }

    @Override
    public boolean fireImmune() {
        CreatureProfile profile = profile();
        // Either the trait or the entity type's own immunity is enough.
        return (profile != null && profile.hasTrait("fire_immune")) || super.fireImmune();
    }

    /**
     * Creatures with the {@code levitate} trait ignore gravity.
     */
    @Override
    public boolean isNoGravity() {
        CreatureProfile profile = profile();
        // The superclass result is not consulted, and a FLYER or FLOATER chassis alone keeps
        // gravity on; only the levitate trait turns it off.
        return profile != null && profile.hasTrait("levitate");
    }

    // ===== Death effects ===========================================================

    @Override
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {
        super.dropCustomDeathLoot(level, source, recentlyHit);
        CreatureProfile profile = profile();
        if (profile == null) return;

        // Each loot entry drops with a 35% chance.
        for (String itemId : profile.loot()) {
            // Skips when the roll is above 0.35, so each entry drops independently with 35% odds;
            // ids that name no registered item are ignored.
            if (this.random.nextFloat() > 0.35f) continue;
            BuiltInRegistries.ITEM.getOptional(ResourceLocation.parse(itemId))
                    .ifPresent(item -> spawnAtLocation(new ItemStack(item, 1 + this.random.nextInt(2))));
        }

        // Scale halves by 0.6 per generation: 1.0 splits into 0.6, which splits into 0.36, which
        // is at or below 0.45 and does not split again.
        if (profile.hasTrait("split") && getScale() > 0.45f) {
            for (int i = 0; i < 2; i++) {
                if (getType().create(level) instanceof ModularCreature child) {
                    child.moveTo(getX() + this.random.nextGaussian() * 0.5D, getY(),
                            getZ() + this.random.nextGaussian() * 0.5D);
                    // setProfileId applies the full profile first; the scale and health written
                    // after it overwrite the profile's values.
                    child.setProfileId(profileId());
                    float childScale = getScale() * 0.6f;
                    child.entityData.set(SCALE, childScale);
                    // Half of the child's maximum, which setProfileId has just set from the
                    // profile.
                    child.setHealth(child.getMaxHealth() * 0.5f);
                    level.addFreshEntity(child);
                }
            }
        }

        if (profile.hasTrait("explode")) {
            // Power 2 explosion with this body as its source; MOB interaction lets mob griefing
            // rules decide block damage.
            level.explode(this, getX(), getY(), getZ(), 2.0F, Level.ExplosionInteraction.MOB);
        }
    }

    /**
     * Same synched value as renderScale, used by the server-side split and tick logic.
     */
    public float getScale() {
        return this.entityData.get(SCALE);
    }

    // ===== Persistence =============================================================

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // Scale is saved next to the id because split children carry a scale the profile can't
        // reproduce.
        tag.putString("ProfileId", profileId());
        tag.putFloat("ProfileScale", getScale());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        if (tag.contains("ProfileId")) {
            // Sets the data directly instead of calling setProfileId, so loading does not reset
            // health; goals and attributes are rebuilt later by tick.
            this.entityData.set(PROFILE_ID, tag.getString("ProfileId"));
            this.cached = null;
            this.goalsBuilt = false;
        }
        if (tag.contains("ProfileScale")) {
            this.entityData.set(SCALE, tag.getFloat("ProfileScale"));
        }
    }
}
