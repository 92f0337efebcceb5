// Stand-in of the game's net.neoforged.api.distmarker.Dist for running the mod here.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
