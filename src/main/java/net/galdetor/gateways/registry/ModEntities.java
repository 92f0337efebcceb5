/*
 * Registers one entity type per creature chassis, each built from ModularCreature, plus a separate
 * type for the Dweller. The chassis holders are kept in an EnumMap keyed by chassis. The static
 * block fills that map by calling chassis for ten kinds and then assigns the final HOLLOW_DWELLER
 * field. ModEntityAttributes walks the map to reach every chassis type.
 */
package net.galdetor.gateways.registry;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.galdetor.gateways.PrismaticGateways;
import net.galdetor.gateways.data.CreatureProfile;
import net.galdetor.gateways.entity.DwellerEntity;
import net.galdetor.gateways.entity.ModularCreature;

public final class ModEntities {
    private ModEntities() {}

    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(Registries.ENTITY_TYPE, PrismaticGateways.MODID);

    /** One shared EntityType per chassis. */
    public static final Map<CreatureProfile.Chassis, DeferredHolder<EntityType<?>, EntityType<ModularCreature>>> CHASSIS =
            new EnumMap<>(CreatureProfile.Chassis.class);

    /**
     * Derives the registry name from the lower-cased enum constant, so SWARM becomes "swarm". It
     * then registers a ModularCreature type with the given hitbox and spawn category and stores
     * the holder under its chassis.
     */
    private static void chassis(CreatureProfile.Chassis kind, float width, float height, MobCategory category) {
        String name = kind.name().toLowerCase(Locale.ROOT);
        // The same name forms both the registry id and the build id "prismatic_gateways:<name>".
        // clientTrackingRange is measured in chunks.
        CHASSIS.put(kind, ENTITIES.register(name, () -> EntityType.Builder.of(ModularCreature::new, category)
                .sized(width, height)
                .clientTrackingRange(10)
                .build("prismatic_gateways:" + name)));
    }

    public static final DeferredHolder<EntityType<?>, EntityType<DwellerEntity>> HOLLOW_DWELLER;

    // Chassis types are registered first, then the Dweller.
    static {
        // A chassis gets an entity type, and an entry in CHASSIS, only if it is listed here.
        chassis(CreatureProfile.Chassis.HUMANOID, 0.6f, 1.95f, MobCategory.CREATURE);
        chassis(CreatureProfile.Chassis.QUADRUPED, 0.9f, 1.3f, MobCategory.CREATURE);
        chassis(CreatureProfile.Chassis.INSECTOID, 0.8f, 0.7f, MobCategory.CREATURE);
        chassis(CreatureProfile.Chassis.BLOB, 1.0f, 1.0f, MobCategory.CREATURE);
        chassis(CreatureProfile.Chassis.FLYER, 0.9f, 0.8f, MobCategory.CREATURE);
        chassis(CreatureProfile.Chassis.SERPENT, 0.7f, 0.7f, MobCategory.CREATURE);
        // FLOATER and SWARM use the AMBIENT category and TENDRIL uses MONSTER. All the others are
        // CREATURE.
        chassis(CreatureProfile.Chassis.FLOATER, 0.7f, 0.9f, MobCategory.AMBIENT);
        chassis(CreatureProfile.Chassis.CRAB, 1.0f, 0.6f, MobCategory.CREATURE);
        chassis(CreatureProfile.Chassis.TENDRIL, 0.8f, 1.6f, MobCategory.MONSTER);
        chassis(CreatureProfile.Chassis.SWARM, 0.4f, 0.4f, MobCategory.AMBIENT);
        // The Dweller has a 2.6-block-tall hitbox, is tracked from 16 chunks away and is immune to
        // fire.
        HOLLOW_DWELLER =
                ENTITIES.register("hollow_dweller", () -> EntityType.Builder.of(DwellerEntity::new, MobCategory.MONSTER)
                        .sized(0.7f, 2.6f)
                        .clientTrackingRange(16)
                        .fireImmune()
                        .build("prismatic_gateways:hollow_dweller"));
    }

    public static void register(IEventBus bus) {
        ENTITIES.register(bus);
    }
}
