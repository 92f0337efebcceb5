// Stand-in of the game's net.minecraft.world.entity.player.Abilities for running the mod here.
package net.minecraft.world.entity.player;

/** What a player may do; {@code instabuild} is creative mode's "build without using up items". */
public class Abilities {
    public boolean instabuild;
}
