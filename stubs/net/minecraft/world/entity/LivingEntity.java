// Stand-in of the game's net.minecraft.world.entity.LivingEntity for running the mod here.
package net.minecraft.world.entity;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingFallEvent;
import org.jetbrains.annotations.Nullable;

/** An entity with health, attributes, effects and the items in its hands. */
public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private float health;
    private boolean dead;
    private ItemStack mainHand = ItemStack.EMPTY;
    @Nullable
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
        this.health = getMaxHealth();
    }

    /** Attributes every living entity has. */
    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder()
                .add(Attributes.MAX_HEALTH)
                .add(Attributes.KNOCKBACK_RESISTANCE)
                .add(Attributes.MOVEMENT_SPEED)
                .add(Attributes.ARMOR)
                .add(Attributes.GRAVITY);
    }

    // ---- attributes ----

    @Nullable
    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return attributes.getInstance(attribute);
    }

    public double getAttributeValue(Holder<Attribute> attribute) {
        return attributes.getValue(attribute);
    }

    // ---- health ----

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Mth.clamp(health, 0.0F, getMaxHealth());
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public boolean isDeadOrDying() {
        return health <= 0.0F;
    }

    public boolean isAlive() {
        return !isRemoved() && health > 0.0F;
    }

    /** Takes the damage from the health (no armour, no invulnerability frames); dies at 0. */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (level().isClientSide || isRemoved() || isDeadOrDying() || amount <= 0.0F) {
            return false;
        }
        if (source.getEntity() instanceof LivingEntity attacker) {
            lastHurtByMob = attacker;
            lastHurtByMobTimestamp = tickCount;
        }
        setHealth(health - amount);
        if (isDeadOrDying()) {
            die(source);
        }
        return true;
    }

    @Nullable
    public LivingEntity getLastHurtByMob() {
        return lastHurtByMob;
    }

    public int getLastHurtByMobTimestamp() {
        return lastHurtByMobTimestamp;
    }

    /** Death: the death loot is dropped, then the body is removed. */
    public void die(DamageSource source) {
        if (dead) {
            return;
        }
        dead = true;
        if (level() instanceof ServerLevel serverLevel) {
            // Here recentlyHit means this blow came from a player; the game checks for any player
            // hit in the last 100 ticks.
            dropCustomDeathLoot(serverLevel, source, source.getEntity() instanceof Player);
        }
        // Removed at once; the game keeps the dying body for 20 ticks first.
        discard();
    }

    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {
    }

    // ---- effects ----

    /** Adds the effect, or replaces a weaker or shorter one of the same kind; true when it changed. */
    public boolean addEffect(MobEffectInstance effect) {
        MobEffectInstance old = activeEffects.get(effect.getEffect());
        if (old != null && (effect.getAmplifier() < old.getAmplifier()
                || (effect.getAmplifier() == old.getAmplifier() && effect.getDuration() <= old.getDuration()))) {
            return false;
        }
        activeEffects.put(effect.getEffect(), effect);
        // Also called when an effect is replaced; the game calls onEffectUpdated for that.
        onEffectAdded(effect);
        return true;
    }

    protected void onEffectAdded(MobEffectInstance effect) {
    }

    // ---- hands ----

    public ItemStack getItemInHand(InteractionHand hand) {
        return mainHand;
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        mainHand = stack;
    }

    public ItemStack getMainHandItem() {
        return mainHand;
    }

    // ---- sight ----

    /** True when no solid block lies on the line between the two entities' eyes (and they are within 128 blocks). */
    public boolean hasLineOfSight(Entity entity) {
        if (entity.level() != level()) {
            return false;
        }
        Vec3 from = new Vec3(getX(), getEyeY(), getZ());
        Vec3 to = new Vec3(entity.getX(), entity.getEyeY(), entity.getZ());
        double length = to.subtract(from).length();
        if (length > 128.0) {
            return false;
        }
        // Samples every 0.1 block, so it can miss a corner that the game's ray clip would hit.
        int steps = Math.max(1, (int) Math.ceil(length / 0.1));
        BlockPos last = null;
        for (int i = 0; i <= steps; i++) {
            double t = (double) i / steps;
            BlockPos pos = new BlockPos(Mth.floor(from.x + (to.x - from.x) * t), Mth.floor(from.y + (to.y - from.y) * t),
                    Mth.floor(from.z + (to.z - from.z) * t));
            if (pos.equals(last)) {
                continue;
            }
            last = pos;
            if (level().getBlockState(pos).isSolid()) {
                return false;
            }
        }
        return true;
    }

    // ---- ticking ----

    /** A tick: the entity's own, the effects counting down, then {@link #aiStep()}. */
    @Override
    public void tick() {
        super.tick();
        if (!level().isClientSide) {
            Iterator<MobEffectInstance> it = activeEffects.values().iterator();
            while (it.hasNext()) {
                if (!it.next().tickDown()) {
                    it.remove();
                }
            }
        }
        BlockPos pos = blockPosition();
        if (!isRemoved() && level().hasChunk(pos.getX() >> 4, pos.getZ() >> 4)) {
            aiStep();
        }
    }

    /**
     * The living part of a tick (only in a loaded chunk): the plain fall. Unless standing on a solid block, the
     * entity moves by its vertical motion, which its gravity lowers each tick (without gravity it keeps it); on
     * the first solid block in the way it lands: LivingFallEvent is posted with the height fallen and it takes
     * the event's distance - 3 in damage.
     */
    public void aiStep() {
        Vec3 motion = getDeltaMovement();
        double y = getY();
        int x = Mth.floor(getX());
        int z = Mth.floor(getZ());
        if (motion.y <= 0.0 && level().getBlockState(new BlockPos(x, Mth.floor(y - 0.01), z)).isSolid()) {
            setDeltaMovement(new Vec3(motion.x, 0.0, motion.z));
            return;
        }
        double vy = motion.y - (isNoGravity() ? 0.0 : getAttributeValue(Attributes.GRAVITY));
        double newY = y + vy;
        boolean landed = false;
        for (int by = Mth.floor(y - 0.01); vy < 0.0 && by >= Mth.floor(newY); by--) {
            if (level().getBlockState(new BlockPos(x, by, z)).isSolid()) {
                newY = by + 1;
                landed = true;
                break;
            }
        }
        fallDistance += (float) Math.max(0.0, y - newY);
        setPos(getX(), newY, getZ());
        setDeltaMovement(new Vec3(motion.x, landed ? 0.0 : vy, motion.z));
        if (landed) {
            float distance = fallDistance;
            resetFallDistance();
            LivingFallEvent event = NeoForge.EVENT_BUS.post(new LivingFallEvent(this, distance));
            if (!event.isCanceled() && event.getDistance() > 3.0F) {
                // Takes distance - 3 unrounded and ignores the event's damage multiplier. For
                // example, 5.5 gives 2.5 here; the game rounds up to 3.
                hurt(level().damageSources().fall(), event.getDistance() - 3.0F);
            }
        }
    }

    // ---- saving ----

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putFloat("Health", health);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        if (tag.contains("Health")) {
            setHealth(tag.getFloat("Health"));
        }
    }
}
