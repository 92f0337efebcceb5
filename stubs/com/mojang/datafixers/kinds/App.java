// Stand-in of the game's com.mojang.datafixers.kinds.App for running the mod here.
package com.mojang.datafixers.kinds;

/** A value of type constructor F applied to A. */
public interface App<F extends K1, A> {
}
