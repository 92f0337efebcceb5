// Stand-in of the game's net.minecraft.world.level.material.MapColor for running the mod here.
package net.minecraft.world.level.material;

public final class MapColor {
    public static final MapColor FIRE = new MapColor(4, 0xFF0000);
    public static final MapColor COLOR_MAGENTA = new MapColor(16, 0xB24CD8);
    public static final MapColor COLOR_GRAY = new MapColor(21, 0x4C4C4C);
    public static final MapColor COLOR_CYAN = new MapColor(23, 0x4C7F99);
    public static final MapColor COLOR_BLACK = new MapColor(29, 0x191919);
    public static final MapColor SAND = new MapColor(2, 0xF7E9A3);

    private final int id;
    private final int col;

    private MapColor(int id, int col) {
        this.id = id;
        this.col = col;
    }

    @Override
    public String toString() {
        return "MapColor[" + id + ", #" + String.format("%06X", col) + "]";
    }
}
