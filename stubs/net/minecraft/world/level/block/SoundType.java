// Stand-in of the game's net.minecraft.world.level.block.SoundType for running the mod here.
package net.minecraft.world.level.block;

// A block's sound set, known here only by its name (no block sounds are played).
public class SoundType {
    public static final SoundType AMETHYST = new SoundType("amethyst");
    public static final SoundType BASALT = new SoundType("basalt");
    public static final SoundType BONE_BLOCK = new SoundType("bone_block");
    public static final SoundType CALCITE = new SoundType("calcite");
    public static final SoundType CORAL_BLOCK = new SoundType("coral_block");
    public static final SoundType DEEPSLATE = new SoundType("deepslate");
    public static final SoundType GLASS = new SoundType("glass");
    public static final SoundType GRASS = new SoundType("grass");
    public static final SoundType GRAVEL = new SoundType("gravel");
    public static final SoundType METAL = new SoundType("metal");
    public static final SoundType MOSS = new SoundType("moss");
    public static final SoundType MUD = new SoundType("mud");
    public static final SoundType NETHERRACK = new SoundType("netherrack");
    public static final SoundType SAND = new SoundType("sand");
    public static final SoundType SCULK_CATALYST = new SoundType("sculk_catalyst");
    public static final SoundType SLIME_BLOCK = new SoundType("slime_block");
    public static final SoundType SNOW = new SoundType("snow");
    public static final SoundType STONE = new SoundType("stone");
    public static final SoundType TUFF = new SoundType("tuff");
    public static final SoundType WOOD = new SoundType("wood");
    public static final SoundType WOOL = new SoundType("wool");

    private final String name;

    private SoundType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
