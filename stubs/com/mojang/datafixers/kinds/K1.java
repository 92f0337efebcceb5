// Stand-in of the game's com.mojang.datafixers.kinds.K1 for running the mod here.
package com.mojang.datafixers.kinds;

/** Marker for a type constructor with one parameter. */
public interface K1 {
}
