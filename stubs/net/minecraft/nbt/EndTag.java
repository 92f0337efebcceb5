// Stand-in of the game's net.minecraft.nbt.EndTag for running the mod here.
package net.minecraft.nbt;

/** The empty tag. */
public final class EndTag implements Tag {
    public static final EndTag INSTANCE = new EndTag();

    private EndTag() {
    }

    @Override
    public byte getId() {
        return TAG_END;
    }

    @Override
    public String toString() {
        return "END";
    }
}
