// Stand-in of the game's net.minecraft.world.effect.MobEffectInstance for running the mod here.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

/** An effect on an entity: which effect, how many ticks are left, its level and its display flags. */
public class MobEffectInstance {
    private final Holder<MobEffect> effect;
    private int duration;
    private final int amplifier;
    private final boolean ambient;
    private final boolean visible;

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.visible = visible;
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

    public boolean isAmbient() {
        return ambient;
    }

    public boolean isVisible() {
        return visible;
    }

    /** One tick passes; true while time is left. */
    public boolean tickDown() {
        if (duration > 0) {
            duration--;
        }
        return duration > 0;
    }

    @Override
    public String toString() {
        String name = effect.unwrapKey().map(k -> k.location().toString()).orElse("effect");
        return name + " x " + (amplifier + 1) + ", Duration: " + duration;
    }
}
