// Stand-in of the game's net.minecraft.world.level.levelgen.DensityFunction for running the mod here.
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import net.minecraft.util.KeyDispatchDataCodec;

public interface DensityFunction {
    // A density function given inline or by its registry id; needs the density function registry.
    Codec<DensityFunction> HOLDER_HELPER_CODEC = new Codec<>() {
        @Override
        public <T> DataResult<DensityFunction> parse(DynamicOps<T> ops, T input) {
            // Parsing and encoding throw here, so unlike the game no density function can be read
            // from data.
            throw new UnsupportedOperationException("stand-in: density function codec");
        }

        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, DensityFunction input) {
            throw new UnsupportedOperationException("stand-in: density function codec");
        }
    };

    double compute(FunctionContext context);

    default void fillArray(double[] array, ContextProvider contextProvider) {
        contextProvider.fillAllDirectly(array, this);
    }

    DensityFunction mapAll(Visitor visitor);

    double minValue();

    double maxValue();

    // Only the mod's own functions have codecs here.
    default KeyDispatchDataCodec<? extends DensityFunction> codec() {
        throw new UnsupportedOperationException("stand-in: density function codecs");
    }

    // The input clamped to [-1, 1], then mapped by x / 2 - x^3 / 24.
    default DensityFunction squeeze() {
        return DensityFunctions.squeeze(this);
    }

    interface FunctionContext {
        int blockX();

        int blockY();

        int blockZ();
    }

    record SinglePointContext(int blockX, int blockY, int blockZ) implements FunctionContext {
    }

    interface ContextProvider {
        void fillAllDirectly(double[] array, DensityFunction function);
    }

    interface Visitor {
        DensityFunction apply(DensityFunction function);
    }

    interface SimpleFunction extends DensityFunction {
        @Override
        default DensityFunction mapAll(Visitor visitor) {
            return visitor.apply(this);
        }
    }
}
