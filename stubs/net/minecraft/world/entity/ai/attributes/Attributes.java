// Stand-in of the game's net.minecraft.world.entity.ai.attributes.Attributes for running the mod here.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** The vanilla attributes the mod uses. The stand-in has no attribute registry: each holder carries its minecraft: key. */
public final class Attributes {
    private static final ResourceKey<Registry<Attribute>> REGISTRY =
            ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("minecraft", "attribute"));

    public static final Holder<Attribute> ARMOR = register("generic.armor", new Attribute(0.0));
    /**
     * In the game attack damage defaults to 2, clamped to [0, 2048]; in this stub it defaults to 0
     * and is not clamped.
     */
    public static final Holder<Attribute> ATTACK_DAMAGE = register("generic.attack_damage", new Attribute(0.0));
    public static final Holder<Attribute> FLYING_SPEED = register("generic.flying_speed", new Attribute(0.0));
    /**
     * In the game follow range defaults to 32, clamped to [0, 2048]; in this stub it defaults to 0
     * and is not clamped.
     */
    public static final Holder<Attribute> FOLLOW_RANGE = register("generic.follow_range", new Attribute(0.0));
    public static final Holder<Attribute> GRAVITY = register("generic.gravity", new RangedAttribute(0.08, -1.0, 1.0));
    public static final Holder<Attribute> KNOCKBACK_RESISTANCE = register("generic.knockback_resistance", new Attribute(0.0));
    public static final Holder<Attribute> MAX_HEALTH = register("generic.max_health", new RangedAttribute(20.0, 1.0, 1024.0));
    public static final Holder<Attribute> MOVEMENT_SPEED = register("generic.movement_speed", new RangedAttribute(0.7, 0.0, 1024.0));

    private static Holder<Attribute> register(String name, Attribute attribute) {
        return new Holder.Reference<>(ResourceKey.create(REGISTRY, ResourceLocation.fromNamespaceAndPath("minecraft", name)), attribute);
    }
}
