// Stand-in of the game's net.minecraft.world.effect.MobEffectInstance for running the mod here.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

/** An effect on an entity: which effect, how many ticks are left and its level. */
public class MobEffectInstance {
    private final Holder<MobEffect> effect;
    private int duration;
    private final int amplifier;

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible) {
        // Ambient and visible are dropped here, unlike the game's instance.
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public Holder<MobEffect> getEffect() {
        return effect;
    }

    public int getDuration() {
        return duration;
    }

    public int getAmplifier() {
        return amplifier;
    }

    /** One tick passes; true while time is left. */
    public boolean tickDown() {
        if (duration > 0) {
            duration--;
        }
        return duration > 0;
    }
}
