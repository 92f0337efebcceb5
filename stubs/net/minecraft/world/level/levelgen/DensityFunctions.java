// Stand-in of the game's net.minecraft.world.level.levelgen.DensityFunctions for running the mod here.
package net.minecraft.world.level.levelgen;

import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

public final class DensityFunctions {
    public static DensityFunction constant(double value) {
        return new Constant(value);
    }

    public static DensityFunction zero() {
        return constant(0.0);
    }

    public static DensityFunction add(DensityFunction a, DensityFunction b) {
        return new TwoArg(TwoArg.Op.ADD, a, b);
    }

    public static DensityFunction mul(DensityFunction a, DensityFunction b) {
        return new TwoArg(TwoArg.Op.MUL, a, b);
    }

    public static DensityFunction min(DensityFunction a, DensityFunction b) {
        return new TwoArg(TwoArg.Op.MIN, a, b);
    }

    public static DensityFunction yClampedGradient(int fromY, int toY, double fromValue, double toValue) {
        return new YClampedGradient(fromY, toY, fromValue, toValue);
    }

    public static DensityFunction flatCache(DensityFunction f) {
        return new Marker(Marker.Kind.FLAT_CACHE, f);
    }

    public static DensityFunction cacheOnce(DensityFunction f) {
        return new Marker(Marker.Kind.CACHE_ONCE, f);
    }

    public static DensityFunction interpolated(DensityFunction f) {
        return new Marker(Marker.Kind.INTERPOLATED, f);
    }

    public static DensityFunction blendDensity(DensityFunction f) {
        return new Marker(Marker.Kind.BLEND_DENSITY, f);
    }

    public static DensityFunction noise(Holder<NormalNoise.NoiseParameters> noise, double yScale) {
        return noise(noise, 1.0, yScale);
    }

    public static DensityFunction noise(Holder<NormalNoise.NoiseParameters> noise, double xzScale, double yScale) {
        return new Noise(new NoiseHolder(noise, null), xzScale, yScale);
    }

    public static DensityFunction shiftA(Holder<NormalNoise.NoiseParameters> noise) {
        return new Shift(new NoiseHolder(noise, null), false);
    }

    public static DensityFunction shiftB(Holder<NormalNoise.NoiseParameters> noise) {
        return new Shift(new NoiseHolder(noise, null), true);
    }

    public static DensityFunction shiftedNoise2d(DensityFunction shiftX, DensityFunction shiftZ, double xzScale,
                                                 Holder<NormalNoise.NoiseParameters> noise) {
        return new ShiftedNoise(shiftX, zero(), shiftZ, xzScale, 0.0, new NoiseHolder(noise, null));
    }

    // Backs DensityFunction.squeeze().
    static DensityFunction squeeze(DensityFunction f) {
        return new Squeeze(f);
    }

    // The function with each of its noises seeded from the world seed and the noise's key, as the generator
    // wires its router once.
    static DensityFunction seeded(DensityFunction f, long seed) {
        return f.mapAll(g -> {
            if (g instanceof Noise n) {
                return new Noise(n.noise().seeded(seed), n.xzScale(), n.yScale());
            } else if (g instanceof Shift s) {
                return new Shift(s.noise().seeded(seed), s.swapped());
            } else if (g instanceof ShiftedNoise s) {
                return new ShiftedNoise(s.shiftX(), s.shiftY(), s.shiftZ(), s.xzScale(), s.yScale(),
                        s.noise().seeded(seed));
            }
            return g;
        });
    }

    // The noise parameters and, once seeded, the noise they give (values in [-1, 1]).
    record NoiseHolder(Holder<NormalNoise.NoiseParameters> parameters, NormalNoise noise) {
        NoiseHolder seeded(long seed) {
            String name = parameters.unwrapKey().map(k -> k.location().toString()).orElse("");
            // This stub seeds from the world seed mixed with the key's name; the game uses its
            // positional random source from the random state, so the same seed gives other noise
            // values here.
            return new NoiseHolder(parameters, NormalNoise.create(
                    RandomSource.create(seed ^ name.hashCode() * 0x9E3779B97F4A7C15L), parameters.value()));
        }

        double sample(double x, double y, double z) {
            // This stub throws on an unseeded noise, where the game's holder returns 0.0 while no
            // noise is set.
            if (noise == null) {
                throw new IllegalStateException("Noise not seeded: " + parameters);
            }
            return noise.getValue(x, y, z);
        }
    }

    record Constant(double value) implements DensityFunction.SimpleFunction {
        @Override
        public double compute(FunctionContext context) {
            return value;
        }

        @Override
        public double minValue() {
            return value;
        }

        @Override
        public double maxValue() {
            return value;
        }
    }

    record TwoArg(Op op, DensityFunction a, DensityFunction b) implements DensityFunction {
        enum Op { ADD, MUL, MIN }

        @Override
        public double compute(FunctionContext context) {
            double x = a.compute(context);
            double y = b.compute(context);
            return switch (op) {
                case ADD -> x + y;
                case MUL -> x * y;
                case MIN -> Math.min(x, y);
            };
        }

        @Override
        public DensityFunction mapAll(Visitor visitor) {
            return visitor.apply(new TwoArg(op, a.mapAll(visitor), b.mapAll(visitor)));
        }

        @Override
        public double minValue() {
            return switch (op) {
                case ADD -> a.minValue() + b.minValue();
                case MUL -> Math.min(Math.min(a.minValue() * b.minValue(), a.minValue() * b.maxValue()),
                        Math.min(a.maxValue() * b.minValue(), a.maxValue() * b.maxValue()));
                case MIN -> Math.min(a.minValue(), b.minValue());
            };
        }

        @Override
        public double maxValue() {
            return switch (op) {
                case ADD -> a.maxValue() + b.maxValue();
                case MUL -> Math.max(Math.max(a.minValue() * b.minValue(), a.minValue() * b.maxValue()),
                        Math.max(a.maxValue() * b.minValue(), a.maxValue() * b.maxValue()));
                case MIN -> Math.min(a.maxValue(), b.maxValue());
            };
        }
    }

    // fromValue at and below fromY, toValue at and above toY, linear in between.
    record YClampedGradient(int fromY, int toY, double fromValue, double toValue) implements DensityFunction.SimpleFunction {
        @Override
        public double compute(FunctionContext context) {
            int y = context.blockY();
            if (y <= fromY) {
                return fromValue;
            }
            if (y >= toY) {
                return toValue;
            }
            double t = (double) (y - fromY) / (double) (toY - fromY);
            return fromValue + t * (toValue - fromValue);
        }

        @Override
        public double minValue() {
            return Math.min(fromValue, toValue);
        }

        @Override
        public double maxValue() {
            return Math.max(fromValue, toValue);
        }
    }

    // Cache and interpolation markers: the value is the wrapped function's value.
    record Marker(Kind kind, DensityFunction wrapped) implements DensityFunction {
        enum Kind { FLAT_CACHE, CACHE_ONCE, INTERPOLATED, BLEND_DENSITY }

        @Override
        public double compute(FunctionContext context) {
            // This stub evaluates the wrapped function at the exact block each time; in the game
            // the interpolated marker interpolates between cell corners and the cache markers
            // reuse stored values, so interpolated results can differ slightly.
            return wrapped.compute(context);
        }

        @Override
        public DensityFunction mapAll(Visitor visitor) {
            return visitor.apply(new Marker(kind, wrapped.mapAll(visitor)));
        }

        @Override
        public double minValue() {
            return wrapped.minValue();
        }

        @Override
        public double maxValue() {
            return wrapped.maxValue();
        }
    }

    record Squeeze(DensityFunction wrapped) implements DensityFunction {
        private static double transform(double value) {
            double c = Math.max(-1.0, Math.min(1.0, value));
            return c / 2.0 - c * c * c / 24.0;
        }

        @Override
        public double compute(FunctionContext context) {
            return transform(wrapped.compute(context));
        }

        @Override
        public DensityFunction mapAll(Visitor visitor) {
            return visitor.apply(new Squeeze(wrapped.mapAll(visitor)));
        }

        @Override
        public double minValue() {
            return transform(wrapped.minValue());
        }

        @Override
        public double maxValue() {
            return transform(wrapped.maxValue());
        }
    }

    record Noise(NoiseHolder noise, double xzScale, double yScale) implements DensityFunction.SimpleFunction {
        @Override
        public double compute(FunctionContext context) {
            return noise.sample(context.blockX() * xzScale, context.blockY() * yScale, context.blockZ() * xzScale);
        }

        @Override
        public double minValue() {
            return -maxValue();
        }

        @Override
        public double maxValue() {
            // This stub uses a fixed bound; the game takes the bound from the seeded noise, which
            // can exceed 1.
            return 1.0;
        }
    }

    // shiftA samples (x/4, 0, z/4), shiftB samples (z/4, x/4, 0); both scaled by 4.
    record Shift(NoiseHolder noise, boolean swapped) implements DensityFunction.SimpleFunction {
        @Override
        public double compute(FunctionContext context) {
            double x = context.blockX() * 0.25;
            double z = context.blockZ() * 0.25;
            return 4.0 * (swapped ? noise.sample(z, x, 0.0) : noise.sample(x, 0.0, z));
        }

        @Override
        public double minValue() {
            return -maxValue();
        }

        @Override
        public double maxValue() {
            // This stub fixes the bound at 4; the game uses four times the noise's own bound.
            return 4.0;
        }
    }

    record ShiftedNoise(DensityFunction shiftX, DensityFunction shiftY, DensityFunction shiftZ, double xzScale,
                        double yScale, NoiseHolder noise) implements DensityFunction {
        @Override
        public double compute(FunctionContext context) {
            double x = context.blockX() * xzScale + shiftX.compute(context);
            double y = context.blockY() * yScale + shiftY.compute(context);
            double z = context.blockZ() * xzScale + shiftZ.compute(context);
            return noise.sample(x, y, z);
        }

        @Override
        public DensityFunction mapAll(Visitor visitor) {
            return visitor.apply(new ShiftedNoise(shiftX.mapAll(visitor), shiftY.mapAll(visitor),
                    shiftZ.mapAll(visitor), xzScale, yScale, noise));
        }

        @Override
        public double minValue() {
            return -maxValue();
        }

        @Override
        public double maxValue() {
            // This stub uses a fixed bound, where the game asks the noise.
            return 1.0;
        }
    }
}
