package net.galdetor.gateways.dimension.gen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.util.KeyDispatchDataCodec;
import net.minecraft.util.Mth;
import net.minecraft.world.level.levelgen.DensityFunction;

/**
 * Overlapping-band density: the dimension is split into several vertical bands and each band carries
 * its own terrain "character" (amplitude/offset derived from the seed and band index). Near a band
 * boundary the neighbouring band is blended in over a short window, producing soft transitions between
 * the layers.
 */
public record BandedDensityFunction(DensityFunction input, int bands, int minY, int height, long seed) implements DensityFunction {

    /**
     * The codec fields mirror the record components one to one; renaming a field key breaks
     * existing data that references this function.
     */
    public static final MapCodec<BandedDensityFunction> MAP_CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            DensityFunction.HOLDER_HELPER_CODEC.fieldOf("input").forGetter(BandedDensityFunction::input),
            Codec.INT.fieldOf("bands").forGetter(BandedDensityFunction::bands),
            Codec.INT.fieldOf("min_y").forGetter(BandedDensityFunction::minY),
            Codec.INT.fieldOf("height").forGetter(BandedDensityFunction::height),
            Codec.LONG.fieldOf("seed").forGetter(BandedDensityFunction::seed)
    ).apply(i, BandedDensityFunction::new));
    public static final KeyDispatchDataCodec<BandedDensityFunction> CODEC = KeyDispatchDataCodec.of(MAP_CODEC);

    private static final double BLEND = 24.0; // blocks at each band edge blended with the neighbour

    /**
     * With zero or one band there is nothing to blend, so the input is returned unwrapped instead
     * of paying for a wrapper.
     */
    public static DensityFunction stack(DensityFunction input, int bands, int minY, int height, long seed) {
        if (bands <= 1) {
            return input;
        }
        return new BandedDensityFunction(input, bands, minY, height, seed);
    }

    @Override
    public double compute(FunctionContext ctx) {
        double base = input.compute(ctx);
        // Example: height 384 over 4 bands gives 96-block bands; with minY -64, blockY 100 yields
        // local 1.708 and index 1.
        double bandHeight = this.height / (double) this.bands;
        double local = (ctx.blockY() - this.minY) / bandHeight;
        // The clamp keeps Y values below minY or above the top inside the first or last band.
        int index = Mth.clamp((int) local, 0, this.bands - 1);
        double value = apply(base, index);

        // Blend toward the adjacent band near either edge so layers transition softly.
        double within = (local - index) * bandHeight;
        // Each edge ramps t from 0 to 1 across its 24 blocks and mixes in half the neighbour at the
        // boundary, so both sides meet there.
        if (within > bandHeight - BLEND && index < this.bands - 1) {
            double t = (within - (bandHeight - BLEND)) / BLEND;
            value = Mth.lerp(t * 0.5, value, apply(base, index + 1));
        } else if (within < BLEND && index > 0) {
            double t = 1.0 - within / BLEND;
            value = Mth.lerp(t * 0.5, value, apply(base, index - 1));
        }
        // Output is held to the declared bounds, because the amplitude and offset can push values
        // past what minValue and maxValue report.
        return Mth.clamp(value, this.minValue(), this.maxValue());
    }

    private double apply(double base, int index) {
        // Per-band character derived deterministically from the seed and band index.
        long h = this.seed * 31L + (index * -7046029254386353131L);
        h ^= h >>> 29;
        h *= -4658895280553007687L;
        h ^= h >>> 32;
        // Amplitude spans 0.45 to 2.0 and offset spans -0.55 to 0.55, from two separate 16-bit
        // slices of the hash.
        double amplitude = 0.45 + ((h & 0xFFFFL) / 65535.0) * 1.55;
        double offset = -0.55 + (((h >> 16) & 0xFFFFL) / 65535.0) * 1.1;
        // Only odd bands can invert, and then only when hash bit 32 is set.
        boolean invert = ((h >> 32) & 1L) == 1L && (index % 2 == 1);
        double v = base * amplitude + offset;
        return invert ? -v * 0.8 : v;
    }

    @Override
    public void fillArray(double[] densities, ContextProvider contextProvider) {
        // Every cell is evaluated through compute so the band logic runs per position.
        contextProvider.fillAllDirectly(densities, this);
    }

    @Override
    public DensityFunction mapAll(Visitor visitor) {
        // Rebuilds with the visited input so wiring passes reach the wrapped function.
        return visitor.apply(new BandedDensityFunction(this.input.mapAll(visitor), this.bands, this.minY, this.height, this.seed));
    }

    @Override
    public double minValue() {
        return -2.6;
    }

    @Override
    public double maxValue() {
        return 2.6;
    }

    @Override
    public KeyDispatchDataCodec<? extends DensityFunction> codec() {
        return CODEC;
    }
}
