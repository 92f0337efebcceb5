/*
 * Supplies attribute sets for the mod's entity types when the attribute creation event fires on
 * the mod bus. Every type in ModEntities.CHASSIS gets the ModularCreature attributes, and the
 * Dweller gets its own set.
 */
package net.galdetor.gateways.registry;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.galdetor.gateways.PrismaticGateways;
import net.galdetor.gateways.entity.DwellerEntity;
import net.galdetor.gateways.entity.ModularCreature;

@EventBusSubscriber(modid = PrismaticGateways.MODID, bus = EventBusSubscriber.Bus.MOD)
public final class ModEntityAttributes {
    private ModEntityAttributes() {}

    @SubscribeEvent
    public static void onAttributeCreation(EntityAttributeCreationEvent event) {
        // A fresh attribute set is built for each type. Any chassis added to the map is covered
        // with no change here.
        ModEntities.CHASSIS.values().forEach(holder ->
                event.put(holder.get(), ModularCreature.createAttributes().build()));
        event.put(ModEntities.HOLLOW_DWELLER.get(), DwellerEntity.createAttributes().build());
        PrismaticGateways.LOGGER.debug("Registered attributes for {} chassis types + the Dweller", ModEntities.CHASSIS.size());
    }
}
