// Stand-in of the game's net.minecraft.world.entity.ai.control.MoveControl for running the mod here.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

/** Steers a mob's body (walking). */
public class MoveControl {
    /**
     * Does nothing here; the game's control moves the mob each tick.
     */
    public MoveControl(Mob mob) {
    }
}
