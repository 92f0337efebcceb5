// Stand-in of the game's net.minecraft.world.level.biome.Climate for running the mod here.
package net.minecraft.world.level.biome;

import com.mojang.datafixers.util.Pair;
import java.util.List;

// Climate parameters: six axes, each a range of values in [-1, 1] (depth may go beyond).
public class Climate {
    public static ParameterPoint parameters(Parameter temperature, Parameter humidity, Parameter continentalness,
                                            Parameter erosion, Parameter depth, Parameter weirdness, float offset) {
        return new ParameterPoint(temperature, humidity, continentalness, erosion, depth, weirdness, offset);
    }

    // A range [min, max] on one axis.
    public record Parameter(float min, float max) {
        public static Parameter span(float min, float max) {
            if (min > max) {
                throw new IllegalArgumentException("min > max: " + min + " " + max);
            }
            return new Parameter(min, max);
        }

        // How far a value lies outside the range (0 inside it).
        public float distance(float value) {
            if (value > max) {
                return value - max;
            }
            if (value < min) {
                return min - value;
            }
            return 0.0f;
        }
    }

    public record ParameterPoint(Parameter temperature, Parameter humidity, Parameter continentalness,
                                 Parameter erosion, Parameter depth, Parameter weirdness, float offset) {
        // Squared distance from a sampled climate; the offset pushes the point away from every target.
        public float fitness(TargetPoint target) {
            // Values stay floats here, while the game quantizes each to a long (times 10000)
            // before comparing, so near ties may go another way.
            return square(temperature.distance(target.temperature()))
                    + square(humidity.distance(target.humidity()))
                    + square(continentalness.distance(target.continentalness()))
                    + square(erosion.distance(target.erosion()))
                    + square(depth.distance(target.depth()))
                    + square(weirdness.distance(target.weirdness()))
                    + square(offset);
        }

        private static float square(float v) {
            return v * v;
        }
    }

    // The climate sampled at one place.
    public record TargetPoint(float temperature, float humidity, float continentalness, float erosion,
                              float depth, float weirdness) {
    }

    // Samples the climate at a place (quart coordinates); the terrain writes it from its noise router.
    @FunctionalInterface
    public interface Sampler {
        TargetPoint sample(int x, int y, int z);
    }

    public static class ParameterList<T> {
        private final List<Pair<ParameterPoint, T>> values;

        public ParameterList(List<Pair<ParameterPoint, T>> values) {
            if (values.isEmpty()) {
                throw new IllegalArgumentException("empty parameter list");
            }
            this.values = List.copyOf(values);
        }

        // The value of the nearest point; the first listed wins a tie.
        public T findValue(TargetPoint target) {
            Pair<ParameterPoint, T> best = values.get(0);
            float bestFitness = best.getFirst().fitness(target);
            for (Pair<ParameterPoint, T> entry : values) {
                float fitness = entry.getFirst().fitness(target);
                if (fitness < bestFitness) {
                    best = entry;
                    bestFitness = fitness;
                }
            }
            return best.getSecond();
        }
    }
}
