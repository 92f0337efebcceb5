// Stand-in of the game's net.minecraft.world.item.TooltipFlag for running the mod here.
package net.minecraft.world.item;

/** Whether tooltips show advanced details. */
public interface TooltipFlag {
}
