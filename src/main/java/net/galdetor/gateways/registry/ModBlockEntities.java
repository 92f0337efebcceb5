/*
 * Registers one block entity type, GatewayBlockEntity, which both the dimensional and the return
 * gateway blocks share. It goes through a deferred register that register must attach to the mod
 * event bus.
 */
package net.galdetor.gateways.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.galdetor.gateways.PrismaticGateways;
import net.galdetor.gateways.block.GatewayBlockEntity;

public final class ModBlockEntities {
    private ModBlockEntities() {}

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, PrismaticGateways.MODID);

    /**
     * The supplier resolves the two gateway blocks, so the blocks must already be registered when
     * this type is built. build(null) passes no data-fixer type.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<GatewayBlockEntity>> GATEWAY =
            BLOCK_ENTITIES.register("gateway", () -> BlockEntityType.Builder.of(GatewayBlockEntity::new,
                    ModBlocks.DIMENSIONAL_GATEWAY.get(), ModBlocks.RETURN_GATEWAY.get()).build(null));

    public static void register(IEventBus bus) {
        BLOCK_ENTITIES.register(bus);
    }
}
