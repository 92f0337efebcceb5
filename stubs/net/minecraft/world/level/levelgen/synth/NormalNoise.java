// Stand-in of the game's net.minecraft.world.level.levelgen.synth.NormalNoise for running the mod here.
package net.minecraft.world.level.levelgen.synth;

import java.util.List;
import net.minecraft.util.RandomSource;

// Octaves of seeded gradient (Perlin) noise: octave i has frequency 2^(firstOctave + i) and its amplitude;
// the sum, over the total amplitude, is stretched by 2.5 (to a spread of about 0.4) and held to [-1, 1].
public class NormalNoise {
    private final NoiseParameters parameters;
    private final int[][] permutations;
    private final double[][] offsets;

    /**
     * Each octave draws its table and offsets from the given random in turn, unlike the game,
     * which forks a positional random per octave, so one seed gives other noise here.
     */
    private NormalNoise(RandomSource random, NoiseParameters parameters) {
        this.parameters = parameters;
        int octaves = parameters.amplitudes().size();
        permutations = new int[octaves][512];
        offsets = new double[octaves][3];
        for (int o = 0; o < octaves; o++) {
            int[] p = permutations[o];
            for (int i = 0; i < 256; i++) {
                p[i] = i;
            }
            for (int i = 255; i > 0; i--) {
                int j = random.nextInt(i + 1);
                int t = p[i];
                p[i] = p[j];
                p[j] = t;
            }
            System.arraycopy(p, 0, p, 256, 256);
            for (int a = 0; a < 3; a++) {
                offsets[o][a] = random.nextDouble() * 256.0;
            }
        }
    }

    public static NormalNoise create(RandomSource random, NoiseParameters parameters) {
        return new NormalNoise(random, parameters);
    }

    public double getValue(double x, double y, double z) {
        double sum = 0.0;
        double total = 0.0;
        for (int o = 0; o < permutations.length; o++) {
            double amplitude = parameters.amplitudes().get(o);
            double f = Math.pow(2.0, parameters.firstOctave() + o);
            sum += amplitude * gradient(permutations[o], x * f + offsets[o][0], y * f + offsets[o][1],
                    z * f + offsets[o][2]);
            total += Math.abs(amplitude);
        }
        // The game's normal noise sums two offset octave sets and is not clamped; this one is held
        // to [-1, 1], so its values and spread differ.
        return total == 0.0 ? 0.0 : Math.max(-1.0, Math.min(1.0, 2.5 * sum / total));
    }

    // Ken Perlin's improved noise over a permutation table.
    private static double gradient(int[] p, double x, double y, double z) {
        int fx = (int) Math.floor(x);
        int fy = (int) Math.floor(y);
        int fz = (int) Math.floor(z);
        x -= fx;
        y -= fy;
        z -= fz;
        int X = fx & 255;
        int Y = fy & 255;
        int Z = fz & 255;
        double u = fade(x);
        double v = fade(y);
        double w = fade(z);
        int a = p[X] + Y;
        int aa = p[a] + Z;
        int ab = p[a + 1] + Z;
        int b = p[X + 1] + Y;
        int ba = p[b] + Z;
        int bb = p[b + 1] + Z;
        return lerp(w,
                lerp(v, lerp(u, grad(p[aa], x, y, z), grad(p[ba], x - 1, y, z)),
                        lerp(u, grad(p[ab], x, y - 1, z), grad(p[bb], x - 1, y - 1, z))),
                lerp(v, lerp(u, grad(p[aa + 1], x, y, z - 1), grad(p[ba + 1], x - 1, y, z - 1)),
                        lerp(u, grad(p[ab + 1], x, y - 1, z - 1), grad(p[bb + 1], x - 1, y - 1, z - 1))));
    }

    private static double fade(double t) {
        return t * t * t * (t * (t * 6 - 15) + 10);
    }

    private static double lerp(double t, double a, double b) {
        return a + t * (b - a);
    }

    private static double grad(int hash, double x, double y, double z) {
        int h = hash & 15;
        double u = h < 8 ? x : y;
        double v = h < 4 ? y : h == 12 || h == 14 ? x : z;
        return ((h & 1) == 0 ? u : -u) + ((h & 2) == 0 ? v : -v);
    }

    // The lowest octave and the amplitude of each octave from there up.
    public record NoiseParameters(int firstOctave, List<Double> amplitudes) {
        public NoiseParameters {
            amplitudes = List.copyOf(amplitudes);
        }
    }
}
