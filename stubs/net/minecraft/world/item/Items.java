// Stand-in of the game's net.minecraft.world.item.Items for running the mod here.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

/** The vanilla items the mod uses, registered as minecraft:<name>. */
public final class Items {
    public static final Item AIR = Registry.register(BuiltInRegistries.ITEM, "minecraft:air", new Item(new Item.Properties()));
    // Named by the mod's chest loot tables.
    public static final Item ARROW = register("arrow");
    public static final Item BREAD = register("bread");
    public static final Item DIAMOND = register("diamond");
    public static final Item EMERALD = register("emerald");
    public static final Item GOLD_INGOT = register("gold_ingot");
    public static final Item IRON_INGOT = register("iron_ingot");

    private static Item register(String name) {
        return Registry.register(BuiltInRegistries.ITEM, "minecraft:" + name, new Item(new Item.Properties()));
    }
}
