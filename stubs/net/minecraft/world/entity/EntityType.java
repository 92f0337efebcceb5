// Stand-in of the game's net.minecraft.world.entity.EntityType for running the mod here.
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.EntityTypeTest;
import org.jetbrains.annotations.Nullable;

/** A kind of entity: how to make one and its size. */
public class EntityType<T extends Entity> implements EntityTypeTest<Entity, T> {
    public static final EntityType<ItemEntity> ITEM = register("item",
            EntityType.Builder.<ItemEntity>of(ItemEntity::new, MobCategory.MISC).sized(0.25F, 0.25F));
    public static final EntityType<Player> PLAYER = register("player",
            EntityType.Builder.<Player>createNothing().sized(0.6F, 1.8F).eyeHeight(1.62F));

    private final EntityFactory<T> factory;
    private final float width;
    private final float height;
    private final float eyeHeight;
    private final boolean fireImmune;

    public EntityType(EntityFactory<T> factory, float width, float height, float eyeHeight, boolean fireImmune) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.eyeHeight = eyeHeight;
        this.fireImmune = fireImmune;
    }

    private static <T extends Entity> EntityType<T> register(String name, EntityType.Builder<T> builder) {
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, "minecraft:" + name, builder.build(name));
    }

    /** A new entity of this type in the level, at the origin (null for types that can't be made this way). */
    @Nullable
    public T create(Level level) {
        // No feature-flag check here; the game's create gives null for a type not enabled in the
        // level.
        return factory.create(this, level);
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getEyeHeight() {
        return eyeHeight;
    }

    public boolean fireImmune() {
        return fireImmune;
    }

    @Override
    public String toString() {
        ResourceLocation key = BuiltInRegistries.ENTITY_TYPE.getKey(this);
        return key != null ? key.toString() : "EntityType[unregistered]";
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        @Nullable
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6F;
        private float height = 1.8F;
        private float eyeHeight = -1.0F;
        private boolean fireImmune;

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        public static <T extends Entity> EntityType.Builder<T> of(EntityType.EntityFactory<T> factory, MobCategory category) {
            // The category is dropped in this stub; the game's builder keeps it as the type's
            // MobCategory.
            return new Builder<>(factory);
        }

        /** A type whose entities are not made by {@link EntityType#create} (the player). */
        public static <T extends Entity> EntityType.Builder<T> createNothing() {
            return new Builder<>((type, level) -> null);
        }

        public EntityType.Builder<T> sized(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** Eye height above the feet; by default 0.85 of the height. */
        public EntityType.Builder<T> eyeHeight(float eyeHeight) {
            this.eyeHeight = eyeHeight;
            return this;
        }

        public EntityType.Builder<T> clientTrackingRange(int range) {
            // Ignored in this stub; the game stores it as the type's tracking range.
            return this;
        }

        public EntityType.Builder<T> fireImmune() {
            this.fireImmune = true;
            return this;
        }

        public EntityType<T> build(String id) {
            float eyes = eyeHeight >= 0.0F ? eyeHeight : height * 0.85F;
            return new EntityType<>(factory, width, height, eyes, fireImmune);
        }
    }
}
