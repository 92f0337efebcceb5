// Stand-in of the game's net.minecraft.world.DifficultyInstance for running the mod here.
package net.minecraft.world;

/** The local difficulty at a place: a plain value. */
public class DifficultyInstance {
    private final float effectiveDifficulty;

    public DifficultyInstance(float effectiveDifficulty) {
        this.effectiveDifficulty = effectiveDifficulty;
    }

    public float getEffectiveDifficulty() {
        return effectiveDifficulty;
    }
}
