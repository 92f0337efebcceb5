// Stand-in of the game's com.mojang.datafixers.kinds.Applicative for running the mod here.
package com.mojang.datafixers.kinds;

import java.util.function.Function;

/**
 * No Functor parent, unlike DataFixerUpper.
 */
public interface Applicative<F extends K1, Mu extends Applicative.Mu> {

    interface Mu extends K1 {
    }

    <A> App<F, A> point(A value);

    <T, R> App<F, R> map(Function<? super T, ? extends R> function, App<F, T> value);

    <A, R> App<F, R> ap(App<F, Function<A, R>> function, App<F, A> value);
}
