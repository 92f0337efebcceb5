/*
 * Declares the mod's blocks in a deferred block register. Two are plain blocks built from property
 * sets, and three are backed by their own block classes. The light level of each gateway block
 * comes from its CHARGE state property, so the block glows brighter as it charges. ModItems
 * creates the block items for these blocks.
 */
package net.galdetor.gateways.registry;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.galdetor.gateways.PrismaticGateways;
import net.galdetor.gateways.block.DimensionalGatewayBlock;
import net.galdetor.gateways.block.PlasmaBlock;
import net.galdetor.gateways.block.ReturnGatewayBlock;

public final class ModBlocks {
    private ModBlocks() {}

    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(PrismaticGateways.MODID);

    /**
     * Ore with hardness 3 and blast resistance 9. It gives off light level 3 and drops nothing
     * unless mined with the correct tool.
     */
    public static final DeferredBlock<Block> PRISMA_ORE = BLOCKS.registerSimpleBlock("prisma_ore",
            BlockBehaviour.Properties.of()
                    .strength(3.0f, 9.0f)
                    .requiresCorrectToolForDrops()
                    .sound(SoundType.STONE)
                    .lightLevel(state -> 3)
                    .mapColor(MapColor.SAND));

    /**
     * Storage-style block that is slightly harder than the ore and glows at light level 8.
     */
    public static final DeferredBlock<Block> PRISMA_BLOCK = BLOCKS.registerSimpleBlock("prisma_block",
            BlockBehaviour.Properties.of()
                    .strength(4.0f, 10.0f)
                    .requiresCorrectToolForDrops()
                    .sound(SoundType.AMETHYST)
                    .lightLevel(state -> 8)
                    .mapColor(MapColor.COLOR_MAGENTA));

    /**
     * The hardest of the gateways, with hardness 28 and blast resistance 1200.
     */
    public static final DeferredBlock<Block> DIMENSIONAL_GATEWAY = BLOCKS.register("dimensional_gateway",
            () -> new DimensionalGatewayBlock(BlockBehaviour.Properties.of()
                    .strength(28.0f, 1200.0f)
                    .requiresCorrectToolForDrops()
                    .sound(SoundType.STONE)
                    .lightLevel(state -> state.getValue(DimensionalGatewayBlock.CHARGE) * 3)
                    .mapColor(MapColor.COLOR_BLACK)));

    /**
     * Softer than the dimensional gateway. It follows the same charge-to-light rule, using
     * ReturnGatewayBlock's own CHARGE property.
     */
    public static final DeferredBlock<Block> RETURN_GATEWAY = BLOCKS.register("return_gateway",
            () -> new ReturnGatewayBlock(BlockBehaviour.Properties.of()
                    .strength(18.0f, 900.0f)
                    .requiresCorrectToolForDrops()
                    .sound(SoundType.SCULK_CATALYST)
                    .lightLevel(state -> state.getValue(ReturnGatewayBlock.CHARGE) * 3)
                    .mapColor(MapColor.COLOR_CYAN)));

    /**
     * Plasma always emits the maximum light of 15. It does not occlude neighbouring faces, and it
     * has no loot table, so breaking it drops nothing.
     */
    public static final DeferredBlock<Block> PLASMA = BLOCKS.register("plasma",
            () -> new PlasmaBlock(BlockBehaviour.Properties.of()
                    .strength(100.0f, 1200.0f)
                    .lightLevel(state -> 15)
                    .noOcclusion()
                    .sound(SoundType.STONE)
                    .mapColor(MapColor.FIRE)
                    .noLootTable()));

    public static void register(IEventBus bus) {
        BLOCKS.register(bus);
    }

    /**
     * Returns a new Item.Properties on each call, so one caller's changes never reach another.
     */
    static Item.Properties itemProps() {
        return new Item.Properties();
    }
}
