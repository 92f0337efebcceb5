// Stand-in of the game's net.minecraft.world.level.ItemLike for running the mod here.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item asItem();
}
