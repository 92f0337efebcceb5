// Stand-in of the game's net.minecraft.core.Position for running the mod here.
package net.minecraft.core;

public interface Position {
    double x();

    double y();

    double z();
}
