// Stand-in of the game's net.minecraft.world.entity.ai.control.FlyingMoveControl for running the mod here.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

/** Steers a flying mob's body. */
public class FlyingMoveControl extends MoveControl {
    /**
     * Ignores maxTurn and hoversInPlace, which the game's control uses.
     */
    public FlyingMoveControl(Mob mob, int maxTurn, boolean hoversInPlace) {
        super(mob);
    }
}
