// Stand-in of the game's net.minecraft.nbt.IntArrayTag for running the mod here.
package net.minecraft.nbt;

public final class IntArrayTag implements Tag {
    private final int[] values;

    /**
     * Copies the array in here, and getAsIntArray copies it out, so changes to either array never
     * reach the tag; the game's IntArrayTag keeps and returns the caller's array itself.
     */
    public IntArrayTag(int[] values) {
        this.values = values.clone();
    }

    public int[] getAsIntArray() {
        return values.clone();
    }

    @Override
    public byte getId() {
        return TAG_INT_ARRAY;
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder("[I;");
        for (int i = 0; i < values.length; i++) {
            out.append(i == 0 ? "" : ",").append(values[i]);
        }
        return out.append(']').toString();
    }
}
