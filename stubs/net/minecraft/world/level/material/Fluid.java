// Stand-in of the game's net.minecraft.world.level.material.Fluid for running the mod here.
package net.minecraft.world.level.material;

public abstract class Fluid {
    private final FluidState defaultState = new FluidState(this);

    public FluidState defaultFluidState() {
        return defaultState;
    }
}
