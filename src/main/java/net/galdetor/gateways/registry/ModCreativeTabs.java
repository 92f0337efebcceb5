/*
 * Registers two creative tabs. The main tab lists the gateway, ore, prisma and plasma blocks,
 * followed by every loose item. The palette tab lists each palette block, grouped by archetype.
 * Blocks go through offer, which logs and skips any block that has no block item. Each tab's
 * contents are built from the holders inside its displayItems callback rather than when the tab is
 * registered.
 */
package net.galdetor.gateways.registry;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.galdetor.gateways.PrismaticGateways;

public final class ModCreativeTabs {
    private ModCreativeTabs() {}

    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, PrismaticGateways.MODID);

    /**
     * The icon and contents are suppliers, so the holders are resolved only once the tab is used.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MAIN = TABS.register("main",
            () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.prismatic_gateways.main"))
                    .icon(() -> new ItemStack(ModBlocks.DIMENSIONAL_GATEWAY.get()))
                    .displayItems((params, output) -> {
                        // Blocks appear in the tab in the order they are offered here.
                        offer(output, ModBlocks.DIMENSIONAL_GATEWAY.get());
                        offer(output, ModBlocks.RETURN_GATEWAY.get());
                        offer(output, ModBlocks.PRISMA_ORE.get());
                        offer(output, ModBlocks.PRISMA_BLOCK.get());
                        offer(output, ModBlocks.PLASMA.get());
                        // Loose items skip the block-item check and are accepted in the order they
                        // were added to ALL_LOOSE_ITEMS, which includes the survey slate.
                        ModItems.ALL_LOOSE_ITEMS.forEach(item -> output.accept(item.get()));
                    })
                    .build());

    /** The palette block shelf, placed directly after the main tab. */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> PALETTE = TABS.register("palette",
            () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.prismatic_gateways.palette"))
                    .icon(() -> new ItemStack(ModBlocks.PRISMA_BLOCK.get()))
                    .withTabsBefore(PrismaticGateways.id("main"))
                    .displayItems((params, output) ->
                            PaletteBlocks.BY_ARCHETYPE.forEach((archetype, blocks) ->
                                    blocks.forEach(b -> offer(output, b.get()))))
                    .build());

    /**
     * Adds a block to the tab, or logs an error and skips it if the block has no BlockItem.
     */
    private static void offer(CreativeModeTab.Output output, Block block) {
        // asItem yields AIR when no item is linked to the block. In that case the block is logged
        // by its registry key and left out instead of being passed to the output.
        if (block.asItem() == Items.AIR) {
            PrismaticGateways.LOGGER.error("Block {} has no BlockItem and was left out of the creative tab",
                    BuiltInRegistries.BLOCK.getKey(block));
            return;
        }
        output.accept(block);
    }

    /**
     * Call this once with the mod event bus.
     */
    public static void register(IEventBus bus) {
        TABS.register(bus);
    }
}
