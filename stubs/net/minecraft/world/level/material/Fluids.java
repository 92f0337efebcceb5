// Stand-in of the game's net.minecraft.world.level.material.Fluids for running the mod here.
package net.minecraft.world.level.material;

// Only still fluids: the stand-in has no flowing water or lava.
public final class Fluids {
    public static final Fluid EMPTY = new Fluid() { };
    public static final Fluid WATER = new Fluid() { };
    public static final Fluid LAVA = new Fluid() { };
}
