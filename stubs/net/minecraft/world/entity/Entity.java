// Stand-in of the game's net.minecraft.world.entity.Entity for running the mod here.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SyncedDataHolder;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

/**
 * Something in a level: its type, position, rotation, motion, bounding box, name, fire and removal.
 * Movement physics is not here (the stand-in's engine moves entities).
 */
public abstract class Entity implements SyncedDataHolder {
    protected final RandomSource random;
    protected final SynchedEntityData entityData;
    public int tickCount;
    public float fallDistance;

    private final EntityType<?> type;
    private Level level;
    private UUID uuid;
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private Vec3 deltaMovement = new Vec3(0.0, 0.0, 0.0);
    private AABB bb;
    @Nullable
    private Component customName;
    private int remainingFireTicks;
    private boolean removed;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        // Seeded from the level's random here; the game gives each entity an unseeded generator.
        this.random = RandomSource.create(level.random.nextLong());
        this.uuid = new UUID(random.nextLong(), random.nextLong());
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        defineSynchedData(builder);
        this.entityData = builder.build();
        setPos(0.0, 0.0, 0.0);
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    public EntityType<?> getType() {
        return type;
    }

    public RandomSource getRandom() {
        return random;
    }

    public Level level() {
        return level;
    }

    /** Moves the entity into another level (teleports across dimensions). */
    public void setLevel(Level level) {
        this.level = level;
    }

    public UUID getUUID() {
        return uuid;
    }

    // ---- position, rotation, motion ----

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public double getEyeY() {
        return y + type.getEyeHeight();
    }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    public BlockPos blockPosition() {
        return new BlockPos(Mth.floor(x), Mth.floor(y), Mth.floor(z));
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        float half = type.getWidth() / 2.0F;
        this.bb = new AABB(x - half, y, z - half, x + half, y + type.getHeight(), z + half);
    }

    public void moveTo(double x, double y, double z) {
        setPos(x, y, z);
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        setYRot(yRot);
        setXRot(xRot);
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        // This stub wraps yaw modulo 360; the game's setter keeps the value as given, only
        // refusing non-finite ones.
        this.yRot = yRot % 360.0F;
    }

    public float getXRot() {
        return xRot;
    }

    public void setXRot(float xRot) {
        // Pitch is clamped to ±90 here, while the game's setter stores any finite value unclamped.
        this.xRot = Math.max(-90.0F, Math.min(90.0F, xRot % 360.0F));
    }

    /** The unit vector the entity looks along (yaw 0 looks toward +z, pitch 90 straight down). */
    public Vec3 getViewVector(float partialTicks) {
        // partialTicks is ignored; the game interpolates the rotation between ticks.
        double pitch = xRot * (Math.PI / 180.0);
        double yaw = -yRot * (Math.PI / 180.0);
        double cosYaw = Math.cos(yaw);
        double sinYaw = Math.sin(yaw);
        double cosPitch = Math.cos(pitch);
        double sinPitch = Math.sin(pitch);
        return new Vec3(sinYaw * cosPitch, -sinPitch, cosYaw * cosPitch);
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public AABB getBoundingBox() {
        return bb;
    }

    public double distanceToSqr(double x, double y, double z) {
        double dx = this.x - x;
        double dy = this.y - y;
        double dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double distanceToSqr(Entity other) {
        return distanceToSqr(other.x, other.y, other.z);
    }

    public float distanceTo(Entity other) {
        return (float) Math.sqrt(distanceToSqr(other));
    }

    public void resetFallDistance() {
        this.fallDistance = 0.0F;
    }

    /** Nothing in the stand-in takes a plain entity's gravity away. */
    public boolean isNoGravity() {
        return false;
    }

    // ---- ticking ----

    /** One game tick: counts it and burns down fire. Movement is the engine's. */
    public void tick() {
        tickCount++;
        if (remainingFireTicks > 0) {
            if (fireImmune()) {
                remainingFireTicks = Math.max(0, remainingFireTicks - 4);
            } else {
                if (remainingFireTicks % 20 == 0) {
                    hurt(level.damageSources().onFire(), 1.0F);
                }
                remainingFireTicks--;
            }
        }
    }

    /** Removes entities that should no longer be in the level; a plain entity stays. */
    public void checkDespawn() {
    }

    // ---- damage, fire ----

    /** A plain entity takes no damage. */
    public boolean hurt(DamageSource source, float amount) {
        return false;
    }

    public boolean fireImmune() {
        return type.fireImmune();
    }

    public void setRemainingFireTicks(int ticks) {
        this.remainingFireTicks = ticks;
    }

    public int getRemainingFireTicks() {
        return remainingFireTicks;
    }

    /** Nothing in the stand-in makes a plain entity invisible. */
    public boolean isInvisible() {
        return false;
    }

    // ---- name ----

    public void setCustomName(@Nullable Component name) {
        this.customName = name;
    }

    @Nullable
    public Component getCustomName() {
        return customName;
    }

    /**
     * Empty here, so nothing is stored; the game keeps this flag in synced data.
     */
    public void setCustomNameVisible(boolean visible) {
    }

    // ---- sounds, drops, removal ----

    public SoundSource getSoundSource() {
        // The game's base entity answers NEUTRAL and hostile kinds override it; this stub has no
        // NEUTRAL and picks by the Enemy interface instead.
        return this instanceof Enemy ? SoundSource.HOSTILE : SoundSource.AMBIENT;
    }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        // No silence check here, and the sound plays at the block position, unlike the game, which
        // uses the exact coordinates.
        level.playSound(null, blockPosition(), sound, getSoundSource(), volume, pitch);
    }

    @Nullable
    public ItemEntity spawnAtLocation(ItemStack stack) {
        if (stack.isEmpty() || level.isClientSide) {
            return null;
        }
        ItemEntity item = new ItemEntity(level, x, y, z, stack);
        level.addFreshEntity(item);
        return item;
    }

    public void discard() {
        this.removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }

    // ---- saving ----

    public void addAdditionalSaveData(CompoundTag tag) {
    }

    public void readAdditionalSaveData(CompoundTag tag) {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + uuid + "] at " + String.format("%.2f, %.2f, %.2f", x, y, z);
    }
}
