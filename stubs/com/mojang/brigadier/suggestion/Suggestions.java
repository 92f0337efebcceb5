// Stand-in of the game's com.mojang.brigadier.suggestion.Suggestions for running the mod here.
package com.mojang.brigadier.suggestion;

/**
 * Empty; Brigadier's holds a range and list.
 */
public class Suggestions {
}
