// Stand-in of the game's net.minecraft.world.level.levelgen.synth.NormalNoise for running the mod here.
package net.minecraft.world.level.levelgen.synth;

import java.util.List;

public class NormalNoise {
    private NormalNoise() {
    }

    // The lowest octave and the amplitude of each octave from there up.
    public record NoiseParameters(int firstOctave, List<Double> amplitudes) {
        public NoiseParameters {
            amplitudes = List.copyOf(amplitudes);
        }
    }
}
