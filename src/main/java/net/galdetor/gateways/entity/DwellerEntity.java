package net.galdetor.gateways.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.galdetor.gateways.registry.GatewaySounds;

import org.jetbrains.annotations.Nullable;

/**
 * The Hollow Dweller — a unique creature that hides, stalks, closes in while
 * unobserved, and rushes the nearest player.
 *
 * <h2>Decoupled from combat</h2>
 * The master tick below does only world state: pick a phase, move the body,
 * decide visibility. It never sets the attack target except in
 * {@link Phase#RUSHING}, where it has already decided to commit.
 *
 * <h2>Phase machine</h2>
 * {@link Phase} is a small finite state machine re-rolled periodically off
 * distance, and acted on every tick with the player's gaze, giving the
 * shadows-and-surges rhythm without any scripting. Hidden = invisible;
 * manifest = the body is shown.
 */
public class DwellerEntity extends PathfinderMob implements Enemy {

    public enum Phase {
        /** Hidden and still. */
        DORMANT,
        /** Lurking at a distance, holding out of reach. */
        STALKING,
        /** Closing the gap while un-looked-at. */
        CLOSING,
        /** Committed — sprinting, locked on. */
        RUSHING,
        /** Hidden, backing away from the player. */
        RETREATING;
    }

    // ------------------------------------------------------------------
    // Synced state
    // ------------------------------------------------------------------

    private static final EntityDataAccessor<Integer> PHASE =
            SynchedEntityData.defineId(DwellerEntity.class,
                    EntityDataSerializers.INT);
    private static final EntityDataAccessor<Boolean> VISIBLE =
            SynchedEntityData.defineId(DwellerEntity.class,
                    EntityDataSerializers.BOOLEAN);

    // ------------------------------------------------------------------
    // Decision pacing
    // ------------------------------------------------------------------

    /** Ticks between mood re-rolls. */
    private static final int DECISION_INTERVAL = 100;

    /**
     * It starts at 0, so the first server tick with a player in range makes a decision
     * immediately.
     */
    private int decisionTimer;
    private int ambientTimer;
    @Nullable
    private Player focus;

    public DwellerEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        this.xpReward = 50;
        setPersistenceRequired();               // never despawn — it waits
    }

    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 120.0)
                .add(Attributes.MOVEMENT_SPEED, 0.34)
                .add(Attributes.ATTACK_DAMAGE, 9.0)
                .add(Attributes.FOLLOW_RANGE, 128.0)
                .add(Attributes.ARMOR, 6.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.9);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // The phase is synced and saved as its enum ordinal. Reordering or inserting Phase
        // constants changes what stored and synced values mean.
        builder.define(PHASE, Phase.DORMANT.ordinal());
        builder.define(VISIBLE, false);
    }

    @Override
    protected void registerGoals() {
        // Melee only — decisions live in our own tick.
        goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.0, true));
    }

    public Phase phase() {
        // An ordinal outside Phase.values() throws here. Every value written must come from a
        // Phase.
        return Phase.values()[entityData.get(PHASE)];
    }

    private void setPhase(Phase phase) {
        entityData.set(PHASE, phase.ordinal());
    }

    /** Whether the body is currently shown to the world. */
    public boolean isManifest() {
        return entityData.get(VISIBLE);
    }

    // ------------------------------------------------------------------
    // The one tick
    // ------------------------------------------------------------------

    @Override
    public void tick() {
        super.tick();
        // All decisions run server-side. Clients only read the synced PHASE and VISIBLE values.
        if (level().isClientSide) return;

        // A rush stays on the player it answers (hurt() sets it); otherwise the focus is the nearest
        // player. With no player within 160 blocks, it goes hidden and dormant, and its timers are
        // left as they are.
        if (phase() != Phase.RUSHING || focus == null || !focus.isAlive()) {
            focus = level().getNearestPlayer(this, 160.0);
        }
        if (focus == null) {
            setPhase(Phase.DORMANT);
            entityData.set(VISIBLE, false);
            return;
        }
        double dist = distanceTo(focus);

        // Ambient: a low drone and an occasional close whisper so a lurking
        // Dweller asserts pressure before it ever shows.
        tickAmbience(dist);

        // Decision (re)roll — randomly staggered so timing reads organic.
        decisionTimer--;
        if (decisionTimer <= 0) {
            // The next decision comes 50 to 149 ticks later.
            decisionTimer = DECISION_INTERVAL / 2
                    + random.nextInt(DECISION_INTERVAL);
            decide(dist);
        }

        act(dist);
    }

    /** Re-rolls the mood from distance and a little randomness. */
    private void decide(double dist) {
        float r = random.nextFloat();
        // Above 64 blocks: 85% STALKING, 15% DORMANT. From 24 to 64: 55% CLOSING, 35% STALKING,
        // 10% RETREATING. At 24 or less: 45% RUSHING, 30% CLOSING, 17% STALKING, 8% RETREATING.
        if (dist > 64) {
            setPhase(r < 0.85f ? Phase.STALKING : Phase.DORMANT);
        } else if (dist > 24) {
            setPhase(r < 0.55f ? Phase.CLOSING
                    : r < 0.90f ? Phase.STALKING : Phase.RETREATING);
        } else {
            // Close: bias toward a strike.
            setPhase(r < 0.45f ? Phase.RUSHING
                    : r < 0.75f ? Phase.CLOSING
                    : r < 0.92f ? Phase.STALKING : Phase.RETREATING);
        }
    }

    /** Applies the current phase's visibility and movement. */
    private void act(double dist) {
        Phase phase = phase();
        // Being watched is re-evaluated every tick, while the phase changes only on decisions or
        // when hurt.
        boolean watched = focus != null && isLookedAtBy(focus);

        switch (phase) {
            case DORMANT -> {
                entityData.set(VISIBLE, false);
                setTarget(null);
                getNavigation().stop();
            }
            case STALKING -> {
                // Shown only while unwatched and near; holds just out of reach.
                entityData.set(VISIBLE, !watched && dist < 48);
                setTarget(null);
                if (!watched && dist > 40) moveTowardFocus(0.6);
                else if (dist < 18) moveAwayFromFocus(0.7);
            }
            case CLOSING -> {
                entityData.set(VISIBLE, true);
                setTarget(null);
                if (!watched) moveTowardFocus(1.0);
                else getNavigation().stop();          // freezes when stared at
            }
            case RUSHING -> {
                entityData.set(VISIBLE, true);
                // The only phase that sets a target, which lets MeleeAttackGoal engage.
                setTarget(focus);                      // the one place we commit
                moveTowardFocus(1.45);
                // When within 20 blocks, the chase sound plays on roughly one tick in 40.
                if (dist < 20 && random.nextInt(40) == 0) {
                    playSound(GatewaySounds.dwellerChase(),
                            1.4f, 0.7f + random.nextFloat() * 0.2f);
                }
            }
            case RETREATING -> {
                entityData.set(VISIBLE, false);
                setTarget(null);
                moveAwayFromFocus(1.1);
            }
        }
    }

    /**
     * Whether the given player is looking toward this Dweller — a coarse
     * dot-product cone combined with a line-of-sight check.
     */
    private boolean isLookedAtBy(Player player) {
        // A dot product above 0.55 means the Dweller lies within about 57 degrees of the view
        // direction. Line of sight is also required.
        Vec3 look = player.getViewVector(1.0f).normalize();
        Vec3 toMe = new Vec3(getX() - player.getX(),
                getEyeY() - player.getEyeY(), getZ() - player.getZ());
        double len = toMe.length();
        // When the positions coincide the direction is undefined, so it counts as watched.
        if (len < 1.0e-4) return true;
        double dot = look.dot(toMe.normalize());
        return dot > 0.55 && player.hasLineOfSight(this);
    }

    // ------------------------------------------------------------------
    // Movement helpers
    // ------------------------------------------------------------------

    private void moveTowardFocus(double speed) {
        if (focus == null) return;
        getNavigation().moveTo(focus, speed);
    }

    private void moveAwayFromFocus(double speed) {
        if (focus == null) return;
        // The flee goal is a point 12 blocks straight away from the player, measured from the
        // Dweller's current position.
        Vec3 away = position().subtract(focus.position()).normalize()
                .scale(12.0).add(position());
        getNavigation().moveTo(away.x, away.y, away.z, speed);
    }

    /**
     * Occasional close whisper with a brief darkness effect, or otherwise a
     * faint ambient drone, played at the focused player.
     */
    private void tickAmbience(double dist) {
        ambientTimer--;
        if (ambientTimer > 0 || focus == null) return;
        // The next ambient cue comes 120 to 519 ticks later.
        ambientTimer = 120 + random.nextInt(400);
        if (!(level() instanceof ServerLevel serverLevel)) return;
        if (focus instanceof ServerPlayer sp) {
            if (dist < 28 && phase() != Phase.DORMANT) {
                serverLevel.playSound(null, sp.blockPosition(),
                        GatewaySounds.dwellerSpot(), SoundSource.HOSTILE,
                        0.9f, 0.6f + random.nextFloat() * 0.3f);
                // Darkness lasts 60 ticks (3 seconds) at level 0, with the ambient and particle
                // flags both off.
                sp.addEffect(new MobEffectInstance(
                        MobEffects.DARKNESS, 60, 0, false, false));
            } else {
                serverLevel.playSound(null, sp.blockPosition(),
                        GatewaySounds.dwellerAmbient(),
                        SoundSource.AMBIENT, 0.55f,
                        0.5f + random.nextFloat() * 0.3f);
            }
        }
    }

    // ------------------------------------------------------------------
    // Hurt — provoke an immediate commitment
    // ------------------------------------------------------------------

    @Override
    public boolean hurt(DamageSource source, float amount) {
        boolean result = super.hurt(source, amount);
        // Only damage from a player whose hit was accepted switches focus and forces a rush.
        if (result && source.getEntity() instanceof Player attacker) {
            focus = attacker;
            setPhase(Phase.RUSHING);                 // wounded: it answers
            // Resetting the timer holds the rush for the next 100 ticks before any re-roll.
            decisionTimer = DECISION_INTERVAL;
        }
        return result;
    }

    // ------------------------------------------------------------------
    // Despawn / invisibility hooks
    // ------------------------------------------------------------------

    /** Invisible until it manifests. */
    @Override
    public boolean isInvisible() {
        // It also stays invisible whenever the base entity would be, for example from an
        // invisibility effect.
        return !isManifest() || super.isInvisible();
    }

    @Override
    protected boolean shouldDespawnInPeaceful() {
        return true;
    }

    @Override
    public boolean removeWhenFarAway(double distToClosest) {
        // Paired with setPersistenceRequired, distance never removes it. Peaceful difficulty still
        // can.
        return false;                            // it keeps its vigil
    }

    @Override
    public boolean canBeLeashed() {
        return false;
    }

    // ------------------------------------------------------------------
    // Persistence
    // ------------------------------------------------------------------

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putInt("Phase", entityData.get(PHASE));
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // An older save without the tag keeps the DORMANT default.
        if (tag.contains("Phase")) entityData.set(PHASE, tag.getInt("Phase"));
    }
}
