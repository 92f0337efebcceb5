// Stand-in of the game's com.mojang.datafixers.types.Type for running the mod here.
package com.mojang.datafixers.types;

/** Data-fixer type description; only passed around (as null) here. */
public abstract class Type<A> {
}
