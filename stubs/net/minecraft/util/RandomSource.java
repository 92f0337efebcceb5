// Stand-in of the game's net.minecraft.util.RandomSource for running the mod here.
package net.minecraft.util;

public interface RandomSource {
    /** A seeded generator (a 48-bit linear congruential generator). */
    static RandomSource create(long seed) {
        return new RandomSource() {
            private long state = (seed ^ 0x5DEECE66DL) & ((1L << 48) - 1);
            private double nextNextGaussian;
            private boolean haveNextNextGaussian;

            private int next(int bits) {
                state = (state * 0x5DEECE66DL + 0xBL) & ((1L << 48) - 1);
                return (int) (state >>> (48 - bits));
            }

            @Override
            public int nextInt(int bound) {
                if (bound <= 0) {
                    throw new IllegalArgumentException("Bound must be positive");
                }
                if ((bound & -bound) == bound) {
                    return (int) ((bound * (long) next(31)) >> 31);
                }
                int bits;
                int value;
                do {
                    bits = next(31);
                    value = bits % bound;
                } while (bits - value + (bound - 1) < 0);
                return value;
            }

            @Override
            public float nextFloat() {
                return next(24) / (float) (1 << 24);
            }

            @Override
            public double nextDouble() {
                return (((long) next(26) << 27) + next(27)) * 0x1.0p-53;
            }

            @Override
            public boolean nextBoolean() {
                return next(1) != 0;
            }

            @Override
            public double nextGaussian() {
                if (haveNextNextGaussian) {
                    haveNextNextGaussian = false;
                    return nextNextGaussian;
                }
                double v1;
                double v2;
                double s;
                do {
                    v1 = 2 * nextDouble() - 1;
                    v2 = 2 * nextDouble() - 1;
                    s = v1 * v1 + v2 * v2;
                } while (s >= 1 || s == 0);
                double multiplier = StrictMath.sqrt(-2 * StrictMath.log(s) / s);
                nextNextGaussian = v2 * multiplier;
                haveNextNextGaussian = true;
                return v1 * multiplier;
            }

            @Override
            public long nextLong() {
                return ((long) next(32) << 32) + next(32);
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
