// Stand-in of the game's net.minecraft.world.damagesource.DamageSources for running the mod here.
package net.minecraft.world.damagesource;

/** The damage sources a level hands out. */
public class DamageSources {
    private final DamageSource hotFloor = new DamageSource("hotFloor", null);
    private final DamageSource onFire = new DamageSource("onFire", null);

    public DamageSource hotFloor() {
        return hotFloor;
    }

    /** Burning (used by the fire ticks of an entity). */
    public DamageSource onFire() {
        return onFire;
    }
}
