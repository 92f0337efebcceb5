/*
 * Checks that Main.load fills the registries with the mod's blocks, block items, loose items,
 * block entity type, creature entity types with their default attributes, density function types,
 * loot modifier serializer and game rule. Each lookup uses PrismaticGateways.id for the mod's
 * namespace. The test compares registry entries by type, by identity with their deferred holders,
 * and by count, so new content must keep these numbers in step.
 */
package net.galdetor.gateways;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.galdetor.gateways.block.DimensionalGatewayBlock;
import net.galdetor.gateways.block.GatewayBlockEntity;
import net.galdetor.gateways.block.PlasmaBlock;
import net.galdetor.gateways.block.ReturnGatewayBlock;
import net.galdetor.gateways.data.CreatureProfile;
import net.galdetor.gateways.registry.ModBlocks;
import net.galdetor.gateways.registry.ModEntities;
import net.galdetor.gateways.registry.ModGameRules;
import net.galdetor.gateways.registry.ModItems;
import net.galdetor.gateways.registry.PaletteBlocks;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Main;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import org.junit.jupiter.api.Test;

class LoadingTest {
    private static ResourceLocation id(String path) {
        return PrismaticGateways.id(path);
    }

    @Test
    void loadingFillsEveryRegistry() {
        // All the registry lookups below rely on this having run first.
        Main.load();

        assertInstanceOf(DimensionalGatewayBlock.class, BuiltInRegistries.BLOCK.get(id("dimensional_gateway")));
        assertInstanceOf(ReturnGatewayBlock.class, BuiltInRegistries.BLOCK.get(id("return_gateway")));
        assertInstanceOf(PlasmaBlock.class, BuiltInRegistries.BLOCK.get(id("plasma")));
        for (String core : new String[] {"prisma_ore", "prisma_block"}) {
            assertNotNull(BuiltInRegistries.BLOCK.get(id(core)), core);
        }
        // A freshly placed gateway's default state starts with CHARGE at 0.
        assertEquals(0, ModBlocks.DIMENSIONAL_GATEWAY.get().defaultBlockState().getValue(DimensionalGatewayBlock.CHARGE));

        // Every palette block and every core block has its block item.
        int paletteBlocks = 0;
        // Each palette family's deferred holder must resolve to the same instance the registry
        // holds. The item under the same id must be a BlockItem wrapping that block.
        for (var family : PaletteBlocks.BY_ARCHETYPE.values()) {
            for (var deferred : family) {
                Block block = BuiltInRegistries.BLOCK.get(deferred.getId());
                assertSame(deferred.get(), block);
                BlockItem item = assertInstanceOf(BlockItem.class, BuiltInRegistries.ITEM.get(deferred.getId()));
                assertSame(block, item.getBlock());
                paletteBlocks++;
            }
        }
        assertTrue(paletteBlocks > 0);
        // The list must hold exactly the palette blocks plus five; adding a palette or core block
        // item changes this sum.
        assertEquals(paletteBlocks + 5, ModItems.ALL_BLOCK_ITEMS.size());
        for (var item : ModItems.ALL_LOOSE_ITEMS) assertSame(item.get(), BuiltInRegistries.ITEM.get(item.getId()));
        assertNotNull(BuiltInRegistries.ITEM.get(id("survey_slate")));

        assertNotNull(BuiltInRegistries.BLOCK_ENTITY_TYPE.get(id("gateway")));
        // The origin position is arbitrary; creating from the gateway's default state must produce
        // a GatewayBlockEntity.
        assertInstanceOf(GatewayBlockEntity.class, BuiltInRegistries.BLOCK_ENTITY_TYPE.get(id("gateway"))
            .create(new net.minecraft.core.BlockPos(0, 0, 0), ModBlocks.DIMENSIONAL_GATEWAY.get().defaultBlockState()));

        // One entity type per chassis enum value, so a new chassis needs its own registration.
        assertEquals(CreatureProfile.Chassis.values().length, ModEntities.CHASSIS.size());
        for (var holder : ModEntities.CHASSIS.values()) assertAttributes(holder.get());
        assertAttributes(ModEntities.HOLLOW_DWELLER.get());

        for (String type : new String[] {"pattern", "banded", "blended_pattern"}) {
            assertNotNull(BuiltInRegistries.DENSITY_FUNCTION_TYPE.get(id(type)), type);
        }
        assertNotNull(NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.get(id("prisma_chest")));

        assertNotNull(ModGameRules.SHOW_CREATURE_NAMES);
        // findKey must return the same key instance, proving the rule was registered under this
        // name.
        assertSame(ModGameRules.SHOW_CREATURE_NAMES, GameRules.findKey("prismaticShowCreatureNames"));
    }

    /**
     * The cast is unchecked and erased, so it cannot fail at run time. hasSupplier is asserted
     * first, so a type without attributes fails with its name as the message.
     */
    @SuppressWarnings("unchecked")
    private static void assertAttributes(EntityType<?> type) {
        assertTrue(DefaultAttributes.hasSupplier(type), type.toString());
        assertTrue(DefaultAttributes.getSupplier((EntityType<? extends LivingEntity>) type).hasAttribute(Attributes.MAX_HEALTH));
    }
}
