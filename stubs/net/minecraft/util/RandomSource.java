// Stand-in of the game's net.minecraft.util.RandomSource for running the mod here.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    /** A seeded generator: a java.util.Random with that seed. */
    static RandomSource create(long seed) {
        Random random = new Random(seed);
        return new RandomSource() {
            @Override
            public int nextInt(int bound) {
                return random.nextInt(bound);
            }

            @Override
            public float nextFloat() {
                return random.nextFloat();
            }

            @Override
            public double nextDouble() {
                return random.nextDouble();
            }

            @Override
            public boolean nextBoolean() {
                return random.nextBoolean();
            }

            @Override
            public double nextGaussian() {
                return random.nextGaussian();
            }

            @Override
            public long nextLong() {
                return random.nextLong();
            }
        };
    }

    int nextInt(int bound);

    float nextFloat();

    double nextDouble();

    boolean nextBoolean();

    double nextGaussian();

    long nextLong();
}
