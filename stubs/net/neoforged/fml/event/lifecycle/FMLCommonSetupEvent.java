// Stand-in of the game's net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent for running the mod here.
package net.neoforged.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
    public FMLCommonSetupEvent() {
    }
}
