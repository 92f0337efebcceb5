// Stand-in of the game's net.minecraft.world.item.Items for running the mod here.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

/** The vanilla items the mod uses, registered as minecraft:<name>. */
public final class Items {
    public static final Item AIR = Registry.register(BuiltInRegistries.ITEM, "minecraft:air", new Item(new Item.Properties()));

    private Items() {
    }
}
