/*
 * Registers the mod's items in a deferred item register and records each holder in one of two
 * lists, one for loose items and one for block items. Field initialisers run first, then the
 * static block creates a simple block item for the five core blocks and for every palette block.
 * The ModBlocks and PaletteBlocks holders must therefore exist before this class is loaded.
 * ModCreativeTabs reads ALL_LOOSE_ITEMS.
 */
package net.galdetor.gateways.registry;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.galdetor.gateways.PrismaticGateways;
import net.galdetor.gateways.item.SurveySlateItem;

public final class ModItems {
    private ModItems() {}

    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(PrismaticGateways.MODID);

    /** Every registered BlockItem. */
    public static final List<DeferredItem<? extends Item>> ALL_BLOCK_ITEMS = new ArrayList<>();
    /**
     * Filled by loose and register in declaration order. ALL_BLOCK_ITEMS is filled only by
     * blockItem.
     */
    public static final List<DeferredItem<? extends Item>> ALL_LOOSE_ITEMS = new ArrayList<>();

    public static final DeferredItem<Item> PRISMA_BIT = loose("prisma_bit");
    public static final DeferredItem<Item> PRISMA_LENS = loose("prisma_lens");

    public static final DeferredItem<Item> VOID_PEARL = loose("void_pearl");
    public static final DeferredItem<Item> ASTRAL_DUST = loose("astral_dust");
    public static final DeferredItem<Item> CINDER_HEART = loose("cinder_heart");
    public static final DeferredItem<Item> BIOSAMPLE_VIAL = loose("biosample_vial");
    public static final DeferredItem<Item> FRACTAL_SEED = loose("fractal_seed");
    public static final DeferredItem<Item> STELLAR_MOTE = loose("stellar_mote");

    public static final DeferredItem<Item> NEBULA_FLASK = loose("nebula_flask");
    public static final DeferredItem<Item> GRAVITY_ANCHOR = loose("gravity_anchor");
    public static final DeferredItem<Item> DWELLER_ASH = loose("dweller_ash");

    /**
     * Goes through register rather than loose so it can use its own item class with a stack size
     * of 1 while still being listed among the loose items.
     */
    public static final DeferredItem<Item> SURVEY_SLATE = register("survey_slate",
            () -> new SurveySlateItem(new Item.Properties().stacksTo(1)));

    static {
        // Every BlockItem: the core blocks and the whole palette block shelf.
        blockItem(ModBlocks.PRISMA_ORE);
        blockItem(ModBlocks.PRISMA_BLOCK);
        blockItem(ModBlocks.DIMENSIONAL_GATEWAY);
        blockItem(ModBlocks.RETURN_GATEWAY);
        blockItem(ModBlocks.PLASMA);
        // Palette block items are created in the map's iteration order.
        PaletteBlocks.BY_ARCHETYPE.values().forEach(list -> list.forEach(ModItems::blockItem));
    }

    /**
     * Registers a plain item with default properties and appends its holder to ALL_LOOSE_ITEMS.
     */
    private static DeferredItem<Item> loose(String name) {
        DeferredItem<Item> item = ITEMS.registerSimpleItem(name, new Item.Properties());
        ALL_LOOSE_ITEMS.add(item);
        return item;
    }

    /**
     * Same as loose, but the caller supplies the item instance.
     */
    private static <T extends Item> DeferredItem<T> register(String name, Supplier<T> supplier) {
        DeferredItem<T> item = ITEMS.register(name, supplier);
        ALL_LOOSE_ITEMS.add(item);
        return item;
    }

    /**
     * Registers a simple block item named after the block and records it in ALL_BLOCK_ITEMS.
     */
    private static void blockItem(DeferredBlock<? extends Block> block) {
        ALL_BLOCK_ITEMS.add(ITEMS.registerSimpleBlockItem(block));
    }

    public static void register(IEventBus bus) {
        ITEMS.register(bus);
    }
}
