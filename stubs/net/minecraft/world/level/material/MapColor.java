// Stand-in of the game's net.minecraft.world.level.material.MapColor for running the mod here.
package net.minecraft.world.level.material;

/**
 * Holds no id or colour, unlike the game's map colours.
 */
public final class MapColor {
    public static final MapColor FIRE = new MapColor();
    public static final MapColor COLOR_MAGENTA = new MapColor();
    public static final MapColor COLOR_GRAY = new MapColor();
    public static final MapColor COLOR_CYAN = new MapColor();
    public static final MapColor COLOR_BLACK = new MapColor();
    public static final MapColor SAND = new MapColor();

    private MapColor() {
    }
}
