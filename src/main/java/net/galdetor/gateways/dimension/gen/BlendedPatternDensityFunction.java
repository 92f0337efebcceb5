package net.galdetor.gateways.dimension.gen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.util.KeyDispatchDataCodec;
import net.minecraft.util.Mth;
import net.minecraft.world.level.levelgen.DensityFunction;

/**
 * Large-scale blend of several terrain patterns: it partitions the world into broad regions and
 * assigns each a different member of the pattern list, then smoothly blends between neighbouring
 * regions.
 */
public record BlendedPatternDensityFunction(List<String> patterns, double scale, long seed) implements DensityFunction.SimpleFunction {

    public static final MapCodec<BlendedPatternDensityFunction> MAP_CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            Codec.STRING.listOf().fieldOf("patterns").forGetter(BlendedPatternDensityFunction::patterns),
            Codec.DOUBLE.fieldOf("scale").forGetter(BlendedPatternDensityFunction::scale),
            Codec.LONG.optionalFieldOf("seed", 0L).forGetter(BlendedPatternDensityFunction::seed)
    ).apply(i, BlendedPatternDensityFunction::new));
    public static final KeyDispatchDataCodec<BlendedPatternDensityFunction> CODEC = KeyDispatchDataCodec.of(MAP_CODEC);

    private static final double REGION_SIZE = 220.0; // world scale of the regional blend field
    private static final double BLEND_MARGIN = 0.22; // how soft the region boundaries are

    /**
     * An empty list falls back to the gyroid pattern, and a single pattern needs no regional
     * blending.
     */
    public static DensityFunction of(List<String> patterns, double scale, long seed) {
        if (patterns.isEmpty()) {
            return PatternDensityFunction.of("gyroid", scale, seed);
        }
        if (patterns.size() == 1) {
            return PatternDensityFunction.of(patterns.get(0), scale, seed);
        }
        // The list is copied so later changes by the caller cannot alter the region mapping; scale
        // is floored at 0.05.
        return new BlendedPatternDensityFunction(List.copyOf(patterns), Math.max(0.05, scale), seed);
    }

    @Override
    public double compute(FunctionContext ctx) {
        // Regional blend field in [0,1].
        double rx = ctx.blockX() / REGION_SIZE;
        double rz = ctx.blockZ() / REGION_SIZE;
        double field = smoothField(rx, rz);

        int count = this.patterns.size();
        // Example: field 0.62 with 3 patterns gives scaled 1.86, index 1 and frac 0.86, inside the
        // upper blend margin.
        double scaled = field * count;
        int index = Mth.clamp((int) scaled, 0, count - 1);
        double frac = scaled - index;

        double primary = evaluate(index, ctx);
        // Blend toward the neighbouring pattern across a soft margin near region edges.
        if (frac > 1.0 - BLEND_MARGIN && index + 1 < count) {
            double t = (frac - (1.0 - BLEND_MARGIN)) / BLEND_MARGIN;
            return Mth.lerp(smoothstep(t) * 0.5, primary, evaluate(index + 1, ctx));
        }
        if (frac < BLEND_MARGIN && index - 1 >= 0) {
            double t = 1.0 - frac / BLEND_MARGIN;
            // Half of the neighbour is mixed in at either edge, so both sides meet at the border.
            return Mth.lerp(smoothstep(t) * 0.5, primary, evaluate(index - 1, ctx));
        }
        return primary;
    }

    private double evaluate(int index, FunctionContext ctx) {
        // Each pattern gets its own seed offset so repeated names in the list still produce
        // different terrain.
        return new PatternDensityFunction(this.patterns.get(index), this.scale, this.seed + index * 7919L).compute(ctx);
    }

    /** Smooth deterministic 2D field over regions, in [0,1). */
    private double smoothField(double x, double z) {
        // The jitter shifts the sine phases per seed; Java's remainder keeps the sign of a
        // negative seed.
        double jitter = (this.seed % 313L) * 0.01;
        double v = Math.sin(x * 0.9 + jitter) * 0.5
                 + Math.sin(z * 0.7 - jitter) * 0.3
                 + Math.sin((x + z) * 0.45) * 0.2;
        double n = (v + 1.0) * 0.5;
        // The upper clamp below 1 keeps scaled under count, so index never reaches count.
        return Mth.clamp(n, 0.0, 0.9999);
    }

    private static double smoothstep(double t) {
        t = Mth.clamp(t, 0.0, 1.0);
        return t * t * (3.0 - 2.0 * t);
    }

    @Override
    public double minValue() {
        return -1.0;
    }

    @Override
    public double maxValue() {
        return 1.0;
    }

    @Override
    public KeyDispatchDataCodec<? extends DensityFunction> codec() {
        return CODEC;
    }
}
