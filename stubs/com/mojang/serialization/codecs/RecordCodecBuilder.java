// Stand-in of the game's com.mojang.serialization.codecs.RecordCodecBuilder for running the mod here.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.Products;
import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import com.mojang.datafixers.kinds.K1;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import java.util.Map;
import java.util.function.Function;

/** A piece of a record codec: decodes an F from the record's map and writes its part of an O. */
public final class RecordCodecBuilder<O, F> implements App<RecordCodecBuilder.Mu<O>, F> {

    public static final class Mu<O> implements K1 {
    }

    /** The two halves of a builder. */
    private abstract static class Part<O, F> {
        abstract <T> DataResult<F> decode(DynamicOps<T> ops, Map<String, T> input);

        abstract <T> DataResult<Map<String, T>> encode(O object, DynamicOps<T> ops, Map<String, T> out);
    }

    private final Part<O, F> part;

    private RecordCodecBuilder(Part<O, F> part) {
        this.part = part;
    }

    /** One field: read with the codec, written from getter(object). */
    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>(new Part<>() {
            @Override
            <T> DataResult<F> decode(DynamicOps<T> ops, Map<String, T> input) {
                return codec.decode(ops, input);
            }

            @Override
            <T> DataResult<Map<String, T>> encode(O object, DynamicOps<T> ops, Map<String, T> out) {
                return codec.encode(getter.apply(object), ops, out);
            }
        });
    }

    private static <O, F> RecordCodecBuilder<O, F> unbox(App<Mu<O>, F> box) {
        return (RecordCodecBuilder<O, F>) box;
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
        return mapCodec(builder).codec();
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
        RecordCodecBuilder<O, O> record = unbox(builder.apply(new Instance<>()));
        return new MapCodec<>() {
            @Override
            public <T> DataResult<O> decode(DynamicOps<T> ops, Map<String, T> input) {
                return record.part.decode(ops, input);
            }

            @Override
            public <T> DataResult<Map<String, T>> encode(O input, DynamicOps<T> ops, Map<String, T> out) {
                return record.part.encode(input, ops, out);
            }
        };
    }

    public static final class Instance<O> implements Applicative<Mu<O>, Instance.Mu<O>> {

        public static final class Mu<O> implements Applicative.Mu {
        }

        @Override
        public <A> App<RecordCodecBuilder.Mu<O>, A> point(A value) {
            return new RecordCodecBuilder<>(new Part<O, A>() {
                @Override
                <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input) {
                    return DataResult.success(value);
                }

                @Override
                <T> DataResult<Map<String, T>> encode(O object, DynamicOps<T> ops, Map<String, T> out) {
                    return DataResult.success(out);
                }
            });
        }

        @Override
        public <T1, R> App<RecordCodecBuilder.Mu<O>, R> map(Function<? super T1, ? extends R> function,
                                                          App<RecordCodecBuilder.Mu<O>, T1> value) {
            Part<O, T1> from = unbox(value).part;
            return new RecordCodecBuilder<>(new Part<O, R>() {
                @Override
                <T> DataResult<R> decode(DynamicOps<T> ops, Map<String, T> input) {
                    return from.decode(ops, input).map(function);
                }

                @Override
                <T> DataResult<Map<String, T>> encode(O object, DynamicOps<T> ops, Map<String, T> out) {
                    return from.encode(object, ops, out);
                }
            });
        }

        @Override
        public <A, R> App<RecordCodecBuilder.Mu<O>, R> ap(App<RecordCodecBuilder.Mu<O>, Function<A, R>> function,
                                                         App<RecordCodecBuilder.Mu<O>, A> value) {
            Part<O, Function<A, R>> fn = unbox(function).part;
            Part<O, A> arg = unbox(value).part;
            return new RecordCodecBuilder<>(new Part<O, R>() {
                @Override
                <T> DataResult<R> decode(DynamicOps<T> ops, Map<String, T> input) {
                    DataResult<Function<A, R>> f = fn.decode(ops, input);
                    DataResult<A> a = arg.decode(ops, input);
                    if (f.isSuccess() && a.isSuccess()) {
                        return DataResult.success(f.result().orElseThrow().apply(a.result().orElse(null)));
                    }
                    // Report every failing field, not just the first.
                    String message = f.error().map(m -> a.error().map(n -> m + "; " + n).orElse(m))
                            .orElseGet(() -> a.error().orElse(""));
                    return DataResult.error(() -> message);
                }

                @Override
                <T> DataResult<Map<String, T>> encode(O object, DynamicOps<T> ops, Map<String, T> out) {
                    return fn.encode(object, ops, out).flatMap(m -> arg.encode(object, ops, m));
                }
            });
        }

        /**
         * Only seven arities (1, 3, 5, 6, 11, 13, 16) exist here, while the library's Instance
         * offers group for every count of fields from 1 to 16.
         */
        public <T1> Products.P1<RecordCodecBuilder.Mu<O>, T1> group(App<RecordCodecBuilder.Mu<O>, T1> t1) {
            return new Products.P1<>(t1);
        }

        public <T1, T2, T3> Products.P3<RecordCodecBuilder.Mu<O>, T1, T2, T3> group(
                App<RecordCodecBuilder.Mu<O>, T1> t1,
                App<RecordCodecBuilder.Mu<O>, T2> t2,
                App<RecordCodecBuilder.Mu<O>, T3> t3) {
            return new Products.P3<>(t1, t2, t3);
        }

        public <T1, T2, T3, T4, T5> Products.P5<RecordCodecBuilder.Mu<O>, T1, T2, T3, T4, T5> group(
                App<RecordCodecBuilder.Mu<O>, T1> t1,
                App<RecordCodecBuilder.Mu<O>, T2> t2,
                App<RecordCodecBuilder.Mu<O>, T3> t3,
                App<RecordCodecBuilder.Mu<O>, T4> t4,
                App<RecordCodecBuilder.Mu<O>, T5> t5) {
            return new Products.P5<>(t1, t2, t3, t4, t5);
        }

        public <T1, T2, T3, T4, T5, T6> Products.P6<RecordCodecBuilder.Mu<O>, T1, T2, T3, T4, T5, T6> group(
                App<RecordCodecBuilder.Mu<O>, T1> t1,
                App<RecordCodecBuilder.Mu<O>, T2> t2,
                App<RecordCodecBuilder.Mu<O>, T3> t3,
                App<RecordCodecBuilder.Mu<O>, T4> t4,
                App<RecordCodecBuilder.Mu<O>, T5> t5,
                App<RecordCodecBuilder.Mu<O>, T6> t6) {
            return new Products.P6<>(t1, t2, t3, t4, t5, t6);
        }

        public <T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11> Products.P11<RecordCodecBuilder.Mu<O>, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11> group(
                App<RecordCodecBuilder.Mu<O>, T1> t1,
                App<RecordCodecBuilder.Mu<O>, T2> t2,
                App<RecordCodecBuilder.Mu<O>, T3> t3,
                App<RecordCodecBuilder.Mu<O>, T4> t4,
                App<RecordCodecBuilder.Mu<O>, T5> t5,
                App<RecordCodecBuilder.Mu<O>, T6> t6,
                App<RecordCodecBuilder.Mu<O>, T7> t7,
                App<RecordCodecBuilder.Mu<O>, T8> t8,
                App<RecordCodecBuilder.Mu<O>, T9> t9,
                App<RecordCodecBuilder.Mu<O>, T10> t10,
                App<RecordCodecBuilder.Mu<O>, T11> t11) {
            return new Products.P11<>(t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11);
        }

        public <T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13> Products.P13<RecordCodecBuilder.Mu<O>, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13> group(
                App<RecordCodecBuilder.Mu<O>, T1> t1,
                App<RecordCodecBuilder.Mu<O>, T2> t2,
                App<RecordCodecBuilder.Mu<O>, T3> t3,
                App<RecordCodecBuilder.Mu<O>, T4> t4,
                App<RecordCodecBuilder.Mu<O>, T5> t5,
                App<RecordCodecBuilder.Mu<O>, T6> t6,
                App<RecordCodecBuilder.Mu<O>, T7> t7,
                App<RecordCodecBuilder.Mu<O>, T8> t8,
                App<RecordCodecBuilder.Mu<O>, T9> t9,
                App<RecordCodecBuilder.Mu<O>, T10> t10,
                App<RecordCodecBuilder.Mu<O>, T11> t11,
                App<RecordCodecBuilder.Mu<O>, T12> t12,
                App<RecordCodecBuilder.Mu<O>, T13> t13) {
            return new Products.P13<>(t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11, t12, t13);
        }

        public <T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15, T16> Products.P16<RecordCodecBuilder.Mu<O>, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, T11, T12, T13, T14, T15, T16> group(
                App<RecordCodecBuilder.Mu<O>, T1> t1,
                App<RecordCodecBuilder.Mu<O>, T2> t2,
                App<RecordCodecBuilder.Mu<O>, T3> t3,
                App<RecordCodecBuilder.Mu<O>, T4> t4,
                App<RecordCodecBuilder.Mu<O>, T5> t5,
                App<RecordCodecBuilder.Mu<O>, T6> t6,
                App<RecordCodecBuilder.Mu<O>, T7> t7,
                App<RecordCodecBuilder.Mu<O>, T8> t8,
                App<RecordCodecBuilder.Mu<O>, T9> t9,
                App<RecordCodecBuilder.Mu<O>, T10> t10,
                App<RecordCodecBuilder.Mu<O>, T11> t11,
                App<RecordCodecBuilder.Mu<O>, T12> t12,
                App<RecordCodecBuilder.Mu<O>, T13> t13,
                App<RecordCodecBuilder.Mu<O>, T14> t14,
                App<RecordCodecBuilder.Mu<O>, T15> t15,
                App<RecordCodecBuilder.Mu<O>, T16> t16) {
            return new Products.P16<>(t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11, t12, t13, t14, t15, t16);
        }
    }
}
