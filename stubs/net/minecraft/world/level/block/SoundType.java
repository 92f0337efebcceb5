// Stand-in of the game's net.minecraft.world.level.block.SoundType for running the mod here.
package net.minecraft.world.level.block;

// A block's sound set: the mod only passes it on (no block sounds are played here).
public class SoundType {
    /**
     * Each set here is an empty marker; the game's hold a volume, a pitch and the break, step,
     * place, hit and fall sounds.
     */
    public static final SoundType AMETHYST = new SoundType();
    public static final SoundType BASALT = new SoundType();
    public static final SoundType BONE_BLOCK = new SoundType();
    public static final SoundType CALCITE = new SoundType();
    public static final SoundType CORAL_BLOCK = new SoundType();
    public static final SoundType DEEPSLATE = new SoundType();
    public static final SoundType GLASS = new SoundType();
    public static final SoundType GRASS = new SoundType();
    public static final SoundType GRAVEL = new SoundType();
    public static final SoundType METAL = new SoundType();
    public static final SoundType MOSS = new SoundType();
    public static final SoundType MUD = new SoundType();
    public static final SoundType NETHERRACK = new SoundType();
    public static final SoundType SAND = new SoundType();
    public static final SoundType SCULK_CATALYST = new SoundType();
    public static final SoundType SLIME_BLOCK = new SoundType();
    public static final SoundType SNOW = new SoundType();
    public static final SoundType STONE = new SoundType();
    public static final SoundType TUFF = new SoundType();
    public static final SoundType WOOD = new SoundType();
    public static final SoundType WOOL = new SoundType();

    private SoundType() {
    }
}
