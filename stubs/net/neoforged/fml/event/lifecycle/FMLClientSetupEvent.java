// Stand-in of the game's net.neoforged.fml.event.lifecycle.FMLClientSetupEvent for running the mod here.
package net.neoforged.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
    public FMLClientSetupEvent() {
    }
}
