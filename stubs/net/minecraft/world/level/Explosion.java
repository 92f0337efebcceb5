// Stand-in of the game's net.minecraft.world.level.Explosion for running the mod here.
package net.minecraft.world.level;

public class Explosion {
    private Explosion() {
    }
}
